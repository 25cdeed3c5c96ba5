/*
 * Shows an hour wheel and a minute wheel, fills them with 0–23 and 0–59, and preselects the
 * current local time. initViews inflates the picker layout, loads both lists, adds the layout to
 * this view, and then calls initTime. getSelectedTime joins the two selected values with a colon.
 */
package com.syrolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;

public class MyTimePickerView extends LinearLayout {

    private View contentView;
    private MyPickerView timeHour;
    private MyPickerView timeMin;
    private View bomLine;

    private Context mCtx;
    public MyTimePickerView(Context context) {
        super(context);
        mCtx = context;
        initViews();
    }

    public MyTimePickerView(Context context, AttributeSet attrs) {
        // The XML attributes are not read, so inflating from a layout gives the same view as
        // constructing it in code.
        this(context);
    }

    private void initViews() {
        contentView = LayoutInflater.from(mCtx).inflate(R.layout.view_nightschool_mypickerlayout,null);
        timeHour = (MyPickerView) contentView.findViewById(R.id.time_hour);
        timeMin = (MyPickerView) contentView.findViewById(R.id.time_min);

        List<String> hourList = new ArrayList<>();
        // The hour list holds the string of i at position i, from 0 to 23; the minute list below
        // does the same from 0 to 59.
        for (int i=0;i<=23;i++){
            hourList.add(String.valueOf(i));
        }
        timeHour.setData(hourList);

        List<String> minList = new ArrayList<>();
        for (int i=0;i<60;i++){
            minList.add(String.valueOf(i));
        }
        timeMin.setData(minList);

        List<String> amList = new ArrayList<>();
        amList.add("AM");
        amList.add("PM");
        amList.add("AM");
        amList.add("PM");
        amList.add("AM");
        amList.add("PM");
        addView(contentView);
        initTime();
    }

    public String getSelectedTime(){
        return timeHour.getSelected()+":"+timeMin.getSelected();
    }

    private void initTime(){
        // The hour and minute are passed as ints; since each list holds i at position i, the
        // number matches the entry with that value, e.g. 14:07 gives 14 and 7.
        LocalTime localTime = LocalTime.now();
        if (localTime.getHourOfDay()>23){
            timeHour.setSelected(localTime.getHourOfDay()-12);
        }else timeHour.setSelected(localTime.getHourOfDay());

        timeMin.setSelected(localTime.getMinuteOfHour());
    }
}
