/*
 * Fetches a list of T for an IQueryDataView and passes the data to showDetail. One request model
 * is built in the constructor and reused for every query. The inherited pause flag keeps a single
 * request in flight at a time.
 */
package com.common.common.activity.presenter;

import com.common.common.activity.view.IQueryDataView;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Org;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.util.List;
import java.util.Map;

public class ListInfoPresenter<T> extends BasePresenter {

    private IQueryDataView mCommonView;
    private IHttpRequestPlusModel mHttpRequestPlusModel;
    private Class<T> clazz;

    public ListInfoPresenter(IQueryDataView commonView, Class<T> clazz) {
        mCommonView = commonView;
        this.clazz = clazz;
        // Created once, so every query reuses the same listener and result type.
        mHttpRequestPlusModel = new HttpRequestPlusModel<T>("", new OnListHttpFinishListener<T>() {
            @Override
             public void onFinishSuccess(ResultCustomPlus<List<T>> result) {
                pause = false;
                mCommonView.showDetail(result.getData());
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                // On failure only pause is cleared; the view is not told, so it keeps whatever it
                // showed before.
                pause = false;
            }

        }, clazz);
    }

    public void query(String ACTION_URL, Map map) {
        // A call made while a request is pending is ignored.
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

    @Override
    public void onDestroy(){
        super.onDestroy();
        mHttpRequestPlusModel.onDestroy();
    }

}
