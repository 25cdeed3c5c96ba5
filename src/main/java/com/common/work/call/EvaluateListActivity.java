/*
 * Shows the list of evaluations for the "guid" extra. The base class calls getHttpUrl,
 * getParamsMap and getListBeanClass to load ResponseInfo rows into mDatas, and EvaluateAdapter
 * shows those rows. Tapping a row opens CallResponseCgActivity for that row's guid. The activity
 * registers with EventBus in initContentView and unregisters in onDestroy; while registered, an
 * ACTION_UPDATE event closes it.
 */
package com.common.work.call;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.call.adapter.EvaluateAdapter;
import com.common.work.call.entity.ResponseInfo;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.bean.MessageEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateListActivity extends MainRecycleViewActivity<ResponseInfo>{

    /**
     * Left empty, so rows get no swipe menu.
     */
    @Override
    protected void setRecyclerViewMenu() {

    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter receives the same parent guid that is used in the request parameters.
        return new EvaluateAdapter(context, mDatas,getIntent().getStringExtra("guid"));
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView() {
        title.setText("评价列表");
        // EventBus rejects a second registration of the same subscriber, so this must run only
        // once per instance; it is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_evaluate_list;
    }


    @Override
    protected Map<String, String> getParamsMap() {
        Map<String,String> params=new HashMap<String,String>();;
        params.put("userid", CommentUtils.getUserid(getApplicationContext()));
        params.put("guid",getIntent().getStringExtra("guid"));

        return params;
    }

    @Override
    protected Class<ResponseInfo> getListBeanClass() {
        return ResponseInfo.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileXypt/default.do?method=qryPjdwlbList";
    }



    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // pos indexes mDatas directly, so it must match the adapter's current data.
        ResponseInfo callResponseBean = mDatas.get(pos);
        Intent intent = new Intent();
        intent.setClass(context,
                CallResponseCgActivity.class);
        intent.putExtra("guid", callResponseBean.getGuid());



        startActivity(intent);
    }



    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent event) {
        String action = event.getEventAction();
        // EvaluateActivity, ResponseActivity and SetUpActivity each post ACTION_UPDATE after a
        // successful save; this list closes in response rather than reloading.
        if (MessageEvent.ACTION_UPDATE.equals(action)) {
            finish();

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
