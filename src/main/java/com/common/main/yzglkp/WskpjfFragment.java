/*
 * Supplies the score tab's list to the MainRecycleViewFragment base: its layout, refresh and
 * recycler views, a ScoreListAdapter over mDatas, the request path, the request parameters and
 * ScoreBean as the row type. The activity calls reflashdata with a chosen organisation. That call
 * stores the id that getParamsMap reads, then asks mListSearchPresenter to search again. Upward
 * drags of the list also send a broadcast.
 */
package com.common.main.yzglkp;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class WskpjfFragment extends MainRecycleViewFragment<ScoreBean> implements View.OnClickListener{

    private String zjdzzId = "";

    private String zjdzzName = "";

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        SwipeMenuRecyclerView recyclerView = messageLayout.findViewById(R.id.recycler_view);
        // A com.view.change intent with viewType 0 is sent only while a finger drags the list and
        // dy is positive. Idle and settling states clear the flag, so fling scrolls send nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:   // 手指做了拖动的动作
                        scrollFlag = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:   // 手指抬起，但是屏幕还在滚动状态
                        scrollFlag = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Intent intent = new Intent("com.view.change");
                if (scrollFlag && dy > 0) {
                    intent.putExtra("viewType",0);
                    getActivity().sendBroadcast(intent);

                }
            }
        });
        return recyclerView;
    }

    /**
     * Set by the scroll-state callback above; it is true only between the start of a drag and the
     * next settling or idle state.
     */
    private boolean scrollFlag;
    @Override
    protected CommonAdapter getListViewAdapter() {
        return new ScoreListAdapter(getContext(),mDatas);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_xswkt;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        HashMap<String, String> params = new HashMap<>();
        // Always asks for page 1 with 10 rows and an empty dwmc.
        params.put( "dwmc", "");
        params.put("page_goto",  "1");//第几页签
        params.put("page_size",  "10");//每页签
        // dzzid is sent only when an organisation was chosen. An empty id, which the activity
        // passes when no town is selected, drops the filter entirely.
        if (!"".equalsIgnoreCase(zjdzzId)) {
            params.put("dzzid", zjdzzId);
        }
        return params;//获取请求参数
    }

    @Override
    protected Class<ScoreBean> getListBeanClass() {
        return ScoreBean.class;//获取当前页面的bean字节码
    }

    @Override
    protected String getHttpUrl() {
        return "mobileIntegral/default.do?method=newqryJfpmList";//获取请求地址
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    /**
     * Stores the id first so that getParamsMap returns it from then on, then calls reSearch.
     */
    public void reflashdata(String zjdzzIdPar , String zjdzzNamePar){
        zjdzzId = zjdzzIdPar;
        zjdzzName = zjdzzNamePar;
        mListSearchPresenter.reSearch();//刷新页面
    }
}
