package com.common.common.datapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jz.yunfan.R;

/**
 * Date picker screen: starts at the "date" extra ("yyyy-MM-dd", today when absent or not a date)
 * and returns RESULT_OK with the chosen date as "yyyy-MM-dd" in "date2".
 */
public class LightThemeActivity extends Activity {

    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_theme);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        String date = getIntent().getStringExtra("date");
        // A missing or empty extra keeps today's date, and setDate keeps it for unparseable text
        // as well.
        if (!TextUtils.isEmpty(date)) {
            datePicker.setDate(date);
        }
        findViewById(R.id.wancheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result carries only the date from getDate.
                intent.putExtra("date2", datePicker.getDate());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data is returned on cancel; the back key also leaves RESULT_CANCELED by
                // default.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
