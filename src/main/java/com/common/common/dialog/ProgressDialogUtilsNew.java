/*
 * Same single-dialog manager as ProgressDialogUtils, but for DialogProgresNew. Showing a new
 * message always closes the current dialog first, and closeProgress leaves progressDlg null.
 */
package com.common.common.dialog;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 进度框管理
 */
public class ProgressDialogUtilsNew {
	public WeakReference<Context> context;
	public DialogProgresNew progressDlg = null;
	
	public ProgressDialogUtilsNew(Context context){
		this.context = new WeakReference<Context>(context);
	}
    /**
     * 显示一个进度框
     */
    public void setProgress() {
        closeProgress();
        // context.get() returns null once the context is collected, and that value is passed on as
        // it is.
        progressDlg  = new DialogProgresNew(context.get(), "正在操作,请等候...");
        progressDlg.show();
    }
    /**
     * 获取进度框
     */
    public DialogProgresNew getProgressDlg() {
		return progressDlg;
	}
	public void setProgressDlg(DialogProgresNew progressDlg) {
		this.progressDlg = progressDlg;
	}
	/**
	 * 显示自定义提示
	 */
    public void setProgress(String msg) {
    	closeProgress();
    	progressDlg = new DialogProgresNew(context.get(),msg);
    	progressDlg.show();
	}
    /**
     * 关闭
     */
    public void closeProgress() {
        // Does nothing when no dialog is held, so callers need no check.
        if (progressDlg != null) {
            progressDlg.hide();
            progressDlg.dismiss();
            progressDlg = null;
        }
    }
}
