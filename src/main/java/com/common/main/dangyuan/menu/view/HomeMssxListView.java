/*
 * A self-loading list. It inflates refresh_recycleview, attaches HomeMssxRecycleAdapter over its
 * own list, and immediately queries qryMsfwList with the given type sent as xz_sjfl. On success
 * the returned rows are appended and the adapter is refreshed. On failure nothing happens, so the
 * list stays empty.
 */
package com.common.main.dangyuan.menu.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import com.common.common.domain.ResultCustom;
import com.common.main.dangyuan.adapter.HomeMssxRecycleAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.bean.MqsdBean;
import com.syrolia.utils.HttpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMssxListView extends FrameLayout {

    private SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    private HomeMssxRecycleAdapter mHomeMssxRecycleAdapter;
    /**
     * The adapter renders this list, so results are added to this same instance instead of
     * replacing it.
     */
    private List<MqsdBean> list = new ArrayList<>();
    public HomeMssxListView(Context context,String type) {
        super(context);
        initView(context,type);
    }
    private void initView(Context context,String type) {
        View.inflate(context, R.layout.refresh_recycleview, this);
        mSwipeMenuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mHomeMssxRecycleAdapter = new HomeMssxRecycleAdapter(context,list);
        mSwipeMenuRecyclerView.setAdapter(mHomeMssxRecycleAdapter);
        // The request starts during construction, so each view instance makes exactly one query
        // and cannot be given another type afterwards.
        initListData(type);
    }

    private void initListData(String tyep) {
        Map<String, String> parMap = new HashMap<>();
        parMap.put("xz_sjfl", tyep);
        new HttpPresenter<List<MqsdBean>>().initQueryListPresenTer("mobileZmhd/default.do?method=qryMsfwList", MqsdBean.class, new HttpPresenter.HttpQueryListCallBackListener<MqsdBean>() {
            @Override
            public void onSuccess(List<MqsdBean> dataList) {
                // addAll appends rather than replaces. This is correct here only because
                // initListData runs once per view.
                list.addAll(dataList);
                mHomeMssxRecycleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(ResultCustom resultCustom) {

            }
        }).execute(parMap);
    }
}
