/*
 * Runs WangGeApiClient.searchJieDao with the first parameter inside the HttpMain hooks, with a
 * progress dialog shown before the call and closed after it. The post step sets isSuccess, keeps a
 * successful list in result, shows a message on failure and notifies the listener.
 */
package com.common.cascade.wangge.http;

import android.content.Context;

import com.common.cascade.wangge.apiclient.WangGeApiClient;
import com.common.cascade.wangge.entity.WangGeList;
import com.common.common.app.AppContext;
import com.common.common.app.AppException;
import com.common.common.http.HttpMain;
import com.common.common.listener.OnHttpFinishListener;
import com.common.common.utils.Utils;

public class HttpSearchJieDao extends HttpMain {

	private WangGeList result = new WangGeList();

	public HttpSearchJieDao(Context context, AppContext appContext,
			String userID, OnHttpFinishListener listener) {
		super(context, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// params[0] must be a String; an empty params array or a non-String value throws here.
		String dqwg = (String) params[0];
		// This local shadows the field; it stays null when appContext is null or the call throws
		// AppException, and onPostExecutes treats null as failure.
		WangGeList result = null;
		if (null != appContext)
		{
			try {
				result = WangGeApiClient.searchJieDao(appContext, dqwg);
			} catch (AppException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public void onPreExecutes() {
		setProgress();
		super.onPreExecutes();
	}

	@Override
	public void onPostExecutes(Object result) {
		closeProgress();
		WangGeList resultCustom = (WangGeList) result;

		if (resultCustom == null) {
			isSuccess = false;
			Utils.showHanderMessage(context, "操作失败:查询网格失败");
		} else {
			if (resultCustom.isResult()) {
				isSuccess = true;
				this.result = resultCustom;
			} else {
				isSuccess = false;
				Utils.showHanderMessage(context,
						"操作失败!原因：" + resultCustom.getMessage());
			}
		}
		// The listener runs on every outcome, so it must check isSuccess before reading getResult;
		// after a failure the field keeps its earlier value, which is an empty list at first.
		if (listeners != null) {
			listeners.onFinish(this);
		}
		super.onPostExecutes(result);
	}

	public WangGeList getResult() {
		return result;
	}

	public void setResult(WangGeList result) {
		this.result = result;
	}

}
