// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not serve
// (it is published on JitPack only).
package com.github.mikephil.charting.components;

/**
 * The x axis: where its labels go, their size and whether vertical grid lines are drawn.
 */
public class XAxis {

    /**
     * Unlike MPAndroidChart, lacks BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private float textSize = 10f;
    private boolean drawGridLines = true;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Label text size in dp.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }
}
