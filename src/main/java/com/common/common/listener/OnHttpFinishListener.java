/*
 * Callback that receives the finished HttpMain request object itself.
 */
package com.common.common.listener;

import com.common.common.http.HttpMain;

public interface OnHttpFinishListener {
	public void onFinish(HttpMain result);
}
