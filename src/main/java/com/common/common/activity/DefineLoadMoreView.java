/*
 * Footer view for a SwipeMenuRecyclerView that the list drives through the LoadMoreView callbacks:
 * loading shows the progress bar, a finished load with nothing more shows the two divider lines
 * and footorTitle, waiting shows a tap prompt, and an error shows an error text. It stays GONE
 * from construction until the first callback makes it visible. onWaitToLoadMore stores the list's
 * LoadMoreListener, and a tap on the footer calls it to start the next page.
 */
package com.common.common.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DefineLoadMoreView extends LinearLayout implements SwipeMenuRecyclerView.LoadMoreView, View.OnClickListener {
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener;
    public ProgressBar footerBar;
    public TextView footerMsg;
    public View footerLineLeft;
    public View footerLineRight;
    /**
     * Text shown when a load finishes with no more data; set it before onLoadFinish runs to change
     * the end-of-list message.
     */
    public String footorTitle = "到底了";
    public View modulePromptFooter;

    public DefineLoadMoreView(Context context) {
        super(context);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setVisibility(GONE);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Converts 60dp to pixels, adding 0.5 so the cast rounds to nearest: at density 1.33, 79.8
        // + 0.5 = 80.3 becomes 80, where plain truncation would give 79.
        int minHeight = (int) (60 * displayMetrics.density + 0.5);
        setMinimumHeight(minHeight);
        // With this view as root the layout is attached here and the call returns this view
        // itself, so the lookups below search its new children.
        modulePromptFooter = inflate(context, R.layout.module_prompt_footer, this);
        footerBar = (ProgressBar) modulePromptFooter.findViewById(R.id.footer_bar);
        footerMsg = (TextView) modulePromptFooter.findViewById(R.id.footer_msg);
        footerLineLeft = modulePromptFooter.findViewById(R.id.footer_line_left);
        footerLineRight = modulePromptFooter.findViewById(R.id.footer_line_right);

        setOnClickListener(this);
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        footerLineLeft.setVisibility(View.GONE);
        footerLineRight.setVisibility(View.GONE);
        footerBar.setVisibility(View.VISIBLE);
        footerMsg.setText("加载中...");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // With more data coming only visibility is set, so the footer keeps whatever bar, lines
        // and text the previous callback left.
        if (hasMore) {
            setVisibility(VISIBLE);
        } else {
            footerLineLeft.setVisibility(View.VISIBLE);
            footerLineRight.setVisibility(View.VISIBLE);
            footerBar.setVisibility(View.GONE);
            footerMsg.setText(footorTitle);
            setVisibility(VISIBLE);

        }
    }

    @Override
    public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
        setVisibility(VISIBLE);
        footerLineLeft.setVisibility(View.GONE);
        footerLineRight.setVisibility(View.GONE);
        footerBar.setVisibility(View.GONE);
        footerMsg.setText("点我加载更多");
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        setVisibility(VISIBLE);
        footerLineLeft.setVisibility(View.GONE);
        footerLineRight.setVisibility(View.GONE);
        footerBar.setVisibility(View.GONE);
        footerMsg.setText("加载错误");
    }

    @Override
    public void onClick(View v) {
        // The listener is null until onWaitToLoadMore has run, so earlier taps do nothing; once
        // stored it is kept, so taps in any later state also call it.
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
    }
}
