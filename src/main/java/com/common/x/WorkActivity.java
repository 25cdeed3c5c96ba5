/*
 * Activity that receives HTTP completion through onFinish, with tryagain sending retry requests to
 * the private search method.
 */
package com.common.x;

import android.os.Bundle;

import com.common.common.activity.MainContentActivity;
import com.common.common.http.HttpMain;
import com.common.common.listener.OnHttpFinishListener;

public class WorkActivity extends MainContentActivity implements OnHttpFinishListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void search() {

    }

    @Override
    public void tryagain() {
        search();
    }

    @Override
    public void onFinish(HttpMain http) {

    }
}
