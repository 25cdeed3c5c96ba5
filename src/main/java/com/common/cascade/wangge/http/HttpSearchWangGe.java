/*
 * Runs WangGeApiClient.searchWangGe with the first parameter inside the HttpMain hooks, with a
 * progress dialog around the call. The post step records the outcome in isSuccess, stores a
 * successful WangGeList, shows a message for a null or false reply and notifies the listener.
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

public class HttpSearchWangGe extends HttpMain {

	private WangGeList result = new WangGeList();

	public HttpSearchWangGe(Context context, AppContext appContext,
			String userID, OnHttpFinishListener listener) {
		super(context, appContext, userID, listener);
	}

	@Override
	public Object doInBackgrounds(Object... params) {
		// params[0] must be a String; an empty params array or another type fails at this line.
		String dqwg = (String) params[0];
		// Shadows the field; null is returned when appContext is null or the API call throws
		// AppException.
		WangGeList result = null;
		if (null != appContext)
		{
			try {
				result = WangGeApiClient.searchWangGe(appContext, dqwg);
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
		// Called for success and failure alike; listeners should test isSuccess, since getResult
		// still holds the previous or initial empty list after a failure.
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
