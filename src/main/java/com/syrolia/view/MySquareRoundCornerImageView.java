package com.syrolia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A rounded-corner image view that is always square: its height follows its measured width.
 */
public class MySquareRoundCornerImageView extends MyRoundCornerImageView {

    public MySquareRoundCornerImageView(Context context) {
        super(context);
    }

    public MySquareRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal measure runs first so the width honours its spec. The height spec is then
        // ignored: a width of 300 gives 300×300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
