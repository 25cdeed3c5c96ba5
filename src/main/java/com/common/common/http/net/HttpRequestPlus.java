/*
 * Runs one HTTP request in the background task flow of HttpMain and routes the parsed reply to
 * whichever listener the constructor was given. The chosen constructor sets exactly one listener,
 * and that listener decides both which HttpMethodNew parser doInBackgrounds calls and how
 * onPostExecutes casts the result. A null result becomes a ResultCustom with the localized network
 * error text. A result whose flag is false shows the server message. Either case goes to
 * onFinishFailure, while a true flag goes to onFinishSuccess. isSuccess is set before HttpMain's
 * own post step runs.
 */
package com.common.common.http.net;

import android.content.Context;

import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.HttpMain;
import com.common.common.utils.Utils;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;

public class HttpRequestPlus<T> extends HttpMain {

    /**
     * Only one of the three listeners is non-null per instance, and both hook methods test them in
     * the order list, bean, base.
     */
    private OnListHttpFinishListener<T> listHttpFinishListener;
    private OnBeanHttpFinishListener<T> beanHttpFinishListener;
    private OnBaseHttpFinishListener baseHttpFinishListener;
    private Class<T> clazz;
    private String httpUrl;


    public HttpRequestPlus(Context context, AppContext mAppContext, String httpUrl,OnListHttpFinishListener<T> listHttpFinishListener, Class<T> tClass) {
        super(context, mAppContext, null, null);
        clazz = tClass;
        this.listHttpFinishListener = listHttpFinishListener;
        this.httpUrl = httpUrl;
    }

    public HttpRequestPlus(Context context, AppContext mAppContext, String httpUrl, OnBeanHttpFinishListener<T> beanHttpFinishListener, Class<T> tClass) {
        super(context, mAppContext, null, null);
        clazz = tClass;
        this.beanHttpFinishListener = beanHttpFinishListener;
        this.httpUrl = httpUrl;
    }

    public HttpRequestPlus(Context context, AppContext mAppContext, String httpUrl, OnBaseHttpFinishListener baseHttpFinishListener, Class<T> tClass) {
        super(context, mAppContext, null, null);
        clazz = tClass;
        this.baseHttpFinishListener = baseHttpFinishListener;
        this.httpUrl = httpUrl;
    }

    @Override
    public Object doInBackgrounds(Object... params) {

        // Cancellation is checked only once, before the request; a cancel that comes during the
        // post does not interrupt it.
        if (isCancelled()) {
            return null;
        }

        // The caller must pass a HashMap<String,String> as the first execute argument; another map
        // type throws ClassCastException, and no argument at all throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, String> param = (HashMap<String, String>) params[0];
        if (listHttpFinishListener != null) {
            HttpMethodNew<T> httpMethod = new HttpMethodNew<T>();
            // The fromJson methods are static, so this instance carries nothing; a failed request
            // returns null here.
            return httpMethod.fromJsonArray(param, httpUrl, clazz);
        } else if (beanHttpFinishListener != null) {
            HttpMethodNew<T> httpMethod = new HttpMethodNew<T>();
            return httpMethod.fromJsonObject(param, httpUrl, clazz);
        }else if (baseHttpFinishListener != null) {
            HttpMethodNew<T> httpMethod = new HttpMethodNew<T>();
            return httpMethod.fromJsonBase(param, httpUrl, clazz);
        }
        // Reached only when the constructor was given a null listener, and then onPostExecutes
        // matches no branch and just calls super.
        return null;
    }

    @Override
    public void onPreExecutes() {
        super.onPreExecutes();
    }

    @Override
    public void onPostExecutes(Object result) {
        // The branch order matches doInBackgrounds, so each cast below meets the type that the
        // corresponding parser produced.
        if (listHttpFinishListener != null) {
            if (result == null) {
                isSuccess = false;
                // A failed post leaves json null, Gson returns null, and this branch then builds a
                // synthetic ResultCustom with result false and the network error text.
                Utils.showHanderMessage(AppContext.getInstance(), AppContext.getInstance().getString(R.string.netwrok_error_title));
                ResultCustom old = new ResultCustom();
                old.setMessage(AppContext.getInstance().getString(R.string.netwrok_error_title));
                old.setResult(false);
                listHttpFinishListener.onFinishFailure(old);
            } else {
                // The cast is unchecked, so a clazz that doesn't match the reply fails only later,
                // when the list elements are read.
                ResultCustomPlus<List<T>> old = (ResultCustomPlus<List<T>>) result;
                if (old.isResult()) {
                    isSuccess = true;
                    if (listHttpFinishListener != null)
                        listHttpFinishListener.onFinishSuccess(old);
                } else {
                    isSuccess = false;
                    // A reply that parsed but has result false shows the server's own message, not
                    // the network error text.
                    Utils.showHanderMessage(AppContext.getInstance(), old.getMessage());
                    listHttpFinishListener.onFinishFailure(old);
                }
            }
        } else if (beanHttpFinishListener != null) {
            if (result == null) {
                isSuccess = false;
                Utils.showHanderMessage(AppContext.getInstance(), AppContext.getInstance().getString(R.string.netwrok_error_title));
                ResultCustom old = new ResultCustom();
                old.setMessage(AppContext.getInstance().getString(R.string.netwrok_error_title));
                old.setResult(false);
                beanHttpFinishListener.onFinishFailure(old);
            } else {
                ResultCustomPlus<T> old = (ResultCustomPlus<T>) result;
                if (old.isResult()) {
                    isSuccess = true;
                    if (beanHttpFinishListener != null)
                        beanHttpFinishListener.onFinishSuccess(old);
                } else {
                    isSuccess = false;
                    Utils.showHanderMessage(AppContext.getInstance(), old.getMessage());
                    beanHttpFinishListener.onFinishFailure(old);
                }
            }
        } else if (baseHttpFinishListener != null) {
            if (result == null) {
                isSuccess = false;
                Utils.showHanderMessage(AppContext.getInstance(), AppContext.getInstance().getString(R.string.netwrok_error_title));
                ResultCustom old = new ResultCustom();
                old.setMessage(AppContext.getInstance().getString(R.string.netwrok_error_title));
                old.setResult(false);
                baseHttpFinishListener.onFinishFailure(old);
            } else {
                // fromJsonBase returns an instance of clazz, so a clazz outside the ResultCustom
                // hierarchy throws ClassCastException here.
                ResultCustom old = (ResultCustom) result;
                if (old.isResult()) {
                    isSuccess = true;
                    if (baseHttpFinishListener != null)
                        baseHttpFinishListener.onFinishSuccess(old);
                } else {
                    isSuccess = false;
                    Utils.showHanderMessage(AppContext.getInstance(), old.getMessage());
                    baseHttpFinishListener.onFinishFailure(old);
                }
            }
        }
        // Runs after the listener callbacks, so isSuccess is already set when HttpMain's own post
        // handling runs.
        super.onPostExecutes(result);
    }
}
