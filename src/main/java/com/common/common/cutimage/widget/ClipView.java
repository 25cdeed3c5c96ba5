/*
 * Draws a square crop frame over its content. A translucent black mask covers everything outside a
 * centered square whose side is the view width minus 50 px on both left and right. A 2 px white
 * outline is drawn around the square.
 */
package com.common.common.cutimage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪图片的View
 *
 */
public class ClipView extends View {
    /**
     * Margin in pixels between each side edge of the view and the square.
     */
    public static final int BORDERDISTANCE = 50;
    private Paint mPaint;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // For example, width 1080 and height 1920 give a side of 980, so the square spans x
        // 50..1030 and y 470..1450; if height is below the side, the top goes negative and the
        // frame extends past the view.
        int borderlength = width - 2 * BORDERDISTANCE;

        //画阴影部分
        mPaint.setColor(0xaa000000);
        // Four rectangles cover the areas above, below, left and right of the square without
        // overlapping, so the alpha never doubles.
        canvas.drawRect(0, 0, width, (height - borderlength) / 2, mPaint);
        canvas.drawRect(0, (height + borderlength) / 2, width, height, mPaint);
        canvas.drawRect(0, (height - borderlength) / 2, BORDERDISTANCE,
                (height + borderlength) / 2, mPaint);
        canvas.drawRect(BORDERDISTANCE + borderlength, (height - borderlength) / 2, width,
                (height + borderlength) / 2, mPaint);

        //画边框
        //白色
        mPaint.setColor(0xffffffff);
        // Stroke width affects only the outline lines drawn next.
        mPaint.setStrokeWidth(2);
        //矩形四个边
        canvas.drawLine(BORDERDISTANCE, (height - borderlength) / 2, width - BORDERDISTANCE,
                (height - borderlength) / 2, mPaint);
        canvas.drawLine(BORDERDISTANCE, (height + borderlength) / 2, width - BORDERDISTANCE,
                (height + borderlength) / 2, mPaint);
        canvas.drawLine(BORDERDISTANCE, (height - borderlength) / 2, BORDERDISTANCE,
                (height + borderlength) / 2, mPaint);
        canvas.drawLine(width - BORDERDISTANCE, (height - borderlength) / 2, width - BORDERDISTANCE,
                (height + borderlength) / 2, mPaint);



    }
}
