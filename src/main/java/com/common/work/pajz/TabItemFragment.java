/*
 * A refreshable list page whose endpoint is picked by an "index" argument and whose rows open
 * ItemInfoActivity when tapped. Views are looked up inside messageLayout, rows are drawn by
 * TitleAdapter in themeColor, and each row holds a ResultListBean.
 */
package com.common.work.pajz;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.work.pajz.adapter.TitleAdapter;
import com.common.work.pajz.domain.ResultListBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class TabItemFragment extends MainRecycleViewFragment<ResultListBean> {

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new TitleAdapter(appContext, mDatas,themeColor);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mContentView) {

    }

    @Override
    protected int getLayoutResID() {
        // Reuses the zzgk list layout, which provides the refresh_layout and recycler_view ids
        // looked up above.
        return R.layout.activity_zzgk_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // Sends an empty parameter map, so the endpoint alone selects the data.
        Map<String, String> map = new HashMap<>();
        return map;
    }

    @Override
    protected Class<ResultListBean> getListBeanClass() {
        return ResultListBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // Bundle.getInt returns 0 for an absent key, so a missing index loads the first list. An
        // index outside 0 to 3 gives a null URL.
        int index = getArguments().getInt("index");
        switch (index){
            case 0:
                return "mobileXxfb/qxfw/default.do?method=qryTqybList";
            case 1:
                return "mobileXxfb/qxfw/default.do?method=qryQxxxList";
            case 2:
                return "mobileXxfb/qxfw/default.do?method=qryWnfwList";
            case 3:
                return "mobileXxfb/qxfw/default.do?method=qryYjxxList";
            default:
                break;
        }
        return null;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        if (mDatas == null || mDatas.size() <= 0)
            return;

        //点击位置超出数据范围时忽略
        if(position == mDatas.size())
            return;

        // guid identifies the item to ItemInfoActivity, which queries the item's detail with it.
        ResultListBean bean = mDatas.get(position);
        String guid = bean.getGuid();
        Intent intent = new Intent(getContext(), ItemInfoActivity.class);
        // type is sent as a digit string; for example, 5 becomes "5". That never equals 律师服务, so
        // ItemInfoActivity takes its jcdj detail path. A missing type arrives as "0".
        int type = getArguments().getInt("type");
        intent.putExtra("title",type+"");
        intent.putExtra("guid",guid);
        getActivity().startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

}
