// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the Maven registry does not serve
// (it is published on JitPack only).
package com.github.mikephil.charting.components;

/**
 * The legend drawn under the chart: one coloured form and label per data set.
 */
public class Legend {

    /**
     * Unlike MPAndroidChart 2.x, this stub has no LINE form.
     */
    public enum LegendForm {
        SQUARE, CIRCLE
    }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private int textColor = 0xFF000000;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /**
     * Size of the form in dp.
     */
    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public LegendForm getForm() {
        return form;
    }

    public float getFormSize() {
        return formSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
