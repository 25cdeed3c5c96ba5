package com.common.x.tj;

import com.common.common.http.net.ResultCustomPlus;

/**
 * 切换界面用，用来处理具体的代码逻辑
 * 
 */
public interface TjView<T> {


	/**
	 * 显示加载进度
	 */
	void showLoading();

	/**
	 * 隐藏加载进度
	 */
	void hideLoding();


	/**
	 * 显示查询数据
	 */
	void showData(ResultCustomPlus<T> resultCustomPlus);

	/**
	 * 失败信息提醒
	 */
	void showFailureMessage(String msg);

	/**
	 * 获取数据失败提醒
	 */
	void showErrorMessage();
}
