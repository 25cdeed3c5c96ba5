/*
 * Shows a bitmap that, once startTransform runs, zooms over 300 ms from the rectangle given to
 * setOriginalInfo to the bitmap fitted into the screen size passed at construction. Both ends come
 * from fit(), which scales the bitmap with its aspect kept and centres it in a box. onDraw moves
 * each edge linearly by the animator's progress and maps the whole bitmap onto the result.
 * setOriginalInfo must come first; otherwise the start box is zero-sized at the origin. Outside
 * the animation, drawing is left to ImageView.
 */
package com.syrirex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Full-screen picture that opens with a zoom from the rectangle the picture had on the previous
 * screen (setOriginalInfo) to the picture fitted into the screen; afterwards it is a plain
 * ImageView.
 */
public class myImageView extends ImageView {
    /**
     * Zoom length in milliseconds.
     */
    private static final long TRANSFORM_DURATION = 300;

    private final Bitmap bitmap;
    private final int screenWidth;
    private final int screenHeight;
    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;

    /**
     * True only from startTransform until the frame whose progress reaches 1; while true, onDraw
     * skips ImageView's own drawing.
     */
    private boolean transforming = false;
    private float progress = 0f;
    private final Matrix drawMatrix = new Matrix();

    public myImageView(Context context, Bitmap bitmap, int screenWidth, int screenHeight) {
        super(context);
        this.bitmap = bitmap;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Size and screen position of the picture where it was tapped.
     */
    public void setOriginalInfo(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
    }

    /**
     * Starts the zoom from the original rectangle to the full screen.
     */
    public void startTransform() {
        // A missing or recycled bitmap skips the zoom, and transforming stays false, so ImageView
        // keeps drawing.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        transforming = true;
        progress = 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(TRANSFORM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                // Clearing the flag at 1 makes this last invalidate draw through super.onDraw.
                if (progress >= 1f) {
                    transforming = false;
                }
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The bitmap fitted (centred, aspect kept) into the given rectangle.
     */
    private RectF fit(float left, float top, float width, float height) {
        // Example: a 400x200 bitmap in a 100x100 box gives scale min(0.25, 0.5) = 0.25, a 100x50
        // image and a 25 px top offset.
        float scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        return new RectF(left + (width - w) / 2, top + (height - h) / 2,
                left + (width + w) / 2, top + (height + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!transforming || bitmap == null || bitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        RectF start = fit(originalX, originalY, originalWidth, originalHeight);
        RectF end = fit(0, 0, screenWidth, screenHeight);
        // Both ends keep the bitmap's aspect, so every interpolated rectangle does too; for
        // example, start left 10 and end left 0 at progress 0.5 give 5.
        RectF current = new RectF(
                start.left + (end.left - start.left) * progress,
                start.top + (end.top - start.top) * progress,
                start.right + (end.right - start.right) * progress,
                start.bottom + (end.bottom - start.bottom) * progress);
        // FILL cannot distort here, because the current rectangle already has the bitmap's aspect
        // ratio.
        drawMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                current, Matrix.ScaleToFit.FILL);
        canvas.drawBitmap(bitmap, drawMatrix, null);
    }
}
