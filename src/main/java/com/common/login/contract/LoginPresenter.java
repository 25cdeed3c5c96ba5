/*
 * Drives login and verification-code requests for an ILoginView through two HTTP request models.
 * login sends its form through the model built in the constructor. On success that path stores the
 * returned user on an io thread and then shows the result on the main thread, while failures are
 * posted through a Handler. getVerificationCodeNum builds a second model on each call and uses the
 * inherited pause flag to drop repeat requests until the previous one answers. onDestroy releases
 * both models.
 */
package com.common.login.contract;

import android.os.Handler;

import com.baidu.android.pushservice.PushManager;
import com.common.common.activity.presenter.BasePresenter;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.login.domain.User;
import com.common.login.domain.VericationCode;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter<T> extends BasePresenter {
  private ILoginView mLoginView;
  private IHttpRequestPlusModel mHttpRequestPlusModel;
  private IHttpRequestPlusModel mHttpRequestPlusModelCode;
  /**
   * A no-argument Handler binds to the looper of the constructing thread, so construction needs a
   * looper thread, and showResultFail runs on that thread.
   */
  private Handler mHandler = new Handler();
  /**
   * Handed to the login model so it can parse the reply into T; saveUser later casts that T to
   * User.
   */
  Class<T> clazz;
  /**
   * Holds the latest saveUser chain; each login success overwrites it.
   */
  Subscription subscriber;

  public LoginPresenter(ILoginView loginView, Class<T> clazz, String action) {
    this.mLoginView = loginView;
    this.clazz = clazz;
    mHttpRequestPlusModel =
        new HttpRequestPlusModel(action, new OnBeanHttpFinishListener<T>() {
          // Passes straight to saveUser, which moves its own work onto Schedulers.io().
          @Override public void onFinishSuccess(ResultCustomPlus<T> entityResult) {
            saveUser(entityResult);
          }

          @Override public void onFinishFailure(final ResultCustom resultMain) {
            mHandler.post(new Runnable() {
              @Override public void run() {
                mLoginView.showResultFail(resultMain);
              }
            });
          }
        }, clazz);
  }

  /**
   * Each call builds a fresh model with an empty URL. Its URL is set to action only when a request
   * is actually sent.
   */
  public void getVerificationCodeNum(String action, Map param) {
    mHttpRequestPlusModelCode =
        new HttpRequestPlusModel("", new OnBeanHttpFinishListener<VericationCode>() {
          @Override public void onFinishSuccess(ResultCustomPlus<VericationCode> entityResult) {
            // Clearing pause on either outcome reopens the guard below; if neither callback runs,
            // later code requests keep being dropped.
            pause=false;
            mLoginView.getVerificationCodeSuccess(entityResult.getData());
          }

          @Override public void onFinishFailure(final ResultCustom resultMain) {
            mLoginView.getVerificationCodeFail(resultMain);
            pause=false;
          }
        }, VericationCode.class);

    // Example: two quick taps. The first finds pause false, sets it and sends; the second finds
    // pause true and sends nothing.
    if(!pause){//防止快速点击重复请求
      pause=true;
      mHttpRequestPlusModelCode.setHttpUrl(action);
      mHttpRequestPlusModelCode.execute(param);
    }

  }

  /**
   * Uses the constructor's model, so the target is the action given there; param goes to execute
   * as is.
   */
  public void login(Map param) {
    mHttpRequestPlusModel.execute(param);
  }

  /**
   * The cast and UserUtils.setUser run on Schedulers.io(), and onCompleted is delivered on the
   * Android main thread with the original data. If the cast to User or storing throws, RxJava
   * routes it to the empty onError, so the view gets no callback at all.
   */
  public void saveUser(final ResultCustomPlus<T> resultCustomPlus) {
    subscriber = Observable.create(new Observable.OnSubscribe<String>() {
      @Override public void call(Subscriber<? super String> subscriber) {
        //界面显示的对象
        User user = (User) resultCustomPlus.getData();
        //初始化UserUtils
        UserUtils.setUser(AppContext.getInstance(), user);
        //处理子线程
        subscriber.onNext("");
        subscriber.onCompleted();
        // Runs after completion is emitted, still on the io thread, so it can finish after
        // showResult has been called.
        CommentUtils.setUserSource(AppContext.getInstance(), user.getSource());
      }
    })
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<String>() {
          @Override public void onCompleted() {
            mLoginView.showResult(resultCustomPlus.getData());
          }

          @Override public void onError(Throwable e) {
          }

          @Override public void onNext(String photoAibumList) {
          }
        });
  }

  private void initWithApiKey() {
    PushManager.startWork(AppContext.getInstance(), 0, "YOUR_BAIDU_PUSH_API_KEY");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (mHttpRequestPlusModel != null) {
      mHttpRequestPlusModel.onDestroy();
    }
    // The code model exists only once getVerificationCodeNum has run, hence the null check.
    if (mHttpRequestPlusModelCode != null) {
      mHttpRequestPlusModelCode.onDestroy();
    }
  }
}
