/*
 * Shows a fixed list of labels for one category, chosen by the "type" string in the fragment
 * arguments, and opens a list activity when a label is tapped. initContentView reads the type and
 * copies the matching array into list through getdata. getListViewAdapter wraps that same list,
 * and onItemClick passes the type on together with the tapped label as "title".
 */
package com.common.work.jcdj.jcdj.baseDangjian.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.common.common.activity.view.RecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.work.jcdj.adapter.RoundTouchAdapter;
import com.common.work.jcdj.sbgdDwzn.DwznListActivity;
import com.common.work.jcdj.sbgdDwzn.SbgdListActivity;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：身边感动
 */
public class RoundTouchFragment extends RecycleViewFragment {
    private String type;
    /**
     * Shared by the adapter and the click handler, so a click position indexes directly into the
     * labels on screen.
     */
    private List<String> list = new ArrayList<>();
    private String[] sbgdStr = {"胶州先锋", "最美胶州人", "我要推荐"};
    private String[] dwznStr = {"综合文件", "发展党员工作指南", "村居党建工作指南", "社区党建工作指南", "企业党建工作指南", "机关党建工作指南"};
    private String[] dybzStr = {"党的基本常识"};
    private String[] qgydStr = {"情感阅读"};
    private String[] splxStr = {"视频连线"};

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_attention;
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        String splx = "视频连线";
        String SBGD = "身边感动";
        if (!splx.equals(type)) {  //视频连线无点击事件
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("title", list.get(position));
            if (SBGD.equals(type)) {
                intent.setClass(appContext, SbgdListActivity.class);
            } else {
                intent.setClass(appContext, DwznListActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new RoundTouchAdapter(appContext, list, themeColor);
    }

    @Override
    protected void initContentView(View v) {

        // Cleared before filling, so a second call does not double the entries.
        list.clear();
        // getArguments must be non-null here, which holds when the fragment is created as
        // PartySchoolFragment does it, with a Bundle carrying "type".
        type = getArguments().getString("type");
        String SBGD = "身边感动";
        String DWZN = "党务指南";
        String DYBZ = "党员必知";
        String QGYD = "情感阅读";
        String SPLX = "视频连线";

        if (SBGD.equals(type)) { //身边感动
            getdata(sbgdStr);
        } else if (DWZN.equals(type)) { //党务指南
            getdata(dwznStr);

        } else if (DYBZ.equals(type)) { //党员必知
            getdata(dybzStr);

        } else if (QGYD.equals(type)) { //情感阅读
            getdata(qgydStr);

        } else if (SPLX.equals(type)) { //视频连线
            getdata(splxStr);

        } else {
            // An unmatched type leaves list empty, so the page shows no rows.
            Log.i("RoundTouchFragment", "标题出错");
        }
    }

    //list.add数据
    private void getdata(String[] str) {
        // Appends in array order; for example, dwznStr yields six rows in declaration order.
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
    }

    @Override
    protected void initContentData() {

    }


}
