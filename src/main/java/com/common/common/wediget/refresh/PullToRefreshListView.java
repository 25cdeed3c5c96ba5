package com.common.common.wediget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 下拉刷新列表。MainListViewActivity only declares a field of this type; no screen lays one out or
 * calls it, so it holds nothing more.
 */
public class PullToRefreshListView extends LinearLayout {

    /**
     * Only the inflation constructor exists, so the view can be made only from layout XML.
     */
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
