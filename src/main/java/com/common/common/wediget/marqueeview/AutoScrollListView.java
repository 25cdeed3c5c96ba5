/*
 * Runs a repeating task on the view's message queue that advances the list one row at a time while
 * the view is attached to a window. Attaching or setting an adapter restarts the timer and
 * detaching cancels it. Each restart removes the pending task before posting, so at most one copy
 * of the loop is ever queued.
 */
package com.common.common.wediget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Vertical marquee: a ListView that moves on to the next row every few seconds and starts again
 * at the first row after the last one. Item clicks report the row's position in the adapter.
 */
public class AutoScrollListView extends ListView {

    private static final long INTERVAL = 3000;
    private static final int SCROLL_DURATION = 500;

    /**
     * Reposts itself every time, even with zero or one row, so the loop keeps going and picks up
     * rows added later. Example with 3 rows: first visible 2 gives next 3, which is past the end,
     * so the list jumps without animation back to row 0.
     */
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            ListAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = getFirstVisiblePosition() + 1;
                if (next >= count) {
                    setSelection(0);
                } else {
                    smoothScrollToPositionFromTop(next, 0, SCROLL_DURATION);
                }
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollListView(Context context) {
        super(context);
        init();
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        restart();
    }

    private void restart() {
        removeCallbacks(mScrollTask);
        // Before attachment nothing is posted; onAttachedToWindow calls this again and starts the
        // loop then.
        if (isAttachedToWindow()) {
            postDelayed(mScrollTask, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }
}
