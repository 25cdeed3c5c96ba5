package com.common.common.wediget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a band of light that sweeps across the text again and again.
 */
public class HightLightTextView extends TextView {

    private static final int FRAME_DELAY = 50;

    private LinearGradient mGradient;
    private Matrix mMatrix = new Matrix();
    private int mViewWidth;
    private int mTranslate;

    public HightLightTextView(Context context) {
        super(context);
    }

    public HightLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HightLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        if (w > 0) {
            int textColor = getCurrentTextColor();
            mGradient = new LinearGradient(-w, 0, 0, 0,
                    new int[]{textColor, Color.WHITE, textColor},
                    new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
            getPaint().setShader(mGradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGradient != null) {
            // The band starts left of the text and moves right by a tenth of the width per frame.
            mTranslate += mViewWidth / 10;
            if (mTranslate > 2 * mViewWidth) {
                mTranslate = -mViewWidth;
            }
            mMatrix.setTranslate(mTranslate, 0);
            mGradient.setLocalMatrix(mMatrix);
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
