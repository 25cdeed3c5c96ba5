/*
 * The parent constructor builds the date wheels first, and this class then appends hour, minute
 * and second wheels to the same row. Each new wheel uses the parent's two-digit formatter and gets
 * an equal share of the width. getDate still returns only the date part.
 */
package com.common.common.datapicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * DatePicker with three more wheels for hour (0-23), minute and second, starting at now.
 */
public class TimePicker extends DatePicker {

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker secondPicker;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        // HOUR_OF_DAY gives the 24-hour value, which matches the 0 to 23 range.
        hourPicker = addPicker(0, 23, now.get(Calendar.HOUR_OF_DAY), getTwoDigitsFormatter());
        minutePicker = addPicker(0, 59, now.get(Calendar.MINUTE), getTwoDigitsFormatter());
        secondPicker = addPicker(0, 59, now.get(Calendar.SECOND), getTwoDigitsFormatter());
    }

    public int getHour() {
        return hourPicker.getValue();
    }

    public int getMinute() {
        return minutePicker.getValue();
    }

    public int getSecond() {
        return secondPicker.getValue();
    }
}
