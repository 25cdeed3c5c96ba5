// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not serve
// (it is published on JitPack only).
package com.github.mikephil.charting.data;

/**
 * One bar value at an x index (the index into BarData's x labels).
 */
public class BarEntry {
    private final float val;
    private final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
