/*
 * Rotates the titles of a news list through a TextSwitcher on the main thread. A single Runnable,
 * posted on a main-looper Handler, advances curTipIndex and reposts itself. setTipList, attach and
 * detach all remove it before deciding whether to post it again, so at most one tick is ever
 * pending. Rolling runs only while the view is attached and the list has two or more entries.
 */
package com.syrolia.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.common.main.domian.Newslist;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice ticker: shows the titles (bt) of a news list one at a time, sliding the next
 * one up every few seconds. getCurTipIndex tells which entry is showing, for click handling.
 */
public class TipView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * The 3000 ms pause is counted from each title change, so the 500 ms slide takes up part of
     * it.
     */
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Newslist> tipList = new ArrayList<>();
    private int curTipIndex;
    private boolean attached;

    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            if (tipList.size() > 1) {
                // Wraps to the first entry: with three entries, index 2 goes to 0. When the list
                // has shrunk to one entry or none, no further tick is posted.
                curTipIndex = (curTipIndex + 1) % tipList.size();
                setText(titleAt(curTipIndex));
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The new title enters from one own height below and the old one leaves to one height
        // above, so the text moves up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * TextSwitcher calls this for each of its two child views; both must look alike, since they
     * take turns showing titles.
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Starts over from the first entry of the list (the list itself is kept, not copied).
     */
    public void setTipList(List<Newslist> list) {
        handler.removeCallbacks(nextTip);
        tipList = list == null ? new ArrayList<Newslist>() : list;
        curTipIndex = 0;
        // setCurrentText shows the first title at once, without the slide.
        setCurrentText(tipList.isEmpty() ? "" : titleAt(0));
        startRolling();
    }

    public int getCurTipIndex() {
        return curTipIndex;
    }

    private String titleAt(int index) {
        String bt = tipList.get(index).getBt();
        return bt == null ? "" : bt;
    }

    private void startRolling() {
        handler.removeCallbacks(nextTip);
        // This is called again on attach, so a list set while detached starts rolling only once
        // the view is in a window.
        if (attached && tipList.size() > 1) {
            handler.postDelayed(nextTip, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startRolling();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Without this the Handler would keep switching text on a view that is no longer shown.
        handler.removeCallbacks(nextTip);
    }
}
