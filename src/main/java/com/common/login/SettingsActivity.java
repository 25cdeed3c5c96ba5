/*
 * Shows the server address settings by putting a SettingsFragments screen in place of the
 * activity's root content, with no layout of its own.
 */
package com.common.login;

import android.app.Activity;
import android.os.Bundle;

/**
 * 服务器地址设置页面，内容为 SettingsFragments
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务器设置");
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragments())
                .commit();
    }
}
