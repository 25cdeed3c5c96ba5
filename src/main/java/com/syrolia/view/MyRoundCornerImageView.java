package com.syrolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a rounded rectangle with the given corner radius (pixels). Built from
 * code with a radius, or from XML with a 10dp radius.
 */
public class MyRoundCornerImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * In pixels. The float constructor uses its argument as given, with no density scaling.
     */
    private float radius;

    public MyRoundCornerImageView(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    public MyRoundCornerImageView(Context context) {
        // The cast picks the AttributeSet constructor, which gives the 10dp default. A bare null
        // would be ambiguous between the two constructors.
        this(context, (AttributeSet) null);
    }

    public MyRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels: at density 3 this is 30px.
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        // The path is rebuilt only on size change, so it always matches the current bounds.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping in draw rather than onDraw also rounds the background and foreground. Save and
        // restore keep the clip from reaching later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
