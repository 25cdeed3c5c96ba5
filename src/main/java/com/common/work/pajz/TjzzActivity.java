/*
 * Shows a fixed screen titled N+1+1调解组织 using the activity_tjzz layout, with its xcbtn button
 * tinted in the theme color.
 */
package com.common.work.pajz;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.common.common.activity.MainContentActivity;
import com.jz.yunfan.R;

public class TjzzActivity extends MainContentActivity {


    @BindView(R.id.xcbtn)
    Button xcbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_tjzz);
        updateSuccessView();
        title.setText("N+1+1调解组织");
        xcbtn.setBackgroundColor(themeColor);
    }


}
