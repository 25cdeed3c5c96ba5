/*
 * Runs one detail query, save or delete at a time for an IOperateView. Each uses its own
 * HttpRequestPlusModel, built once in the constructor with an empty URL that each call replaces
 * before executing. All three share the inherited pause flag: a call sets it, and later calls are
 * ignored until the matching listener clears it on success or failure. Query results are parsed
 * into clazz and shown as a detail. Save and delete wrap the request in a loading indicator and
 * report success to the view; their failures only hide the loading and clear pause.
 */
package com.common.common.activity.presenter;

import com.common.common.activity.view.IOperateView;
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

public class OperatePresenter<T> extends BasePresenter{
    
    private IOperateView mCommonView;
    private Class<T> clazz;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    private IHttpRequestPlusModel mHttpRequestPlusModel_qlist;
    private IHttpRequestPlusModel mHttpRequestPlusModel_save;  //保存
    private IHttpRequestPlusModel mHttpRequestPlusModel_delete;  //删除
    
    public OperatePresenter(IOperateView commonView , Class<T> clazz) {
        this.mCommonView = commonView;
        this.clazz = clazz;
        // This is the detail query listener. The response data is parsed as clazz, and failure
        // switches the view to its error state instead of hiding a loading indicator, because
        // query never shows one.
        mHttpRequestPlusModel = new HttpRequestPlusModel<>("", new OnBeanHttpFinishListener<T>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<T> result) {
                pause = false;
                mCommonView.showDetail(result.getData());
                mCommonView.updateSuccessView();
            }

            @Override
            public void onFinishFailure(ResultCustom result) {
                pause = false;
                mCommonView.updateErrorView();
            }
        } ,this.clazz );
        
        // Save responses are parsed as ResultCustom, and the whole result object goes to
        // saveSuccess.
        mHttpRequestPlusModel_save = new HttpRequestPlusModel<ResultCustom>("", new OnBaseHttpFinishListener<ResultCustom>() {
            @Override
            public void onFinishSuccess(ResultCustom result) {
                    mCommonView.hideLoding();
                    pause = false;
                    mCommonView.saveSuccess(result);
            }

            @Override
            public void onFinishFailure(ResultCustom result) {
                mCommonView.hideLoding();
                pause = false;
            }
        } , ResultCustom.class);
        
        //删除的就应该处理
        mHttpRequestPlusModel_delete = new HttpRequestPlusModel<ResultCustom>("", new OnBeanHttpFinishListener<ResultCustom>() {
            @Override
            public void onFinishSuccess(ResultCustomPlus<ResultCustom> result) {
                mCommonView.hideLoding();
                pause = false;
                mCommonView.deleteSuccess();
            }

            @Override
            public void onFinishFailure(ResultCustom result) {
                mCommonView.hideLoding();
                pause = false;
            }
        } , ResultCustom.class);
    }
    
    public void query(String actionUrl, Map map){
        // If another request from this presenter is still pending, the call is dropped without
        // queuing and the view gets no callback.
        if (!pause) {
            pause = true;
            mHttpRequestPlusModel.setHttpUrl(actionUrl);
            mHttpRequestPlusModel.execute(map);
        }
    }

    public void save(String actionUrl, Map map){
        if (!pause) {
            pause = true;
            mCommonView.showLoading();
            mHttpRequestPlusModel_save.setHttpUrl(actionUrl);
            // Save and delete both add orgid only when the caller's map lacks it, taking the first
            // org in the current user's authority list and changing the map in place.
            if (StringUtils.isEmpty((String)map.get("orgid"))) {
                    User user = UserUtils.getUser(AppContext.getInstance(), CommentUtils.getUserid(AppContext.getInstance()));
                    if (user.getAuthlist()!=null && user.getAuthlist().size()>0) {
                            map.put("orgid",((Org) user.getAuthlist().get(0)).getOrgid());
                    }
            }
            mHttpRequestPlusModel_save.execute(map);
        }
    }
    
    public void delete(String actionUrl, Map map){
        if (!pause) {
            pause = true;
            mCommonView.showLoading();
            mHttpRequestPlusModel_delete.setHttpUrl(actionUrl);
            if (StringUtils.isEmpty((String)map.get("orgid"))) {
                    User user = UserUtils.getUser(AppContext.getInstance(), CommentUtils.getUserid(AppContext.getInstance()));
                    if (user.getAuthlist()!=null && user.getAuthlist().size()>0) {
                            map.put("orgid",((Org) user.getAuthlist().get(0)).getOrgid());
                    }
            }
            mHttpRequestPlusModel_delete.execute(map);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the three request models this presenter built, after the base class cleanup has
        // run.
        mHttpRequestPlusModel.onDestroy();
        mHttpRequestPlusModel_delete.onDestroy();
        mHttpRequestPlusModel_save.onDestroy();
    }
}
