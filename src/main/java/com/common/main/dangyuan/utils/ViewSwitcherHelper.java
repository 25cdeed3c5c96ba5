package com.common.main.dangyuan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Page indicator: one dot per page in the given layout, the current page's dot drawn with the
 * "on" drawable and the others with the "off" drawable.
 */
public class ViewSwitcherHelper {

    private Context context;
    private LinearLayout dotLayout;
    private Drawable onDrawable;
    private Drawable offDrawable;
    private int count;

    public ViewSwitcherHelper(Context context, LinearLayout dotLayout, Drawable onDrawable, Drawable offDrawable) {
        this.context = context;
        this.dotLayout = dotLayout;
        this.onDrawable = onDrawable;
        this.offDrawable = offDrawable;
    }

    /**
     * Rebuilds the dots for count pages with page current selected; a single page shows no dot.
     */
    public void setViewSwitcherTip(int count, int current) {
        this.count = count;
        dotLayout.removeAllViews();
        // With zero or one page the layout stays empty, and setCurrent then finds no children to
        // change.
        if (count <= 1) {
            return;
        }
        // 4dp on each side of each dot. At density 2.0 that is 8px, so 16px between neighbouring
        // dots.
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dotLayout.addView(dot);
        }
        setCurrent(current);
    }

    public void setCurrent(int current) {
        // Bounded by both the child count and count, so extra or missing children are never
        // indexed past either. A current outside 0..count-1 leaves every dot off.
        for (int i = 0; i < dotLayout.getChildCount() && i < count; i++) {
            ((ImageView) dotLayout.getChildAt(i)).setImageDrawable(copy(i == current ? onDrawable : offDrawable));
        }
    }

    /**
     * Each dot gets its own drawable instance, since one Drawable can only belong to one view.
     */
    private Drawable copy(Drawable drawable) {
        // With no constant state the same instance is returned, and that one drawable is then set
        // on every dot.
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        return drawable.getConstantState().newDrawable(context.getResources());
    }
}
