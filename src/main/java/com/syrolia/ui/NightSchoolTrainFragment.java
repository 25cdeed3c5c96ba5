/*
 * Shows a paged list of training courses for the current user in a swipe-refresh recycler view,
 * built on MainRecycleViewFragment. The overrides supply the layout, the refresh and list views,
 * the adapter, the request path, the parameters and the bean class. Results arrive in onSuccess,
 * which either replaces or extends listAdapter. Tapping an item opens
 * NightSchoolTrainDetailActivity with that item and a header background. After the fragment has
 * paused once, every later resume reloads the list through doSearch.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.adapter.NightSchoolTrainRecycleAdapter;
import com.syrolia.bean.NightSchoolTrainBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NightSchoolTrainFragment extends MainRecycleViewFragment<NightSchoolTrainBean> {

    /**
     * Starts false so the first onResume skips doSearch; onPause sets it and nothing resets it, so
     * every later resume reloads.
     */
    private Boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            doSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Looked up inside messageLayout, so this works only once that layout exists.
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter wraps mDatas, the same list onItemClick indexes into by position.
        return new NightSchoolTrainRecycleAdapter(getContext(),mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {

    }
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_theme_items;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // All values are strings; in this map page_goto is always 1 and page_size is always 10.
        Map<String,String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("page_goto","1");
        params.put("page_size","10");
        params.put("qrytype","Initiator");
        return params;
    }

    @Override
    protected Class<NightSchoolTrainBean> getListBeanClass() {
        return NightSchoolTrainBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // A relative path with no scheme or host; the method query parameter names the operation.
        return "mobileXcxyx/default.do?method=qryCourseList";
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder vh, int position) {
        Intent intent = new Intent(getContext(),NightSchoolTrainDetailActivity.class);
        // The bean itself is put as an extra, so NightSchoolTrainBean must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("trainData",mDatas.get(position));

        // cycle through three header backgrounds
        switch(position%3)
        {
            case 0:
                intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg1);
                break;
            case 1:
                intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg2);
                break;
            case 2:
                intent.putExtra("headImageDrawable",R.drawable.nightschool_train_bg3);
                break;
        }

        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    @Override
    public void  onSuccess(boolean isresearch,List teams) {
        // True replaces the adapter's items with this page; false appends the page after the
        // existing items.
        if (isresearch) {
            this.listAdapter.updata(teams);
        }else {
            this.listAdapter.addAllItem(teams);
        }

        this.listAdapter.notifyDataSetChanged();

        // A page with fewer than 15 items, for example 10, calls loadMoreFinish(false, false).
        if(teams.size()<15){
            this.loadMoreFinish(false, false);
        }
    }
    private List<NightSchoolTrainBean> getTestData(){
        List<NightSchoolTrainBean> trainBeans = new ArrayList<>();
        return  trainBeans;
    }
}
