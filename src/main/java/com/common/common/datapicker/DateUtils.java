package com.common.common.datapicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bounds of the week (Monday to Sunday) that holds a date, as "yyyy-MM-dd".
 */
public class DateUtils {

    /**
     * Monday of the week of date, e.g. 2024-05-15 (a Wednesday) gives "2024-05-13".
     */
    public static String firstDay(Date date) {
        return format(weekDay(date, Calendar.MONDAY));
    }

    /**
     * Sunday of the week of date, e.g. 2024-05-15 gives "2024-05-19".
     */
    public static String lastDay(Date date) {
        return format(weekDay(date, Calendar.SUNDAY));
    }

    private static Calendar weekDay(Date date, int dayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        // Monday as first day keeps DAY_OF_WEEK within Monday to Sunday; with a Sunday-first
        // calendar, SUNDAY would give the Sunday before.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return calendar;
    }

    private static String format(Calendar calendar) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
