/*
 * A full-size view that draws the tiled watermark from its draw config in onDraw.
 * WaterMarkBusiness adds it as the last child of a FrameLayout root window.
 */
package com.garsadex.sandbox.business.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class WaterMarkView extends View {
    private final WaterMarkDrawConfig drawConfig;

    public WaterMarkView(Context context, WaterMarkDrawConfig drawConfig) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.drawConfig = drawConfig;
        // On API 21 and later, the high elevation also lifts it above siblings with lower
        // elevation.
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(100.0f);
        }
        setHapticFeedbackEnabled(false);
        setSoundEffectsEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec gives a size; under AT_MOST or UNSPECIFIED that dimension measures
        // 0. For example, width EXACTLY 1080 with height AT_MOST 1920 measures 1080 x 0.
        final int wmode = MeasureSpec.getMode(widthMeasureSpec);
        final int hmode = MeasureSpec.getMode(heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // only take the size when it is exact, otherwise 0
        setMeasuredDimension(wmode == MeasureSpec.EXACTLY ? width : 0,
                hmode == MeasureSpec.EXACTLY ? height : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null draw config makes drawWatermark return without drawing anything.
        WaterMarkRenderer.drawWatermark(this, canvas, drawConfig);
    }
}
