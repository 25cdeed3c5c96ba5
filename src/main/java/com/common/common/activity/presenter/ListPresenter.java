/*
 * Loads a list of T for an IListSearchView through one reused request model. It fills a missing
 * orgid from the current user, and the inherited pause flag allows one request at a time. Success
 * and failure each update the view's state. setClass can change the type the responses are parsed
 * into.
 */
package com.common.common.activity.presenter;

import com.common.common.activity.view.IListSearchView;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Org;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.util.List;
import java.util.Map;

public class ListPresenter<T> extends BasePresenter {

    private IListSearchView mCommonView;
    private HttpRequestPlusModel mHttpRequestPlusModel;
    private Class<T> clazz;

    public ListPresenter(IListSearchView commonView, Class<T> clazz) {
        mCommonView = commonView;
        this.clazz = clazz;
        mHttpRequestPlusModel = new HttpRequestPlusModel<T>("", new OnListHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> result) {
                pause = false;
                // Always passes true as the first onSuccess argument, since this presenter does no
                // paging.
                mCommonView.onSuccess(true,result.getData());
                mCommonView.updateSuccessView();
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                // Failure clears pause so the user can retry, and switches the view to its error
                // state.
                mCommonView.updateErrorView();
            }

        }, clazz);
    }

    public void query(String ACTION_URL, Map map) {
        // Ignored while a request is pending.
        if (!pause) {//不加锁，连续点击会多发请求
            pause = true;

            /**ORG_ID**/
            if (StringUtils.isEmpty((String)map.get("orgid"))){
                User user = UserUtils.getUser(AppContext.getInstance(),CommentUtils.getUserid(AppContext.getInstance()));
                if (null!=user.getAuthlist()&&user.getAuthlist().size()>0){
                    map.put("orgid",((Org) user.getAuthlist().get(0)).getOrgid());
                }
            }

            mHttpRequestPlusModel.setHttpUrl(ACTION_URL);
            mHttpRequestPlusModel.execute(map);
        }
    }

    /**
     * Updates both the stored class and the live model, so the next response is parsed as tClass.
     */
    public void setClass(Class<T> tClass){
        this.clazz = tClass;
        mHttpRequestPlusModel.setClazz(tClass);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
    }

}
