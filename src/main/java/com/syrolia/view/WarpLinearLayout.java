/*
 * Measures every visible child with its margins, groups the children greedily into rows in
 * onMeasure and places those rows in onLayout. The rows are kept in the lines list between the two
 * passes, so onLayout relies on the latest measure. Each row's width and height include margins
 * and the inner gaps. Children sit at the top of their row, and rows are stacked with
 * verticalSpace between them.
 */
package com.syrolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal layout that wraps its children onto new lines when a line is full, like words in a
 * paragraph. Children's margins are respected, and a small gap is left between children and
 * between lines. setGrivate chooses how each line is aligned: LEFT (default), RIGHT or CENTER.
 */
public class WarpLinearLayout extends ViewGroup {

    /**
     * Any value other than RIGHT or CENTER lays rows out as LEFT.
     */
    public static final int GRIVATE_LEFT = 0;
    public static final int GRIVATE_RIGHT = 1;
    public static final int GRIVATE_CENTER = 2;

    private int grivate = GRIVATE_LEFT;
    private int horizontalSpace;
    private int verticalSpace;

    /**
     * Children of each line, filled by onMeasure and used by onLayout.
     */
    private final List<Line> lines = new ArrayList<>();

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 5dp rounded to whole pixels: at density 2.75 this is (int)(13.75 + 0.5) = 14.
        horizontalSpace = (int) (5 * density + 0.5f);
        verticalSpace = (int) (5 * density + 0.5f);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit everything stays on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        // onMeasure can run more than once before a layout, so the rows are rebuilt from scratch
        // each time.
        lines.clear();
        Line line = null;
        int widestLine = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is counted as used, so each child may be as wide as the whole row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a child, so a child wider than the row gets
            // a row of its own. Example: with a limit of 300, a gap of 14, a row width of 200 and
            // a child of 100, the sum is 314 > 300, so the child starts a new row.
            if (line == null || (line.views.size() > 0
                    && line.width + horizontalSpace + childWidth > maxLineWidth)) {
                if (line != null) {
                    widestLine = Math.max(widestLine, line.width);
                    // The gap is added after each finished row only, so no gap follows the last
                    // one.
                    totalHeight += line.height + verticalSpace;
                }
                line = new Line();
                lines.add(line);
            }
            if (line.views.size() > 0) {
                line.width += horizontalSpace;
            }
            line.width += childWidth;
            line.height = Math.max(line.height, childHeight);
            line.views.add(child);
        }
        if (line != null) {
            widestLine = Math.max(widestLine, line.width);
            totalHeight += line.height;
        }

        int width = widestLine + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize clips the content size to an AT_MOST limit and replaces it with an EXACTLY
        // size.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (Line line : lines) {
            int left = getPaddingLeft();
            if (grivate == GRIVATE_RIGHT) {
                // Offsets use the measured width. With a content width of 300 and a row of 250,
                // RIGHT starts 50 past the padding and CENTER starts 25 past it (integer
                // division).
                left += contentWidth - line.width;
            } else if (grivate == GRIVATE_CENTER) {
                left += (contentWidth - line.width) / 2;
            }
            for (View child : line.views) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // Advances past the child's full margin box plus the same gap onMeasure counted,
                // so the positions match the measured row width.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + horizontalSpace;
            }
            top += line.height + verticalSpace;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Every child is given MarginLayoutParams, which the casts in onMeasure and onLayout
        // depend on.
        return p instanceof MarginLayoutParams;
    }

    private static class Line {
        final List<View> views = new ArrayList<>();
        int width;
        int height;
    }
}
