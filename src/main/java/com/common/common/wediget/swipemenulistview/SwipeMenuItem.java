/*
 * Holds one menu button's look; SwipeMenuListView sizes each button by getWidth and sums the
 * widths to get how far a row can slide.
 */
package com.common.common.wediget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a SwipeMenu: background, width in px, icon and title.
 */
public class SwipeMenuItem {

    private Context mContext;
    private Drawable background;
    /**
     * In pixels; left at 0, the button takes no space and adds nothing to the slide distance.
     */
    private int width;
    private Drawable icon;
    private String title;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        // Resolves the resource immediately with the item's context.
        this.icon = ContextCompat.getDrawable(mContext, resId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
