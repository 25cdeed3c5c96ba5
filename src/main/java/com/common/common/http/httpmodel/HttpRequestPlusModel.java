/*
 * Posts a form-parameter map to the server base plus a relative URL and stores the raw response
 * body in the shared json field. It then parses that body with Gson into one of three result
 * shapes, chosen by which constructor was used. execute starts the request; onNext either opens a
 * session-expired dialog or calls turn, which subscribes to the observable matching beanType.
 * Those observables read json and clazz only when subscribed, so json must be set before turn
 * runs. Apart from the session-dialog branch, results and failures end in doResult, which calls
 * whichever listener is set.
 */
package com.common.common.http.httpmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.app.AppContext;
import com.common.common.app.AppManager;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.domain.ResultCustom;
import com.common.common.http.ExceptionHandle;
import com.common.common.http.MySubscriber;
import com.common.common.http.RetrofitHelper;
import com.common.common.http.RetrofitService;
import com.common.common.http.net.OnBaseHttpFinishListener;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ParameterizedTypeImpl;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.http.net.StringTypeAdapter;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.MobileUtil;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.LoginActivity;
import com.common.login.utils.CommentUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jz.yunfan.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpRequestPlusModel<T> extends BasePresenter
        implements IHttpRequestPlusModel {
    private static final String TAG = "HttpRequestPlusModel";
    /**
     * Raw body of the latest response, written in onNext and read by the three observables when
     * turn subscribes, so it is state shared between the request and the parse.
     */
    String json;
    private String httpUrl;
    /**
     * Each constructor sets exactly one of these three listeners; beanType records which one.
     */
    private OnListHttpFinishListener<T> listHttpFinishListener;
    private OnBeanHttpFinishListener<T> beanHttpFinishListener;
    private OnBaseHttpFinishListener baseHttpFinishListener;
    private Class<T> clazz;
    Subscription mSubscription;
    /**
     * Fixed by the constructor used (0 list, 1 bean, 2 base) and selects which observable turn
     * subscribes to.
     */
    private int beanType;
    public static final int BEANTYPE_LIST = 0;
    public static final int BEANTYPE_BEAN = 1;
    public static final int BEANTYPE_BASE = 2;

    /**
     * 会话失效提示框是否正在显示
     */
    public static boolean isSeesionAlertShow = false;

    /**
     * The service comes from the RetrofitHelper singleton in every constructor.
     */
    private RetrofitService mRetrofitService;

    /**
     * For responses whose data is a list of clazz items.
     */
    public HttpRequestPlusModel(String httpUrl, OnListHttpFinishListener<T> listHttpFinishListener, Class<T> clazz) {
        this.clazz = clazz;
        this.listHttpFinishListener = listHttpFinishListener;
        this.beanType = BEANTYPE_LIST;
        this.httpUrl = httpUrl;
        mRetrofitService = RetrofitHelper.getInstance(AppContext.getInstance()).getRetrofitService();
    }

    /**
     * For responses whose data is a single clazz object.
     */
    public HttpRequestPlusModel(String httpUrl, OnBeanHttpFinishListener<T> beanHttpFinishListener, Class<T> clazz) {
        this.clazz = clazz;
        this.beanHttpFinishListener = beanHttpFinishListener;
        this.beanType = BEANTYPE_BEAN;
        this.httpUrl = httpUrl;
        mRetrofitService = RetrofitHelper.getInstance(AppContext.getInstance()).getRetrofitService();
    }

    /**
     * For responses parsed straight into clazz, which observableBase then casts to ResultCustom.
     */
    public HttpRequestPlusModel(String httpUrl, OnBaseHttpFinishListener baseHttpFinishListener, Class<T> clazz) {
        this.clazz = clazz;
        this.baseHttpFinishListener = baseHttpFinishListener;
        this.beanType = BEANTYPE_BASE;
        this.httpUrl = httpUrl;
        mRetrofitService = RetrofitHelper.getInstance(AppContext.getInstance()).getRetrofitService();
    }


    @Override
    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    /**
     * clazz is read only at parse time, so a change here affects the next response parsed.
     */
    public void setClazz(Class<T> mClazz) {
        this.clazz = mClazz;
    }

    @Override
    public void execute(Object... args) {
        // args[0] must be a HashMap<String,String>; another type throws ClassCastException and an
        // empty args array throws ArrayIndexOutOfBoundsException. The caller's map is changed in
        // place.
        HashMap<String, String> params = (HashMap<String, String>) args[0];

        // 防止参数空时引起的崩溃
        Set<Map.Entry<String, String>> entries = params
                .entrySet();
        // Replacing the value of an existing key is not a structural change to a HashMap, so
        // calling put inside this loop does not break the iteration.
        for (Map.Entry<String, String> entry : entries) {
            String name = entry.getKey();
            // A null key stops the call before any request is sent.
            if (name == null) {
                throw new IllegalArgumentException(
                        "Query map contained null key.");
            }
            Object value = entry.getValue();
            if (value == null) {
                params.put(name, "");
            }
        }
        // Device fields are added after the null check and overwrite any caller values that use
        // the same keys.
        params.put("isMobile", "1");
        params.put("imei", CommonUtil.getMEID(AppContext.getInstance()));
        params.put("androidid", CommonUtil.getAndroidId(AppContext.getInstance()));
        params.put("ipadress", MobileUtil.getIPAddress(AppContext.getInstance()));


        // The server base and httpUrl are joined with no separator, so any slash between them has
        // to come from one of the two strings.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(CommentUtils.getServer(AppContext.getInstance()));
        stringBuffer.append(httpUrl);
        System.out.println(stringBuffer.toString());
        System.out.println(params.toString());
        // The request runs on an io thread and the callbacks on the main thread, so the listeners
        // and the dialog code run on the UI thread.
        mSubscription = mRetrofitService.post(stringBuffer.toString(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Response<ResponseBody>>() {

                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowableException throwable) {
                        // NETWORK_ERROR gets a generic network message; every other code shows the
                        // code, the message and the URL.
                        if (throwable.code == ExceptionHandle.NETWORK_ERROR) {
                            Utils.showHanderMessage(AppContext.getInstance(), "连接失败，请检查网络情况");
                        } else {
                            Utils.showHanderMessage(AppContext.getInstance(), "错误码：" + throwable.code + "," + throwable.message + "," + httpUrl);
                        }
                        // loadError is inherited from BasePresenter; doResult(null) then turns the
                        // failure into a result=false callback.
                        loadError(throwable);
                        doResult(null);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> o) {
                        try {
                            // The body can be read only once, so it is kept in json for the later
                            // parse; a null body throws here and is handled in the catch below.
                            json = o.body().string();
                            Log.v(TAG,json.toString());

                            // A non-empty token header replaces the stored token before the body
                            // is inspected.
                            if(o.headers()!=null&&!StringUtils.isEmpty(o.headers().get("token"))){
                                AppContext.getInstance().setTokenNew(o.headers().get("token"));
                            }
                            final Context context = AppContext.getInstance();
                            // The session check is a substring match of the raw text against the
                            // session_cancled string resource; this branch does no parsing and
                            // calls no listener.
                            if (!StringUtils.isEmpty(json) && context!=null && json.contains(context.getString(R.string
                                    .session_cancled)) && !isSeesionAlertShow) {

                                DialogAlert alert = new DialogAlert(context, new DialogAlertListener() {
                                    @Override
                                    public void onDialogCreate(Dialog dlg, Object param) {

                                    }

                                    @Override
                                    public void onDialogOk(Dialog dlg, Object param) {
                                        // OK clears the activity stack and opens LoginActivity;
                                        // FLAG_ACTIVITY_NEW_TASK lets an activity start from a
                                        // non-activity Context.
                                        AppManager.getAppManager().finishAllActivity();
                                        Intent mIntent = new Intent();
                                        mIntent.setClass(context, LoginActivity.class);
                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(mIntent);
                                        isSeesionAlertShow = false;
                                    }

                                    @Override
                                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                                    }

                                    @Override
                                    public void onDialogCancel(Dialog dlg, Object param) {
                                        isSeesionAlertShow = false;
                                    }
                                }, "账号登录", "会话失效，请重新登录", "登录", "取消");
                                alert.show();
                                // The flag is set once the dialog is shown, and only OK or cancel
                                // clears it again.
                                isSeesionAlertShow = true;
                            } else {
                                turn();
                            }

                        } catch (Exception e) {
                            // Failures in reading the body, in the header handling or in the
                            // dialog branch are shown with the raw json and sent to the listener
                            // as a failure. Parse errors inside turn do not reach here, because
                            // turn parses asynchronously.
                            Utils.showHanderMessage(AppContext.getInstance(), "json数据解析失败：" + json);
                            doResult(null);
                            e.printStackTrace();
                        }
                    }
                });
        addSubscription(mSubscription);
    }

    /**
     * Parses json on an io thread and hands the result to doResult on the main thread; beanType
     * only ever holds one of the three cases because it is set by the constructors.
     */
    public void turn() {
        switch (beanType) {
            case BEANTYPE_LIST:
                Subscriber su = new Subscriber<ResultCustomPlus<List<T>>>() {

                    @Override
                    public void onNext(ResultCustomPlus<List<T>> resultCustom) {
                        doResult(resultCustom);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Gson parse failures are passed to doResult as a null model, so the listener
                    // gets a failure callback.
                    @Override
                    public void onError(Throwable e) {
                        doResult(null);
                    }
                };
                observableList.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(su);
                // Registers the parse subscriber with BasePresenter, as is done with the request
                // subscription.
                addSubscription(su);
                break;
            case BEANTYPE_BEAN:
                Subscriber subscriber = new Subscriber<ResultCustomPlus<T>>() {

                    @Override
                    public void onNext(ResultCustomPlus<T> resultCustom) {
                        doResult(resultCustom);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        doResult(null);
                    }
                };
                observableBean.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
                addSubscription(subscriber);
                break;
            case BEANTYPE_BASE:
                Subscriber<ResultCustom> subscriber1 = new Subscriber<ResultCustom>() {

                    @Override
                    public void onNext(ResultCustom resultCustom) {
                        doResult(resultCustom);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        doResult(null);
                    }
                };
                observableBase.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber1);
                addSubscription(subscriber1);

                break;
        }


    }

    /**
     * 把返回的json解析为对应类型的结果
     */

    Observable observableList = Observable.create(new Observable.OnSubscribe<ResultCustomPlus<List<T>>>() {

        // Created once per instance as a field; because Observable.create runs call for each
        // subscription, json and clazz are read at the moment turn subscribes, not at
        // construction.
        @Override
        public void call(Subscriber<? super ResultCustomPlus<List<T>>> subscriber) {
            // 把json解析为列表结果
            ResultCustomPlus<List<T>> resultCustom = fromJsonArrays(json);
            // If json is empty, Gson returns null, and the null is passed on to doResult as a
            // failure.
            subscriber.onNext(resultCustom);
            subscriber.onCompleted();
        }
    });

    Observable observableBean = Observable.create(new Observable.OnSubscribe<ResultCustomPlus<T>>() {

        // Also run anew for each subscription, so it parses whatever json holds at that moment.
        @Override
        public void call(Subscriber<? super ResultCustomPlus<T>> subscriber) {
            // 把json解析为单个对象结果
            ResultCustomPlus<T> resultCustom = fromJsonObject(json);
            subscriber.onNext(resultCustom);
            subscriber.onCompleted();
        }
    });

    Observable observableBase = Observable.create(new Observable.OnSubscribe<ResultCustom>() {

        // The cast below throws when clazz is not a ResultCustom type, and onError then reports it
        // as doResult(null).
        @Override
        public void call(Subscriber<? super ResultCustom> subscriber) {
            // 把json解析为基础结果
            ResultCustom resultCustom = (ResultCustom) fromJsonBase(json, clazz);
            subscriber.onNext(resultCustom);
            subscriber.onCompleted();
        }


    });

    /**
     * Builds the runtime type ResultCustomPlus<clazz> with ParameterizedTypeImpl so Gson knows the
     * element type; the method's own T only shapes the return value. StringTypeAdapter is
     * registered so String fields use that adapter.
     */
    public <T> ResultCustomPlus<T> fromJsonObject(String json) {
        Type type = new ParameterizedTypeImpl(ResultCustomPlus.class, new Class[]{clazz});
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
        return gson.fromJson(json, type);
    }

    /**
     * Parses json directly as clazz, with no wrapper type, using the same String adapter.
     */
    public <T> T fromJsonBase(String json, Class<T> clazz) {
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
        return gson.fromJson(json, clazz);
    }

    /**
     * Nests two parameterized types; for clazz = Foo it gives ResultCustomPlus<List<Foo>>, so data
     * must be a JSON array of Foo objects.
     */
    public <T> ResultCustomPlus<List<T>> fromJsonArrays(String json) {
        Type listType = new ParameterizedTypeImpl(List.class, new Class[]{this.clazz});
        Type type = new ParameterizedTypeImpl(ResultCustomPlus.class, new Type[]{listType});
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringTypeAdapter()).create();
        return gson.fromJson(json, type);
    }

    /**
     * A null model means a network, read or parse failure, and a failure result with only
     * result=false is made for it. A server result of false also shows the server's message to the
     * user.
     */
    @Override
    public void doResult(Object model) {

        // The listener is picked by checking list, then bean, then base for null; only one is
        // non-null, so exactly one branch runs.
        if (listHttpFinishListener != null) {
            if (model == null) {
                ResultCustom resultCustom = new ResultCustom();
                resultCustom.setResult(false);
                listHttpFinishListener.onFinishFailure(resultCustom);
            } else {
                // Unchecked cast; in the list case the model comes from observableList.
                ResultCustomPlus<List<T>> resultCustom = (ResultCustomPlus) model;
                if (resultCustom.isResult()) {
                    if (listHttpFinishListener != null)
                        listHttpFinishListener.onFinishSuccess(resultCustom);
                } else {
                    Utils.showHanderMessage(AppContext.getInstance(), resultCustom.getMessage());
                    listHttpFinishListener.onFinishFailure(resultCustom);
                }
            }
        } else if (beanHttpFinishListener != null) {
            if (model == null) {
                ResultCustom resultCustom = new ResultCustom();
                resultCustom.setResult(false);
                beanHttpFinishListener.onFinishFailure(resultCustom);
            } else {
                // In the bean case the model comes from observableBean.
                ResultCustomPlus<T> resultCustom = (ResultCustomPlus) model;
                if (resultCustom.isResult()) {
                    if (beanHttpFinishListener != null)
                        beanHttpFinishListener.onFinishSuccess(resultCustom);
                } else {
                    Utils.showHanderMessage(AppContext.getInstance(), resultCustom.getMessage());
                    beanHttpFinishListener.onFinishFailure(resultCustom);
                }
            }
        } else if (baseHttpFinishListener != null) {
            if (model == null) {
                ResultCustom resultCustom = new ResultCustom();
                resultCustom.setResult(false);
                baseHttpFinishListener.onFinishFailure(resultCustom);
            } else {
                // In the base case the model is the object parsed by fromJsonBase and cast in
                // observableBase.
                ResultCustom resultCustom = (ResultCustom) model;
                if (resultCustom.isResult()) {
                    if (baseHttpFinishListener != null)
                        baseHttpFinishListener.onFinishSuccess(resultCustom);
                } else {
                    Utils.showHanderMessage(AppContext.getInstance(), resultCustom.getMessage());
                    baseHttpFinishListener.onFinishFailure(resultCustom);
                }
            }
        }

    }


    //销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the HTTP subscription so that onNext and onError no longer reach the listeners
        // after destroy.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Same effect as setClazz: it changes the type used for the next parse.
     */
    public void changeClass(Class<T> dataClass){
        this.clazz = dataClass;
    }

}
