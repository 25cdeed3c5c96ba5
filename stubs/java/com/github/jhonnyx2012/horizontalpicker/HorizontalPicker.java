// Stand-in for the HorizontalPicker library (com.github.jhonnyx2012.horizontalpicker), which the
// Maven registry here does not serve; written from the project's callers only.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.Days;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of days: it starts offset days before today and holds days days, seven of
 * them across the screen. Above it are the month of the selected day and a "今天" button that
 * selects today. The selected day is drawn on a circle in the date-selected colour and reported to
 * the DatePickerListener. Set it up with the setters, then call init().
 */
public class HorizontalPicker extends LinearLayout {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int WEEK_TEXT_COLOR = Color.parseColor("#999999");

    private int dateSelectedColor = Color.parseColor("#3F51B5");
    private int todayButtonTextColor = Color.parseColor("#3F51B5");
    private DatePickerListener listener;
    private int offset = 3;
    private int days = 120;

    private DateTime firstDay;
    private int selectedIndex = -1;
    private TextView monthView;
    private HorizontalScrollView scrollView;
    private final List<LinearLayout> cells = new ArrayList<>();

    public HorizontalPicker(Context context) {
        this(context, null);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public HorizontalPicker setDateSelectedColor(int dateSelectedColor) {
        this.dateSelectedColor = dateSelectedColor;
        return this;
    }

    public HorizontalPicker setTodayButtonTextColor(int todayButtonTextColor) {
        this.todayButtonTextColor = todayButtonTextColor;
        return this;
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Number of days before today that the strip starts with. */
    public HorizontalPicker setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /** Number of days in the strip. */
    public HorizontalPicker setDays(int days) {
        this.days = days;
        return this;
    }

    /** Builds the strip from the settings made so far; no day is selected yet. */
    public void init() {
        removeAllViews();
        cells.clear();
        selectedIndex = -1;
        firstDay = new DateTime().withTimeAtStartOfDay().minusDays(offset);
        int padding = dp(8);

        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding * 2, padding, padding * 2, padding);
        monthView = new TextView(getContext());
        monthView.setTextColor(TEXT_COLOR);
        monthView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(monthView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView todayButton = new TextView(getContext());
        todayButton.setText("今天");
        todayButton.setTextColor(todayButtonTextColor);
        todayButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        todayButton.setPadding(padding, padding / 2, padding, padding / 2);
        todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(new DateTime());
            }
        });
        header.addView(todayButton);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        int cellWidth = getResources().getDisplayMetrics().widthPixels / 7;
        int circle = dp(36);
        for (int i = 0; i < days; i++) {
            DateTime day = firstDay.plusDays(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, padding / 2, 0, padding);

            TextView weekView = new TextView(getContext());
            weekView.setText(WEEK_DAYS[day.getDayOfWeek() % 7]);
            weekView.setTextColor(WEEK_TEXT_COLOR);
            weekView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(weekView);

            TextView dayView = new TextView(getContext());
            dayView.setText(String.valueOf(day.getDayOfMonth()));
            dayView.setGravity(Gravity.CENTER);
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LayoutParams dayLp = new LayoutParams(circle, circle);
            dayLp.topMargin = padding / 2;
            cell.addView(dayView, dayLp);

            final int index = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            row.addView(cell, new LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            cells.add(cell);
        }
        scrollView.addView(row);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateCells();
    }

    /** Selects the given day, if the strip holds it, and reports it to the listener. */
    public void setDate(DateTime date) {
        if (firstDay == null) {
            return;
        }
        int index = Days.daysBetween(firstDay.toLocalDate(), date.toLocalDate()).getDays();
        if (index >= 0 && index < cells.size()) {
            select(index);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        updateCells();
        final View cell = cells.get(index);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(cell.getLeft() - (scrollView.getWidth() - cell.getWidth()) / 2, 0);
            }
        });
        if (listener != null) {
            listener.onDateSelected(firstDay.plusDays(index));
        }
    }

    private void updateCells() {
        DateTime shown = firstDay.plusDays(selectedIndex >= 0 ? selectedIndex : offset);
        monthView.setText(shown.getYear() + "年" + shown.getMonthOfYear() + "月");
        for (int i = 0; i < cells.size(); i++) {
            TextView dayView = (TextView) cells.get(i).getChildAt(1);
            if (i == selectedIndex) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(dateSelectedColor);
                dayView.setBackground(background);
                dayView.setTextColor(Color.WHITE);
            } else {
                dayView.setBackground(null);
                dayView.setTextColor(TEXT_COLOR);
            }
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
