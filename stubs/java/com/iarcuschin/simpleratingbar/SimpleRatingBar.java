// Stand-in for the SimpleRatingBar library (com.iarcuschin.simpleratingbar), which the Maven
// registry here does not serve; written from the project's callers only.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars (5 unless setNumberOfStars says otherwise) filled up to the rating, partly
 * filled for a fractional rating. Unless it is an indicator, touching or dragging over the stars
 * sets the rating to the whole star under the finger.
 */
public class SimpleRatingBar extends View {

    private static final int BORDER_COLOR = Color.parseColor("#FFC107");
    private static final int FILL_COLOR = Color.parseColor("#FFC107");

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    private int numberOfStars = 5;
    private float rating;
    private boolean indicator;
    private final float defaultStarSize;
    private final float starsSeparation;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The srb_ XML attributes the library reads (stars, rating, colours, size) are ignored
        // here; only these fixed defaults apply.
        float density = getResources().getDisplayMetrics().density;
        defaultStarSize = 20 * density;
        starsSeparation = 4 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(BORDER_COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL_COLOR);
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = Math.max(0, numberOfStars);
        requestLayout();
        invalidate();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, rating);
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    /** An indicator only shows its rating; touches do not change it. */
    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (numberOfStars * defaultStarSize + Math.max(0, numberOfStars - 1) * starsSeparation)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Star size that fits the stars into the view as laid out. */
    private float starSize() {
        if (numberOfStars == 0) {
            return 0;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight()
                - (numberOfStars - 1) * starsSeparation;
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(availableWidth / numberOfStars, availableHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        float left = getPaddingLeft();
        for (int i = 0; i < numberOfStars; i++) {
            buildStar(left, top, size);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // Fill the star from its left edge up to the rating's fraction.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(starPath, borderPaint);
            left += size + starsSeparation;
        }
    }

    /** A five-pointed star inscribed in the size x size square at (left, top). */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float inset = borderPaint.getStrokeWidth() / 2;
        float cx = left + size / 2;
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2 - inset;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || numberOfStars == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep a scrolling parent (list) from taking the drag over the stars.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch point sets the rating as well
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float step = starSize() + starsSeparation;
                if (step <= 0) {
                    return true;
                }
                float x = event.getX() - getPaddingLeft();
                int stars = (int) Math.ceil(x / step);
                setRating(Math.max(0, Math.min(numberOfStars, stars)));
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
