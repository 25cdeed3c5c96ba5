/*
 * Builds three equal-width NumberPicker wheels in a row, starting at today: years 1900 to 2100,
 * and months and days shown with two digits. Scrolling the year or month calls updateDayRange,
 * which sets the day wheel's maximum to that month's length. For example, February gives 29 in
 * 2024 and 28 in 2023. setDate parses the text strictly and calls updateDayRange itself, because
 * setting a value from code does not fire the change listeners. The wheels store month 1 to 12,
 * while getMonth returns it 0-based.
 */
package com.common.common.datapicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date wheels for year, month and day in one row, starting at today. The day wheel follows the
 * length of the chosen month.
 */
public class DatePicker extends LinearLayout {

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    private final NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.CHINA, "%02d", value);
        }
    };

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        yearPicker = addPicker(1900, 2100, now.get(Calendar.YEAR), null);
        monthPicker = addPicker(1, 12, now.get(Calendar.MONTH) + 1, twoDigits);
        // The first maximum is the length of the current month, so the starting day always fits.
        dayPicker = addPicker(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), twoDigits);
        // The day wheel has no listener, since changing the day never changes a month's length.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(monthLength);
        monthPicker.setOnValueChangedListener(monthLength);
    }

    /**
     * Adds one wheel of equal width to the row.
     */
    protected NumberPicker addPicker(int min, int max, int value, NumberPicker.Formatter formatter) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        if (formatter != null) {
            picker.setFormatter(formatter);
        }
        // Blocking descendant focus stops each wheel's text field from taking focus and opening
        // the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // A width of 0 with weight 1 gives every wheel an equal share of the row, including the
        // ones a subclass adds.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    protected NumberPicker.Formatter getTwoDigitsFormatter() {
        return twoDigits;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear removes the current time and day, so the day set to 1 next cannot roll the date
        // into another month; with day 31 left over, setting February would land in March.
        calendar.clear();
        // The wheel holds 1 to 12 while Calendar counts months from 0.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // Lowering the maximum also moves a day beyond it, e.g. 31 to 30, onto the last day.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /**
     * Month from 0 (January) to 11, as in Calendar.
     */
    public int getMonth() {
        return monthPicker.getValue() - 1;
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /**
     * The chosen date as "yyyy-MM-dd".
     */
    public String getDate() {
        // For example 2024, month index 4 and day 7 give "2024-05-07".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(), getMonth() + 1, getDay());
    }

    /**
     * Shows the date given as "yyyy-MM-dd"; other text leaves the wheels unchanged.
     */
    public void setDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // With strict parsing, text such as "2024-02-30" raises ParseException instead of rolling
        // over to March.
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            yearPicker.setValue(calendar.get(Calendar.YEAR));
            monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
            // The day range is updated before the day is set, so a day such as 31 fits when the
            // previous month was shorter.
            updateDayRange();
            dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
