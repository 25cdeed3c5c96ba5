// Stand-in for the eroad CollapseCalendarView library (com.eroad.widget.calendar), which the Maven
// registry here does not serve; written from the project's callers only.
package com.eroad.widget.calendar.manager;

import org.joda.time.LocalDate;

/**
 * The state behind a CollapseCalendarView: the selected day, the month on show and the range of
 * days the calendar may move through. Each time a month comes on show (the first one included)
 * the OnMonthChangeListener gets it as "yyyy-MM"; showing the same month again does not repeat
 * the call.
 */
public class CalendarManager {

    public enum State {
        MONTH
    }

    public interface OnMonthChangeListener {

        /**
         * @param month     the month now on show, "yyyy-MM"
         * @param mSelected the selected day
         */
        void monthChange(String month, LocalDate mSelected);
    }

    private final State state;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selected;
    private LocalDate activeMonth;
    private String reportedMonth;
    private OnMonthChangeListener monthChangeListener;

    /**
     * @param selected the day selected at first; its month is shown first
     * @param minDate  first day the calendar may show
     * @param maxDate  last day the calendar may show
     */
    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.activeMonth = selected.withDayOfMonth(1);
    }

    public void setMonthChangeListener(OnMonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public State getState() {
        return state;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    /** First day of the month on show. */
    public LocalDate getActiveMonth() {
        return activeMonth;
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(minDate) && !date.isAfter(maxDate);
    }

    public boolean hasPrev() {
        return !activeMonth.minusDays(1).isBefore(minDate);
    }

    public boolean hasNext() {
        return !activeMonth.plusMonths(1).isAfter(maxDate);
    }

    public void prev() {
        if (hasPrev()) {
            activeMonth = activeMonth.minusMonths(1);
            notifyMonthShown();
        }
    }

    public void next() {
        if (hasNext()) {
            activeMonth = activeMonth.plusMonths(1);
            notifyMonthShown();
        }
    }

    /** Selects a day; the calendar moves to its month if it shows another one. */
    public void selectDay(LocalDate date) {
        selected = date;
        LocalDate month = date.withDayOfMonth(1);
        if (!month.equals(activeMonth)) {
            activeMonth = month;
            notifyMonthShown();
        }
    }

    /** Reports the month on show to the listener, unless it was the last one reported. */
    public void notifyMonthShown() {
        String month = activeMonth.toString("yyyy-MM");
        if (!month.equals(reportedMonth)) {
            reportedMonth = month;
            if (monthChangeListener != null) {
                monthChangeListener.monthChange(month, selected);
            }
        }
    }
}
