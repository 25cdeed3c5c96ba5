/*
 * Base activity. onCreate registers the screen with AppManager and loads the current user from the
 * stored user id, so subclasses can use these public fields after calling super.onCreate. Each
 * setProgress overload replaces any open progress dialog with a new one. onDestroy closes the
 * dialog and removes the screen from the stack.
 */
package com.common.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.common.common.app.AppContext;
import com.common.common.app.AppManager;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;

/**
 * 页面基类：登记到 AppManager，读取当前用户，提供进度框
 */
public class MainActivity extends FragmentActivity {

    public Context context;
    public AppContext appContext;
    public String userID;
    public User user;
    public View view;
    public LayoutInflater inflater;
    public AppManager appManager;
    public ProgressDialogUtils progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        context = this;
        appContext = (AppContext) getApplication();
        appManager = AppManager.getAppManager();
        // Registering lets AppManager.finishAllActivity close this screen on logout.
        appManager.addActivity(this);
        userID = CommentUtils.getUserid(appContext);
        user = UserUtils.getUser(context, userID);
    }

    public void setProgress() {
        // Closing first keeps an earlier dialog from staying on screen with no reference left to
        // it.
        closeProgress();
        progressDialog = new ProgressDialogUtils(context);
        progressDialog.setProgress();
    }

    public void setProgress(String text) {
        closeProgress();
        progressDialog = new ProgressDialogUtils(context);
        progressDialog.setProgress(text);
    }

    public void closeProgress() {
        if (progressDialog != null) {
            progressDialog.closeProgress();
            progressDialog = null;
        }
    }

    /**
     * 返回（标题栏返回按钮的 onClick）
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        closeProgress();
        super.onDestroy();
        // The screen is already finishing at this point, so finishActivity only removes it from
        // the stack and does not call finish again.
        appManager.finishActivity(this);
    }
}
