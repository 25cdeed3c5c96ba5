/*
 * Extends ViewPager with a locked flag that is checked on every touch. While the flag is set, the
 * pager neither intercepts nor handles touches.
 */
package com.common.work.jcdj.jcdj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可锁定的ViewPager：锁定后不响应滑动，只能通过 setCurrentItem 切换页面。
 */
public class ViewPagerLock extends ViewPager {

    /**
     * False by default, so the pager swipes until setLocked(true) is called.
     */
    private boolean locked;

    public ViewPagerLock(Context context) {
        super(context);
    }

    public ViewPagerLock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked the touch goes on to the children of the current page.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while locked leaves the event unconsumed, so it can pass to views
        // further up.
        return !locked && super.onTouchEvent(ev);
    }
}
