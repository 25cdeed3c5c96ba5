/*
 * Draws a rectangular crop frame that spans the width minus 50 px margins and is half as tall as
 * it is wide, centered vertically. A translucent mask covers the area outside it, and a white 2 px
 * outline is drawn around it.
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
public class ClipView_ChangFangXing extends View {
    public static final int BORDERDISTANCE = 50;
    private Paint mPaint;

    public ClipView_ChangFangXing(Context context) {
        this(context, null);
    }

    public ClipView_ChangFangXing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView_ChangFangXing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int borderlength = width - 2 * BORDERDISTANCE;
        // The frame is half as tall as it is wide; width 1080 and height 1920 give side 980 and
        // half 490, so top is (1920-490)/2 = 715 and bottom is 1205, with integer division
        // rounding odd values down.
        int top = (height-borderlength/2)/2;
        int bottom = top+borderlength/2;

        //画阴影部分
        mPaint.setColor(0xaa000000);

        // Same four-band mask as the square frame, with top and bottom as its vertical edges.
        canvas.drawRect(0, 0, width, top, mPaint);
        canvas.drawRect(0, bottom, width, height, mPaint);
        canvas.drawRect(0, top, BORDERDISTANCE,bottom, mPaint);
        canvas.drawRect(BORDERDISTANCE + borderlength, top, width,
                bottom, mPaint);

        //画边框
        //白色
        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(2);
        //矩形四个边
        canvas.drawLine(BORDERDISTANCE, top, width - BORDERDISTANCE,top, mPaint);
        canvas.drawLine(BORDERDISTANCE, bottom, width - BORDERDISTANCE,bottom, mPaint);
        canvas.drawLine(BORDERDISTANCE, top, BORDERDISTANCE,bottom, mPaint);
        canvas.drawLine(width - BORDERDISTANCE, top,width - BORDERDISTANCE,bottom, mPaint);



    }
}
