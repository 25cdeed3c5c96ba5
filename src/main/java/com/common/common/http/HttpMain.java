/*
 * Base class for background jobs. The AsyncTask callbacks forward to doInBackgrounds,
 * onPreExecutes and onPostExecutes, which subclasses override. As a result, the work runs on a
 * worker thread while the two hooks run on the main thread. The class holds the caller's context
 * weakly and the application context strongly, together with the user id, app state, listener and
 * success flag for subclasses to use.
 */
package com.common.common.http;

import android.content.Context;
import android.os.AsyncTask;

import com.common.common.app.AppContext;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.common.listener.OnHttpFinishListener;

import java.lang.ref.WeakReference;

/**
 * description：公用多线程类
 */
public class HttpMain extends AsyncTask<Object, Object, Object> {

    public WeakReference<Context> contexts; //弱引用
    public Context context;//上下文
    public ProgressDialogUtils progressDialog = null; //对话框
    public AppContext appContext; //全局变量
    public String userID;//当前用户id
    public OnHttpFinishListener listeners;
    public boolean isSuccess; //是否成功

    /**
     * @param context 上下文
     */
    public HttpMain(Context context,AppContext appContext,String userID,OnHttpFinishListener listener) {
        // The weak reference lets the original context be collected while the task runs.
        // setProgress uses this reference rather than the application context.
        this.contexts=new WeakReference<>(context);
        // Only the application context is kept as a strong reference in the public field.
        this.context=context!=null?context.getApplicationContext():null;
        this.appContext=appContext;
        this.userID=userID;
        this.listeners=listener;
    }

    protected Object doInBackground(Object... params) {
        return doInBackgrounds(params);
    }

    protected void onPreExecute() {
        onPreExecutes();
        super.onPreExecute();
    }

    protected void onPostExecute(Object result) {
        onPostExecutes(result);
        super.onPostExecute(result);
    }

    public Object doInBackgrounds(Object... params) {
        return null;
    }

    public void onPreExecutes() {

    }

    public void onPostExecutes(Object result) {


    }

    public void publishProgress(Object object){
        // Widens AsyncTask's protected publishProgress so code outside subclasses can report
        // progress. The value arrives in onProgressUpdate, which is not overridden here.
        super.publishProgress(object);
    }

    /*打开弹框*/
    public void setProgress() {
        // contexts.get() returns null once the original context has been collected, and that null
        // is passed straight to ProgressDialogUtils.
        progressDialog = new ProgressDialogUtils(contexts.get());
        progressDialog.setProgress();
    }

    /*关闭弹框*/
    public void closeProgress() {
        // The null check makes calling closeProgress before setProgress a no-op.
        if(progressDialog!=null){
            progressDialog.closeProgress();
        }
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
