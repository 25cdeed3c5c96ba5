// Stand-in for the ScrollLayout library (com.yinglan.scrolllayout), which the Maven registry here
// does not serve; written from the project's callers only.
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewParent;

import com.yinglan.scrolllayout.ScrollLayout;

/**
 * The list inside a ScrollLayout. The panel lets it scroll once the panel is fully open, and its
 * scrolling is reported through the panel's OnScrollChangedListener.onChildScroll.
 */
public class ContentRecyclerView extends RecyclerView {

    public ContentRecyclerView(Context context) {
        this(context, null);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ScrollLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((ScrollLayout) parent).onContentScrolled(computeVerticalScrollOffset());
        }
    }
}
