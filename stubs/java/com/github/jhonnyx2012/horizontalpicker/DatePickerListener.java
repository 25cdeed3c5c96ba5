// Stand-in for the HorizontalPicker library (com.github.jhonnyx2012.horizontalpicker), which the
// Maven registry here does not serve; written from the project's callers only.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

/**
 * Told when a day of the HorizontalPicker is selected (by a tap, the today button or setDate).
 */
public interface DatePickerListener {

    /** @param dateSelected the selected day, at the start of that day */
    void onDateSelected(DateTime dateSelected);
}
