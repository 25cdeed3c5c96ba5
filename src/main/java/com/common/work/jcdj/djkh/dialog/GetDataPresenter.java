/*
 * Runs server requests for a GetDataView and forwards each result to it. queryData1 and queryData3
 * expect a list and pass it to showData1 or showData3, while queryData2 expects a single object
 * and passes it to showData2. All three read and set the inherited pause flag, so while one
 * request is pending, any further call on the same instance returns without doing anything. Each
 * callback clears the flag on success and on failure, then asks the view for its success or error
 * refresh. onDestroy hands destruction on to whichever request models were stored.
 */
package com.common.work.jcdj.djkh.dialog;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.app.AppContext;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.OnListHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Org;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

import java.util.List;
import java.util.Map;

/**
 * 获取数据的presenter
 */
public class GetDataPresenter<T> extends BasePresenter {

    private GetDataView mCommonView;

    private IHttpRequestPlusModel mHttpRequestPlusModel1;
    private IHttpRequestPlusModel mHttpRequestPlusModel2;

    public GetDataPresenter(GetDataView commonView) {
        this.mCommonView = commonView;
    }

    public void queryData1(String url, Map map, Class<T> mClass) {

        if (pause) {
            return;
        }
        // Set before the request starts so a repeated call cannot start a parallel one; it stays
        // set until one of the callbacks runs.
        pause = true;
        mHttpRequestPlusModel1 = new HttpRequestPlusModel<T>("", new OnListHttpFinishListener<T>() {

            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> resultCustom) {
                // Cleared before the view is touched, so a query started from inside showData1 is
                // not dropped by the busy check.
                pause = false;
                mCommonView.showData1(resultCustom.getData());
                mCommonView.updateSuccessView();
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                mCommonView.updateErrorView();
            }
        }, mClass);
        mHttpRequestPlusModel1.setHttpUrl(url);
        mHttpRequestPlusModel1.execute(map);
    }

    public void queryData2(String url, Map map, Class<T> mClass) {

        if (pause) {
            return;
        }
        pause = true;
        // Only this query asks the view to show loading; the other two run silently.
        mCommonView.showLoading();

        mHttpRequestPlusModel2 = new HttpRequestPlusModel<T>("", new OnBeanHttpFinishListener<T>() {

            @Override
            public void onFinishSuccess(ResultCustomPlus<T> resultCustom) {
                pause = false;
                mCommonView.showData2(resultCustom.getData());
                mCommonView.updateSuccessView();
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                mCommonView.updateErrorView();
            }
        }, mClass);
        mHttpRequestPlusModel2.setHttpUrl(url);
        // 未传机构时默认使用当前用户的第一个授权机构
        if (StringUtils.isEmpty((String) map.get("orgid"))) {
            User user = UserUtils.getUser(AppContext.getInstance(), CommentUtils.getUserid(AppContext.getInstance()));
            // With no authorised organisations the request goes out without orgid; otherwise only
            // the first entry is used, so a user with two organisations sends the first one's id.
            if (user.getAuthlist() != null && user.getAuthlist().size() > 0) {
                map.put("orgid", ((Org) user.getAuthlist().get(0)).getOrgid());
            }
        }
        mHttpRequestPlusModel2.execute(map);
    }

    public void queryData3(String url, Map map, Class<T> mClass) {

        if (pause) {
            return;
        }
        pause = true;

        // Shares its slot with queryData1, so onDestroy only reaches whichever of the two was
        // started last.
        mHttpRequestPlusModel1 = new HttpRequestPlusModel<T>("", new OnListHttpFinishListener<T>() {

            @Override
            public void onFinishSuccess(ResultCustomPlus<List<T>> resultCustom) {
                pause = false;
                mCommonView.showData3(resultCustom.getData());
                mCommonView.updateSuccessView();
            }

            @Override
            public void onFinishFailure(ResultCustom resultCustom) {
                pause = false;
                mCommonView.updateErrorView();
            }
        }, mClass);
        mHttpRequestPlusModel1.setHttpUrl(url);
        mHttpRequestPlusModel1.execute(map);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either model may be null if its query was never called on this instance.
        if (mHttpRequestPlusModel1 != null) {
            mHttpRequestPlusModel1.onDestroy();
        }
        if (mHttpRequestPlusModel2 != null) {
            mHttpRequestPlusModel2.onDestroy();
        }
    }

}
