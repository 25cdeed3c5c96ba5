/*
 * A drawable that fills its bounds with one colour inside a rounded rectangle whose four corner
 * radii are fixed at construction. Each draw rebuilds the path from the current bounds, so the
 * shape follows any resize. Alpha and a colour filter change the shared paint and trigger a
 * redraw.
 */
package com.garsadex.sdk.utils.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 圆角背景: fills its bounds with one color, each corner with its own radius in pixels.
 */
public class RoundCornerDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float[] mRadii;

    /**
     * @param color ARGB fill color
     */
    public RoundCornerDrawable(int color, int topLeftRadius, int topRightRadius,
                               int bottomRightRadius, int bottomLeftRadius) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        // Path.addRoundRect takes eight values, an x and a y radius per corner, clockwise from the
        // top left; equal pairs give circular corners.
        mRadii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(getBounds());
        // reset is needed because addRoundRect appends; without it, shapes from earlier draws
        // would pile up in the path.
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since the rounded corners leave transparent pixels and
        // the colour or alpha may be partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
