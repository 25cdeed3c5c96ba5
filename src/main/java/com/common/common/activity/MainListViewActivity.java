/*
 * List-screen base that adds paging on top of MainContentActivity: research starts again from page
 * 1, and ScrollListener asks for the next page through doSearch when scrolling stops at the last
 * row. It declares its own footer, isend and paging fields, which hide the same-named fields of
 * the parent, so the footer state methods here change this class's footer, inflated after
 * super.onCreate. setRefreshListBroadCast ties a broadcast action to research.
 */
package com.common.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.common.wediget.refresh.PullToRefreshListView;
import com.jz.yunfan.R;

public class MainListViewActivity extends MainContentActivity{

    private RefreshListBroadCastReceiver refreshListBr;

    public View modulePromptFooter;
    public ProgressBar footerBar;
    public TextView footerMsg;
    public View footerLineLeft;
    public View footerLineRight;
    /**
     * These hide MainContentActivity's fields of the same names; code written against the parent
     * type reads the parent's copies.
     */
    public boolean isend,isresearch;
    public String page_size="15";
    public int page_goto=1;
    public PullToRefreshListView refreshListView;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initfootbar();
        mManager=LocalBroadcastManager.getInstance(this);
    }

    public void setRefreshListBroadCast(String po) {

        refreshListBr = new RefreshListBroadCastReceiver();
        // Registered on the activity itself, not through mManager, and unregistered in onDestroy;
        // only the last receiver set is kept.
        registerReceiver(refreshListBr, new IntentFilter(po));
    }

    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            research();
        }
    }

    @Override
    public void onDestroy() {

        if (refreshListBr != null) {
            unregisterReceiver(refreshListBr);
        }

        super.onDestroy();
    }


    private void initfootbar() {
        modulePromptFooter = getLayoutInflater().inflate(R.layout.module_prompt_footer, null);
        footerBar = (ProgressBar) modulePromptFooter.findViewById(R.id.footer_bar);
        footerMsg = (TextView) modulePromptFooter.findViewById(R.id.footer_msg);
        footerLineLeft = modulePromptFooter.findViewById(R.id.footer_line_left);
        footerLineRight = modulePromptFooter.findViewById(R.id.footer_line_right);
    }

    public void initStart() {
        footerLineLeft.setVisibility(View.GONE);
        footerLineRight.setVisibility(View.GONE);
        footerBar.setVisibility(View.VISIBLE);
        footerMsg.setText("加载中...");
    }

    public void initOver() {
        footerLineLeft.setVisibility(View.VISIBLE);
        footerLineRight.setVisibility(View.VISIBLE);
        footerBar.setVisibility(View.GONE);
        footerMsg.setText("到底了");
    }

    public void initError() {
        footerLineLeft.setVisibility(View.GONE);
        footerLineRight.setVisibility(View.GONE);
        footerBar.setVisibility(View.GONE);
        footerMsg.setText("加载错误");
    }

    public void research() {
        // When the previous search had reached the end, the footer goes back to loading and a new
        // ScrollListener is attached before paging resets.
        if (isend) {
            initStart();
            listView.setOnScrollListener(new ScrollListener());
        }
        isend = false;
        isresearch=true;
        page_goto = 1;
        doSearch();
    }

    public class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Runs on scroll state changes, not on each scroll step; the next page is fetched only
            // when the last row is visible, more data remains, pause is off and the list holds any
            // items.
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                if (isend == false) {
                    if (!pause)
                        if (view.getCount() > 0) {
                            doSearch();
                        }
                }

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }

        ;
    }

    LocalBroadcastManager mManager;

}
