package com.syrolia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the selected item is drawn large in the middle, two neighbours
 * above and below it smaller and fainter. Dragging scrolls the wheel; on release it settles on the
 * nearest item.
 */
public class MyPickerView extends View {

    /**
     * Items drawn on each side of the selected one.
     */
    private static final int SIDE_ITEMS = 2;

    /**
     * The caller's list is kept, not copied.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Index into data, kept between 0 and size - 1 by setSelected and moveSelection; 0 when there
     * are no items.
     */
    private int selected;
    /**
     * Drag distance of the wheel from the selected item's rest position, in pixels.
     */
    private float offset;
    /**
     * Y of the previous touch event, so each MOVE adds only the distance since then.
     */
    private float lastY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;
    private final float minTextSize;
    private ValueAnimator settleAnimator;

    public MyPickerView(Context context) {
        this(context, null);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setData(List<String> datas) {
        data = datas == null ? new ArrayList<String>() : datas;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Selects the item at index (kept within the list).
     */
    public void setSelected(int index) {
        if (data.isEmpty()) {
            return;
        }
        selected = Math.max(0, Math.min(index, data.size() - 1));
        offset = 0;
        invalidate();
    }

    /**
     * The selected item, or "" when there are no items.
     */
    public String getSelected() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    private float itemHeight() {
        // The height is split into five equal rows. A 500px-tall view gives 100px rows. Before
        // layout, when the height is 0, this uses the row height onMeasure asks for.
        return getHeight() > 0 ? getHeight() / (float) (SIDE_ITEMS * 2 + 1) : maxTextSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows, each twice the largest text size. With maxTextSize at 60px that is
        // 600px high and 240px wide. An exact parent spec overrides both.
        int height = (int) (maxTextSize * 2 * (SIDE_ITEMS * 2 + 1));
        int width = (int) (maxTextSize * 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One extra item is drawn on each side, so during a drag the item sliding in from an edge
        // is already visible.
        for (int i = -SIDE_ITEMS - 1; i <= SIDE_ITEMS + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // 0 at the centre, 1 one full half-height away.
            float distance = Math.min(1f, Math.abs(y - centerY) / (centerY == 0 ? 1 : centerY));
            float scale = 1f - distance;
            // Size and alpha fall off linearly from the centre. Halfway to the edge gives scale
            // 0.5, a text size midway between min and max, and alpha 80 + 87 = 167.
            paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
            paint.setColor(Color.argb((int) (80 + 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The ascent is negative, so this moves the baseline down until the glyphs are
            // vertically centred on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items lets the touch go to views underneath.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running settle, so the new drag starts from the offset where the
                // animation stopped.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                moveSelection();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Turns whole item heights of drag into selection steps; dragging down shows earlier items.
     */
    private void moveSelection() {
        float itemHeight = itemHeight();
        // Each half row of drag moves the selection one step, keeping the offset within half a
        // row. With 100px rows, an offset of 130 selects the previous item and leaves 30.
        while (offset > itemHeight / 2f && selected > 0) {
            selected--;
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2f && selected < data.size() - 1) {
            selected++;
            offset += itemHeight;
        }
        // At the ends the wheel stops at the first or last item.
        if (selected == 0 && offset > 0) {
            offset = 0;
        }
        if (selected == data.size() - 1 && offset < 0) {
            offset = 0;
        }
    }

    private void settle() {
        // The selection is already final here; only the leftover offset is animated back to 0.
        settleAnimator = ValueAnimator.ofFloat(offset, 0f);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
    }
}
