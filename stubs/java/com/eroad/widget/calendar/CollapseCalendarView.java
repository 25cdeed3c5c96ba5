// Stand-in for the eroad CollapseCalendarView library (com.eroad.widget.calendar), which the Maven
// registry here does not serve; written from the project's callers only.
package com.eroad.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eroad.widget.calendar.manager.CalendarManager;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * A month calendar: a title with the month (arrows on both sides move to the previous / next
 * month), the week day names and the days of the month. Tapping a day selects it and reports it
 * to the OnDateSelect. Days named in the setArrayData object ("yyyy-MM-dd" keys, each holding
 * {"type": ...}) get a dot: green for type "2", blue for any other type. showChinaDay(true) adds
 * the lunar day under each day number.
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int DISABLED_COLOR = Color.parseColor("#CCCCCC");
    private static final int LUNAR_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#3F8CFF");
    private static final int TODAY_COLOR = Color.parseColor("#FF6A3D");
    private static final int POINT_BLUE = Color.parseColor("#3F8CFF");
    private static final int POINT_GREEN = Color.parseColor("#2DBE60");
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private CalendarManager manager;
    private OnDateSelect dateSelectListener;
    private OnTitleClickListener titleClickListener;
    private JSONObject arrayData = new JSONObject();
    private boolean showChinaDay;

    private final TextView titleView;
    private final TextView prevView;
    private final TextView nextView;
    private final MonthView monthView;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = dp(10);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        prevView = headerText("<");
        titleView = headerText("");
        nextView = headerText(">");
        prevView.setPadding(padding * 2, padding, padding * 2, padding);
        nextView.setPadding(padding * 2, padding, padding * 2, padding);
        prevView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.prev();
                    refresh();
                }
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.next();
                    refresh();
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick();
                }
            }
        });
        header.addView(prevView);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(nextView);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        for (String name : WEEK_DAYS) {
            TextView day = new TextView(context);
            day.setText(name);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(LUNAR_COLOR);
            day.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            day.setPadding(0, padding / 2, 0, padding / 2);
            weekRow.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the manager's month and reports it through the manager if it is new. */
    public void init(CalendarManager manager) {
        this.manager = manager;
        refresh();
        manager.notifyMonthShown();
    }

    public void setDateSelectListener(OnDateSelect dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /** Whether each day also shows its lunar (Chinese calendar) day. */
    public void showChinaDay(boolean show) {
        this.showChinaDay = show;
        monthView.requestLayout();
        monthView.invalidate();
    }

    /** The days to mark: "yyyy-MM-dd" keys, each holding an object with a "type". */
    public void setArrayData(JSONObject arrayData) {
        this.arrayData = arrayData;
        monthView.invalidate();
    }

    private void refresh() {
        if (manager == null) {
            return;
        }
        LocalDate month = manager.getActiveMonth();
        titleView.setText(month.getYear() + "年" + month.getMonthOfYear() + "月");
        prevView.setVisibility(manager.hasPrev() ? VISIBLE : INVISIBLE);
        nextView.setVisibility(manager.hasNext() ? VISIBLE : INVISIBLE);
        monthView.requestLayout();
        monthView.invalidate();
    }

    private TextView headerText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onDayTapped(LocalDate date) {
        if (!manager.isInRange(date)) {
            return;
        }
        manager.selectDay(date);
        refresh();
        if (dateSelectListener != null) {
            dateSelectListener.onDateSelected(date);
        }
    }

    /** Lunar day name, or the lunar month name on its first day. */
    private static String lunarText(LocalDate date) {
        ChineseCalendar chinese = new ChineseCalendar(date.toDate());
        int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            String[] months = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
            String leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
            return leap + months[chinese.get(ChineseCalendar.MONTH)] + "月";
        }
        String[] digits = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        if (day <= 10) {
            return "初" + digits[day - 1];
        }
        if (day < 20) {
            return "十" + digits[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + digits[day - 21];
        }
        return "三十";
    }

    /** The grid of days of the month on show, Sunday first. */
    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int touchSlop;
        private float downX;
        private float downY;

        MonthView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            paint.setTextAlign(Paint.Align.CENTER);
        }

        private int leadingBlanks() {
            return manager.getActiveMonth().getDayOfWeek() % 7;
        }

        private int rows() {
            if (manager == null) {
                return 0;
            }
            int days = manager.getActiveMonth().dayOfMonth().getMaximumValue();
            return (leadingBlanks() + days + 6) / 7;
        }

        private int rowHeight() {
            return dp(showChinaDay ? 52 : 44);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, resolveSize(rows() * rowHeight(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (manager == null) {
                return;
            }
            LocalDate first = manager.getActiveMonth();
            LocalDate today = LocalDate.now();
            LocalDate selected = manager.getSelectedDay();
            int days = first.dayOfMonth().getMaximumValue();
            float cellWidth = getWidth() / 7f;
            int rowHeight = rowHeight();
            float radius = Math.min(cellWidth, rowHeight) / 2 - dp(3);
            for (int i = 0; i < days; i++) {
                LocalDate date = first.plusDays(i);
                int cell = leadingBlanks() + i;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = (cell / 7 + 0.5f) * rowHeight;
                boolean isSelected = date.equals(selected);
                if (isSelected) {
                    paint.setColor(SELECTED_COLOR);
                    canvas.drawCircle(cx, cy, radius, paint);
                }

                int textColor = !manager.isInRange(date) ? DISABLED_COLOR
                        : isSelected ? Color.WHITE
                        : date.equals(today) ? TODAY_COLOR : TEXT_COLOR;
                float numberY = showChinaDay ? cy - dp(2) : cy + dp(5);
                paint.setColor(textColor);
                paint.setTextSize(dp(15));
                canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, numberY, paint);
                float markY = cy + dp(12);
                if (showChinaDay) {
                    paint.setColor(isSelected ? Color.WHITE : LUNAR_COLOR);
                    paint.setTextSize(dp(10));
                    canvas.drawText(lunarText(date), cx, cy + dp(12), paint);
                    markY = cy + dp(19);
                }

                String key = date.toString("yyyy-MM-dd");
                if (arrayData.has(key)) {
                    JSONObject item = arrayData.optJSONObject(key);
                    String type = item == null ? "" : item.optString("type");
                    paint.setColor("2".equals(type) ? POINT_GREEN : POINT_BLUE);
                    canvas.drawCircle(cx, markY, dp(2.5f), paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return manager != null;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                        int column = (int) (event.getX() / (getWidth() / 7f));
                        int row = (int) (event.getY() / rowHeight());
                        int index = row * 7 + Math.min(6, column) - leadingBlanks();
                        LocalDate first = manager.getActiveMonth();
                        if (index >= 0 && index < first.dayOfMonth().getMaximumValue()) {
                            onDayTapped(first.plusDays(index));
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
