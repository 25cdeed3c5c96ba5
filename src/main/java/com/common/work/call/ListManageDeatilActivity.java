/*
 * Shows a fixed "清单详情" screen with the add button hidden, then switches the base layout to its
 * loaded state through updateSuccessView. No request is made, and the detail, save and delete
 * callbacks do nothing.
 */
package com.common.work.call;

import android.os.Bundle;
import android.view.View;

import com.common.common.domain.ResultCustom;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

public class ListManageDeatilActivity extends WorkMainOperateActivty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_list_manage_deatil);
        title.setText("清单详情");
        btnAdd.setVisibility(View.GONE);
        updateSuccessView();
    }



    @Override
    public Class getOperateClass() {
        // Returns the activity's own class rather than a data type; onShowDetail ignores whatever
        // it receives.
        return ListManageDeatilActivity.class;
    }

    @Override
    public void onShowDetail(Object bean) {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void onDeleteSuccess() {

    }
}
