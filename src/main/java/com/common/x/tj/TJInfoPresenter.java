/*
 * Runs statistics queries for a TjView and reports back through it. getPersonInfoData shows
 * loading, posts the parameters to a fixed action URL, then hides loading and passes either the
 * parsed result to showData or the message to showFailureMessage. getOrginationPoints posts to a
 * URL the caller gives and uses the inherited pause flag to skip calls while one request is
 * outstanding.
 */
package com.common.x.tj;

import com.common.common.activity.presenter.BasePresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.http.httpmodel.HttpRequestPlusModel;
import com.common.common.http.httpmodel.IHttpRequestPlusModel;
import com.common.common.http.net.OnBeanHttpFinishListener;
import com.common.common.http.net.ResultCustomPlus;
import com.common.login.domain.VericationCode;

import java.util.Map;

/**
 * 切换界面用，用来处理具体的代码逻辑
 * 
 */
@SuppressWarnings("rawtypes")
public class TJInfoPresenter<T> extends BasePresenter{

	/**
	 * Set once in the constructor; every callback reports to this view.
	 */
	private TjView mView;
	private String actionUrl = "MobileDytj/default.do?method=queryDyTj";
	public TJInfoPresenter(TjView view) {
		mView = view;
	}

	/**
	 * 查询党员统计数据
	 */
	@SuppressWarnings("unchecked")
	public void getPersonInfoData(Map paramsmap,Class<T> clazz) {
		mView.showLoading();
		// Both callbacks hide loading before reporting, so the progress dialog closes whether the
		// request succeeds or fails.
		IHttpRequestPlusModel mHttpRequestPlusModelCode = new HttpRequestPlusModel(actionUrl,new OnBeanHttpFinishListener<T>() {
			@Override
		  public void onFinishSuccess(ResultCustomPlus<T> resultCustomPlus) {
				mView.hideLoding();
				mView.showData(resultCustomPlus);
			}

			@Override
			public void onFinishFailure(ResultCustom resultCustom) {
				mView.hideLoding();
				mView.showFailureMessage(resultCustom.getMessage());
			}
		}, clazz);
		mHttpRequestPlusModelCode.execute(paramsmap);
	}





	/**
	 * 获取页面显示数据
	 */
	public void getOrginationPoints(String actionUrl,Map map) {

		// The empty URL is replaced through setHttpUrl just before execute.
		HttpRequestPlusModel mHttpRequestPlusModelCode = new HttpRequestPlusModel(
				"",new OnBeanHttpFinishListener<VericationCode>() {
			@Override
			public void onFinishSuccess(ResultCustomPlus<VericationCode> resultCustomPlus) {
				// pause is cleared only in these two callbacks, which lets the next call send a
				// request.
				pause = false;
				mView.showData(resultCustomPlus);
			}

			@Override
			public void onFinishFailure(ResultCustom resultCustom) {
				mView.showFailureMessage(resultCustom.getMessage());
				pause = false;
			}
		}, VericationCode.class);
		// While a request is outstanding, the call returns without sending anything.
		if(!pause){
			pause = true;
			mHttpRequestPlusModelCode.setHttpUrl(actionUrl);
			mHttpRequestPlusModelCode.execute(map);
		}
	}


}
