/*
 * Drives a registration screen with three HTTP models sharing the inherited pause flag, each
 * reporting back through IRegisterView. query reports usernameNotExist on success and
 * usernameExist on failure, save reports saveSuccess, and a successful delete calls deleteSuccess.
 * Each request method runs only when pause is clear and then sets it, and every callback clears
 * it, so requests issued while one is pending are dropped without notice. save and delete show the
 * loading indicator and fill in a missing orgid from the current user before sending.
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

public class RegisterPresenter<T> extends BasePresenter {
    private IRegisterView mCommonView;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    private IHttpRequestPlusModel mHttpRequestPlusModelSave;
    private IHttpRequestPlusModel mHttpRequestPlusModelDelete;
    private Class<T> clazz;
    public RegisterPresenter(IRegisterView commonView, Class<T> clazz){
        super();
        mCommonView = commonView;
        this.clazz = clazz;
         // Success is reported as usernameNotExist and every failure as usernameExist; unlike the
         // other two models, this one never touches the loading indicator.
         mHttpRequestPlusModel = new HttpRequestPlusModel("", new OnBaseHttpFinishListener<ResultCustom>() {

             @Override
             public void onFinishSuccess(ResultCustom resultCustom) {
                 pause = false;
                 mCommonView.usernameNotExist(resultCustom);
             }

             @Override
             public void onFinishFailure(ResultCustom resultCustom) {
                 pause = false;
                 mCommonView.usernameExist(resultCustom);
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

        // Uses the bean-style listener, but the parsed payload is ignored and deleteSuccess
        // receives no argument.
        mHttpRequestPlusModelDelete = new HttpRequestPlusModel("", new OnBeanHttpFinishListener<ResultCustom>() {

            @Override
            public void onFinishSuccess(ResultCustomPlus<ResultCustom> resultCustomPlus) {
                mCommonView.hideLoding();
                pause = false;
                mCommonView.deleteSuccess();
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
        // Dropped without notice while another request from this presenter is pending.
        if (!pause) {
            pause = true;
            mHttpRequestPlusModel.setHttpUrl(actionUrl);
            mHttpRequestPlusModel.execute(params);
        }
    }


    /**
     * 保存
     *
     * @param params
     */
    public void save(String actionUrl,Map params) {
        // If params lacks a non-empty orgid, the first Org in the current user's auth list
        // supplies it, changing the caller's map in place. For example, an auth list [A, B] adds
        // A's orgid, while a null or empty list leaves params as given. params must be mutable,
        // and any existing orgid value must be a String or null, or the cast throws.
        if (!pause) {
            pause = true;
            // Shown before the request; both save callbacks hide it, so the indicator clears on
            // success or failure.
            mCommonView.showLoading();
            mHttpRequestPlusModelSave.setHttpUrl(actionUrl);
            String orgid = "orgid";
            if (StringUtils.isEmpty((String) params.get(orgid))){
                User user = UserUtils.getUser(AppContext.getInstance(), CommentUtils.getUserid(AppContext.getInstance()));
                if (user.getAuthlist() != null && user.getAuthlist().size() > 0){
                    params.put("orgid", ((Org) user.getAuthlist().get(0)).getOrgid());
                }
            }
            mHttpRequestPlusModelSave.execute(params);
        }
    }

    /**
     * 删除
     *
     * @param params
     */
    public void delete(String actionUrl,Map params) {
        // Same orgid fill-in as save, then sent through the delete model, whose callbacks hide the
        // loading indicator on both outcomes.
        if (!pause) {
            pause = true;
            mCommonView.showLoading();
            mHttpRequestPlusModelDelete.setHttpUrl(actionUrl);
            String orgid = "orgid";
            if (StringUtils.isEmpty((String) params.get(orgid))){
                User user = UserUtils.getUser(AppContext.getInstance(), CommentUtils.getUserid(AppContext.getInstance()));
                if (user.getAuthlist() != null && user.getAuthlist().size() > 0){
                    params.put("orgid", ((Org) user.getAuthlist().get(0)).getOrgid());
                }
            }
            mHttpRequestPlusModelDelete.execute(params);
        }
    }



    /**
     * Releases all three models after the base presenter's own cleanup.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
        mHttpRequestPlusModelDelete.onDestroy();
        mHttpRequestPlusModelSave.onDestroy();
    }
}
