package com.common.login;

import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;

import com.common.login.utils.CommentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The server-address settings screen: what it stores is the address every request goes to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void editedAddressIsUsedAndAClearedOneFallsBackToTheModesAddress() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager()
                .findFragmentById(android.R.id.content);
        // Before any edit, the default address is returned.
        assertEquals("http://app-server.example/", CommentUtils.getServer(activity));

        ((SwitchPreference) fragment.findPreference("host_category")).setChecked(true);
        ((EditTextPreference) fragment.findPreference("host_app_ip")).setText("backend.test");
        ((EditTextPreference) fragment.findPreference("host_app_port")).setText("8443");
        ((EditTextPreference) fragment.findPreference("host_app_name")).setText("yunfan");
        assertEquals("http://backend.test:8443/yunfan/", CommentUtils.getServer(activity));
        // The ip preference's summary follows its new value, so the screen shows what was stored.
        assertEquals("backend.test", fragment.findPreference("host_app_ip").getSummary());

        ((EditTextPreference) fragment.findPreference("host_app_ip")).setText("");
        ((EditTextPreference) fragment.findPreference("host_app_port")).setText("");
        ((EditTextPreference) fragment.findPreference("host_app_name")).setText("");
        // Empty values count as unset: with all three cleared, the default address returns even
        // though host_category is still on.
        assertEquals("http://app-server.example/", CommentUtils.getServer(activity));
    }
}
