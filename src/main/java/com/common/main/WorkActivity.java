/*
 * Shows a placeholder screen with the title "敬请期待" and marks it as loaded. Its search() and
 * onFinish() methods are empty, so the retry path does nothing.
 */
package com.common.main;

import android.os.Bundle;

import com.common.common.activity.MainContentActivity;
import com.common.common.http.HttpMain;
import com.common.common.listener.OnHttpFinishListener;
import com.jz.yunfan.R;

public class WorkActivity extends MainContentActivity implements OnHttpFinishListener {

    /**
     * 运行于UI线程
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.work_activity, null);
        mainContentLl.addView(view);
        title.setText("敬请期待");
        updateSuccessView();
        search();
    }

    private void search() {

    }

    /*
  * 重新加载本页面方法发方便类调用
  */
    @Override
    public void tryagain() {
        // Retrying calls the same search() as onCreate, which currently loads nothing.
        search();
    }

    @Override
    public void onFinish(HttpMain http) {

    }
}
