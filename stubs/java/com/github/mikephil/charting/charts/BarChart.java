// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not serve
// (it is published on JitPack only).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A bar chart view. It draws the bars of every data set side by side at each x index, the value
 * over each bar, the x labels (top or bottom), a left value axis with horizontal grid lines, and a
 * legend with one form and label per data set. Without data it shows a "no data" text and the
 * no-data description. animateX reveals the bars from left to right. Touch, drag and scale
 * settings are kept as state.
 */
public class BarChart extends View {
    private static final int LABEL_COLOR = Color.DKGRAY;
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    private static final int BAR_SHADOW_COLOR = Color.rgb(215, 215, 215);
    private static final int Y_LABEL_COUNT = 5;

    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private BarData data;

    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    /**
     * These touch, drag, scale and pinch-zoom flags are only stored, and the stub has no touch
     * handling, so the chart never pans or zooms. MPAndroidChart, by contrast, lets the user drag
     * and zoom the chart when these settings are on.
     */
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private String description = "Description";
    private String noDataText = "No chart data available.";
    private String noDataTextDescription;
    /**
     * Share of the x range revealed so far by animateX (1 = all).
     */
    private float phaseX = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /**
     * Text drawn at the bottom right; an empty text draws nothing.
     */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    /**
     * Second line under the "no data" text shown while the chart has no data.
     */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    /**
     * Reveals the bars from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xCount = xCount();
        if (xCount == 0) {
            drawNoData(canvas);
            return;
        }
        List<IBarDataSet> sets = data.getDataSets();
        float yMax = 0f;
        float yMin = 0f;
        for (IBarDataSet set : sets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = set.getEntryForIndex(i).getVal();
                yMax = Math.max(yMax, v);
                yMin = Math.min(yMin, v);
            }
        }
        float step = niceStep((yMax - yMin) / (Y_LABEL_COUNT - 1));
        float axisMax = (float) Math.ceil(yMax / step) * step;
        float axisMin = (float) Math.floor(yMin / step) * step;
        if (axisMax == axisMin) {
            axisMax = axisMin + step;
        }

        float pad = dp(8);
        float xTextSize = dp(xAxis.getTextSize());
        float legendHeight = dp(Math.max(legend.getFormSize(), 10f)) + pad;
        textPaint.setTextSize(dp(10));
        float yLabelWidth = Math.max(textPaint.measureText(format(axisMax)), textPaint.measureText(format(axisMin)));
        boolean labelsTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;

        rect.left = getPaddingLeft() + pad + yLabelWidth + dp(4);
        rect.right = getWidth() - getPaddingRight() - pad;
        rect.top = getPaddingTop() + pad + (labelsTop ? xTextSize + dp(4) : 0) + dp(12);
        rect.bottom = getHeight() - getPaddingBottom() - pad - legendHeight - (labelsTop ? 0 : xTextSize + dp(4));
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        RectF content = new RectF(rect);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }

        // value axis with horizontal grid lines
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        textPaint.setColor(LABEL_COLOR);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = axisMin; v <= axisMax + step / 2; v += step) {
            float y = valueToY(v, axisMin, axisMax, content);
            paint.setColor(GRID_COLOR);
            canvas.drawLine(content.left, y, content.right, y, paint);
            canvas.drawText(format(v), content.left - dp(4), y + textPaint.getTextSize() / 3, textPaint);
        }

        float slot = content.width() / xCount;
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(GRID_COLOR);
            for (int i = 0; i <= xCount; i++) {
                float x = content.left + slot * i;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }

        // bars
        int visible = (int) Math.ceil(phaseX * xCount);
        float groupWidth = slot * 0.8f;
        float barWidth = groupWidth / Math.max(1, sets.size());
        float zeroY = valueToY(0f, axisMin, axisMax, content);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(9));
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                if (entry.getXIndex() < 0 || entry.getXIndex() >= visible) {
                    continue;
                }
                float left = content.left + slot * entry.getXIndex() + (slot - groupWidth) / 2 + barWidth * s;
                float right = left + barWidth;
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(BAR_SHADOW_COLOR);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float y = valueToY(entry.getVal(), axisMin, axisMax, content);
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(y, zeroY), right, Math.max(y, zeroY), paint);
                textPaint.setColor(LABEL_COLOR);
                float textY = entry.getVal() >= 0 ? y - dp(3) : y + textPaint.getTextSize() + dp(2);
                canvas.drawText(format(entry.getVal()), (left + right) / 2, textY, textPaint);
            }
        }

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }

        drawXLabels(canvas, content, slot, xTextSize, labelsTop);
        drawLegend(canvas, sets, pad);

        if (description != null && description.length() > 0) {
            textPaint.setTextSize(dp(9));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(Color.BLACK);
            canvas.drawText(description, getWidth() - getPaddingRight() - pad,
                    getHeight() - getPaddingBottom() - pad, textPaint);
        }
    }

    /**
     * Draws the x labels centred on their slots, skipping labels where they would overlap.
     */
    private void drawXLabels(Canvas canvas, RectF content, float slot, float textSize, boolean top) {
        List<String> labels = data.getXVals();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(LABEL_COLOR);
        float widest = 0f;
        for (String label : labels) {
            widest = Math.max(widest, textPaint.measureText(label == null ? "" : label));
        }
        int every = Math.max(1, (int) Math.ceil((widest + dp(4)) / slot));
        float y = top ? content.top - dp(4) : content.bottom + textSize + dp(2);
        for (int i = 0; i < labels.size(); i += every) {
            String label = labels.get(i);
            if (label != null) {
                canvas.drawText(label, content.left + slot * (i + 0.5f), y, textPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas, List<IBarDataSet> sets, float pad) {
        float formSize = dp(legend.getFormSize());
        textPaint.setTextSize(dp(10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(legend.getTextColor());
        float x = getPaddingLeft() + pad;
        float centerY = getHeight() - getPaddingBottom() - pad - Math.max(formSize, textPaint.getTextSize()) / 2;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : sets) {
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2, centerY, formSize / 2, paint);
            } else {
                canvas.drawRect(x, centerY - formSize / 2, x + formSize, centerY + formSize / 2, paint);
            }
            x += formSize + dp(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, centerY + textPaint.getTextSize() / 3, textPaint);
            x += textPaint.measureText(label) + dp(10);
        }
    }

    private void drawNoData(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(247, 189, 51));
        textPaint.setTextSize(dp(12));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawText(noDataText, cx, cy, textPaint);
        if (noDataTextDescription != null && noDataTextDescription.length() > 0) {
            canvas.drawText(noDataTextDescription, cx, cy + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }

    private int xCount() {
        if (data == null || data.getDataSets() == null || data.getDataSets().isEmpty()) {
            return 0;
        }
        int count = data.getXVals() == null ? 0 : data.getXVals().size();
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                count = Math.max(count, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        return count;
    }

    private static float valueToY(float value, float min, float max, RectF content) {
        return content.bottom - (value - min) / (max - min) * content.height();
    }

    /**
     * Rounds a raw axis step up to 1, 2, 5 or 10 times a power of ten.
     */
    private static float niceStep(float raw) {
        if (raw <= 0) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private static String format(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
