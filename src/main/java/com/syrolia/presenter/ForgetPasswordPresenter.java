/*
 * Drives a password-recovery screen through three HTTP models sharing the inherited pause flag:
 * query reports the response's T data through querySuccess, save reports through saveSuccess, and
 * sendCode reports through sendCodeSuccess. Each request method runs only when pause is clear and
 * then sets it, and every callback clears it, so at most one of these requests is pending and
 * calls made meanwhile are ignored. save and sendCode show the loading indicator, and their
 * callbacks hide it on success and on failure.
 */
package com.syrolia.presenter;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBaseHttpFinishListener;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Org;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.util.Map;

public class ForgetPasswordPresenter<T> extends BasePresenter {
    private IForgetPasswordView mCommonView;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    private IHttpRequestPlusModel mHttpRequestPlusModelSave;
    private IHttpRequestPlusModel mHttpRequestPlusModelSendSmsCode;
    private Class<T> clazz;
    public ForgetPasswordPresenter(IForgetPasswordView commonView, Class<T> clazz){
        super();
        mCommonView = commonView;
        this.clazz = clazz;
         // All three models start with an empty URL; each request method sets its URL just before
         // executing.
         mHttpRequestPlusModel = new HttpRequestPlusModel("", new OnBeanHttpFinishListener<T>() {

             @Override
             public void onFinishSuccess(ResultCustomPlus<T> resultCustomPlus) {
                 pause = false;
                 mCommonView.querySuccess(resultCustomPlus.getData());
             }

             // A failed query only releases pause; the view gets no callback here.
             @Override
             public void onFinishFailure(ResultCustom resultCustom) {
                 pause = false;
            }
        }, clazz);

        //保存成功返回
        mHttpRequestPlusModelSave = new HttpRequestPlusModel("", new OnBaseHttpFinishListener<ResultCustom>() {

            @Override
            public void onFinishSuccess(ResultCustom resultCustom) {
                mCommonView.hideLoding();
                pause = false;
                mCommonView.saveSuccess(resultCustom);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mCommonView.hideLoding();
                pause = false;
            }
        }, ResultCustom.class);

        //发送短信验证码
        mHttpRequestPlusModelSendSmsCode = new HttpRequestPlusModel("", new OnBaseHttpFinishListener<ResultCustom>() {

            @Override
            public void onFinishSuccess(ResultCustom resultCustom) {
                mCommonView.hideLoding();
                pause = false;
                mCommonView.sendCodeSuccess(resultCustom);
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                mCommonView.hideLoding();
                pause = false;
            }
        }, ResultCustom.class);

    }

    /**
     * 查询人员
     *
     * @param params
     */
    public void query(String actionUrl,Map params) {
        // Ignored without notice while any request from this presenter is pending.
        if (!pause) {
            pause = true;
            mHttpRequestPlusModel.setHttpUrl(actionUrl);
            mHttpRequestPlusModel.execute(params);
        }
    }

    /**
     * If params has no non-empty orgid, the first Org in the current user's auth list supplies it,
     * and the caller's map is changed in place. For example, an auth list [A, B] adds A's orgid,
     * while a null or empty list sends params without orgid. params must be mutable, and any
     * existing orgid value must be a String or null, or the cast throws.
     */
    public void save(String actionUrl,Map params) {
        if (!pause) {
            pause = true;
            // Shown before the orgid lookup; both save callbacks hide it.
            mCommonView.showLoading();
            mHttpRequestPlusModelSave.setHttpUrl(actionUrl);
            String orgid = "orgid";
            if (StringUtils.isEmpty((String) params.get(orgid))){
                User user = UserUtils.getUser(AppContext.getInstance(), CommentUtils.getUserid(AppContext.getInstance()));
                if (user.getAuthlist() != null && user.getAuthlist().size() > 0){
                    params.put(orgid, ((Org) user.getAuthlist().get(0)).getOrgid());
                }
            }
            mHttpRequestPlusModelSave.execute(params);
        }
    }


    /**
     * 发送短信
     *
     * @param params
     */
    public void sendCode(String actionUrl, Map params) {
        if (!pause) {
            pause = true;
            mCommonView.showLoading();
            mHttpRequestPlusModelSendSmsCode.setHttpUrl(actionUrl);
            mHttpRequestPlusModelSendSmsCode.execute(params);
        }
    }



    /**
     * Releases all three models after the base presenter's own cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
        mHttpRequestPlusModelSendSmsCode.onDestroy();
        mHttpRequestPlusModelSave.onDestroy();
    }
}
