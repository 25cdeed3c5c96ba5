/*
 * Full-screen picker screen that reads the year, month, day, hour, minute and second from a
 * TimePicker and returns them to the calling activity as two formatted strings. Nothing is
 * returned until the done text is tapped. The tap formats the values, stores them under the extras
 * "date1" and "date2" with RESULT_OK, and finishes the activity.
 */
package com.common.common.datapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.yunfan.R;

import java.util.Calendar;

public class SelectTimeActivity extends Activity {

    LinearLayout main;
    TimePicker timePicker;
    TextView wancheng;

    Calendar mCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);

        mCalendar = Calendar.getInstance();
        main = (LinearLayout) this.findViewById(R.id.main);
        // Alpha runs from 0 to 255, so 100 leaves the root background partly transparent over the
        // screen behind it.
        main.getBackground().setAlpha(100);
        timePicker = (TimePicker) this.findViewById(R.id.time_picker);
        wancheng = (TextView) this.findViewById(R.id.wancheng);

        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int year = timePicker.getYear();
                int month = timePicker.getMonth();
                int day = timePicker.getDay();
                int hour = timePicker.getHour();
                int min = timePicker.getMinute();
                int second = timePicker.getSecond();


                String date1 = "";
                String date2 = "";

                String months = "";
                String days = "";
                // The picker's month is treated as zero-based and shifted by one before it is
                // padded to two digits, while the day is padded as given: month 0 and day 7 become
                // "01" and "07".
                if (month + 1 < 10)
                    months = "0" + (month + 1);
                else months = "" + (month + 1);

                if (day < 10)
                    days = "0" + day;
                else days = "" + day;

                // Hour, minute and second are not padded, so 9:05:03 comes out as "9:5:3" in
                // date2.
                date1 = year + "年" + months + "月" + days + "日" + hour + "时" + min + "分" + second;
                date2 = year + "-" + months + "-" + days + " " + hour + ":" + min + ":" + second;

                Intent intent = new Intent();
                intent.putExtra("date1", date1);
                intent.putExtra("date2", date2);
                setResult(RESULT_OK, intent);
                SelectTimeActivity.this.finish();
            }
        });
    }
}
