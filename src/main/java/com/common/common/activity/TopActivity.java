/*
 * Base activity without fragments that loads the same shared state as NewFragmentActivity:
 * inflater, app context, the current user id and User. It registers with AppManager for its
 * lifetime. All clicks go through the abstract viewclick, and it shows or closes a progress dialog
 * on request.
 */
package com.common.common.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.common.common.app.AppContext;
import com.common.common.app.AppManager;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

public abstract class TopActivity extends Activity implements View.OnClickListener {

    public String userID;

    public View view;
    public AppContext appContext;
    public User user;
    public ProgressDialogUtils progressDialog = null;
    public Context context;//上下文
    public LayoutInflater inflater;// 视图容器
    public AppManager appManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommentData();
        // 软键盘隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The user id is read through the application context here; the loaded User is then looked up
     * with the activity context.
     */
    protected void initCommentData() {
        inflater = getLayoutInflater();
        context = this;
        appContext = (AppContext)getApplication();
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        userID = CommentUtils.getUserid(appContext);
        user = UserUtils.getUser(context,userID);

    }

    private void initView(){

    }

    @Override
    public void onClick(View v) {
        viewclick(v);
    }

    protected abstract void viewclick(View v);

    /**
     * 返回
     */
    public void back() {
        finish();
    }

    /**
     * A new dialog is created on each call and replaces the reference, so only the latest one can
     * be closed by closeProgress.
     */
    public void setProgress() {
        progressDialog = new ProgressDialogUtils(context);
        progressDialog.setProgress();
    }

    /**
     * Clearing the reference makes repeated calls a no-op.
     */
    public void closeProgress() {
        if (progressDialog != null) {
            progressDialog.closeProgress();
            progressDialog = null;
        }
    }

    public void setProgress(String text) {
        progressDialog = new ProgressDialogUtils(context);
        progressDialog.setProgress(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }
}
