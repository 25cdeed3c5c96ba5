package com.syrolia.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.common.common.activity.MainContentActivity;
import com.jz.yunfan.R;

/**
 * 用户协议: the registration agreement, opened from the register screen; shows the agreement text
 * (a string resource) in a scrolling page under its title.
 */
public class RegisterXieYiActivity extends MainContentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_register_xieyi);
        title.setText("用户协议");
        TextView content = (TextView) findViewById(R.id.register_xieyi_content);
        content.setText(R.string.register_xieyi);
        // The text is local, so the page leaves its loading state straight away.
        updateSuccessView();
    }
}
