// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not serve
// (it is published on JitPack only).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * A set of bar values with its label and colour, as read by the chart.
 */
public interface IBarDataSet {
    /**
     * These are only four of MPAndroidChart's many methods.
     */
    String getLabel();

    int getColor();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
