/*
 * Edits the server connection settings on a preference screen and mirrors them into CommentUtils,
 * which holds the values the rest of the app reads. onCreate seeds the mode list and the text
 * fields from CommentUtils, then shows each stored value as its summary. While the screen is
 * resumed, a shared-preference listener keeps the summaries current and copies each edited field
 * into CommentUtils. A custom-host switch picks the source: on applies the typed fields and
 * disables the mode list, while off applies the selected mode's preset.
 */
package com.common.login;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.text.TextUtils;

import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;

public class SettingsFragment extends PreferenceFragment {
    private static final String PREF_HOST_FTP = "pref_host_ftp";
    private static final String PREF_HOST_APP = "pref_host_app";
    private static final String HOST_CATEGORY = "host_category";
    private static final String HOST_MODE = "host_mode";
    private static final String HOST_APP_IP = "host_app_ip";
    private static final String HOST_APP_PORT = "host_app_port";
    private static final String HOST_APP_NAME = "host_app_name";
    private static final String HOST_FTP_PASS = "host_ftp_pass";
    private static final String HOST_FTP_NAME = "host_ftp_name";
    private static final String HOST_FTP_IP = "host_ftp_ip";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initFirst, because findPreference finds nothing until the XML hierarchy
        // is loaded.
        addPreferencesFromResource(R.xml.pref_ip);
        // Seeding runs before onResume registers the listener, so these setText calls do not
        // re-enter it; the summary calls below then read the seeded values.
        initFirst();
        //---------------------------------处理显示--------------------------------------
        preferenceShowSummary(HOST_APP_IP);
        preferenceShowSummary(HOST_APP_NAME);
        preferenceShowSummary(HOST_APP_PORT);
        preferenceShowSummary(HOST_FTP_IP);
        preferenceShowSummary(HOST_FTP_NAME);
        preferenceShowSummary(HOST_FTP_PASS);
        preferenceShowSummary(HOST_MODE);
    }
    private void initFirst(){
        // Index 1 is the default for any model name not listed; for example, "dev" maps to index 2
        // and "inner" to 0.
        int value=1;
        String betWorkModel = CommentUtils.getBetWorkModel(getActivity());
        switch (betWorkModel){
            case "inner":
                value=0;
                break;
            case "dev":
                value=2;
                break;
            case "base":
                value=1;
                break;
        }
        ListPreference listPreference= (ListPreference) findPreference(HOST_MODE);
        // The index is applied only when no mode is stored yet, so an earlier choice wins; it also
        // gives the listener a value to parse later.
        if(listPreference.getValue()==null){
           listPreference.setValueIndex(value);
        }
        initEdit();
    }
    private void initEdit(){
        // EditTextPreference.setText also persists each value, so when the listener calls this, a
        // changed field raises another change event for its key, which writes the same value back
        // to CommentUtils.
        EditTextPreference appIp = (EditTextPreference) findPreference(HOST_APP_IP);
        appIp.setText(CommentUtils.getAppip(getActivity()));
        EditTextPreference appName = (EditTextPreference) findPreference(HOST_APP_NAME);
        appName.setText(CommentUtils.getAppname(getActivity()));
        EditTextPreference port = (EditTextPreference) findPreference(HOST_APP_PORT);
        port.setText(CommentUtils.getAppport(getActivity()));
        EditTextPreference ftpIp = (EditTextPreference) findPreference(HOST_FTP_IP);
        ftpIp.setText(CommentUtils.getFtpip(getActivity()));
        EditTextPreference ftpName = (EditTextPreference) findPreference(HOST_FTP_NAME);
        ftpName.setText(CommentUtils.getFtpname(getActivity()));
        EditTextPreference ftpPass = (EditTextPreference) findPreference(HOST_FTP_PASS);
        ftpPass.setText(CommentUtils.getFtppass(getActivity()));
}
    private void preferenceShowSummary(String preKey) {
        Preference preference = findPreference(preKey);
        // Uses an empty default, so a key that was never saved shows an empty summary.
        String value = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(preKey, "");
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int prefIndex = listPreference.findIndexOfValue(value);
            // A value that is not among the entry values, such as that empty default, gives a null
            // summary.
            preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
        } else if (preference instanceof RingtonePreference) {
            if (TextUtils.isEmpty(value)) {
                preference.setSummary("silent");
            } else {
                Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(value));
                if (ringtone == null) {
                    preference.setSummary(null);
                } else {
                    String name = ringtone.getTitle(preference.getContext());
                    preference.setSummary(name);
                }
            }
        } else {
            preference.setSummary(value);
        }
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only by weak reference.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            String value = "";
            Preference connectionPref = findPreference(key);
            Application application = getActivity().getApplication();
            switch (key) {
                case HOST_APP_IP:
                    value = sharedPreferences.getString(key, "");
                    connectionPref.setSummary(value);
                    CommentUtils.setAppip(application, value);
                    break;
                case HOST_APP_PORT:
                    value=sharedPreferences.getString(key, "");
                    connectionPref.setSummary(value);
                    CommentUtils.setAppport(application, value);
                    break;
                case HOST_APP_NAME:
                    value = sharedPreferences.getString(key, "");
                    connectionPref.setSummary(value);
                    CommentUtils.setAppname(application, value);
                    break;
                case HOST_FTP_IP:
                    value = sharedPreferences.getString(key, "");
                    connectionPref.setSummary(value);
                    CommentUtils.setFtpip(application, value);
                    break;
                case HOST_FTP_PASS:
                    value = sharedPreferences.getString(key, "");
                    connectionPref.setSummary(value);
                    CommentUtils.setFtppass(application, value);
                    break;
                case HOST_FTP_NAME:
                    value = sharedPreferences.getString(key, "");
                    connectionPref.setSummary(value);
                    CommentUtils.setFtpname(application, value);
                    break;
                case HOST_MODE:
                    value = sharedPreferences.getString(key, "");
                    ListPreference listPreference = (ListPreference) connectionPref;
                    int prefIndex = listPreference.findIndexOfValue(value);
                    connectionPref.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
                    // While the custom-host switch is on, the list is disabled, so only the
                    // summary changes and no preset overwrites the typed hosts.
                    if(!findPreference(HOST_MODE).isEnabled()) return;
                    // The stored value must parse as an integer; 0, 1 and 2 select a preset, and
                    // any other number applies nothing.
                    Integer mode = Integer.valueOf(listPreference.getValue());
                    setIpByMode(mode);
                    break;
                case HOST_CATEGORY:
                    boolean vf = sharedPreferences.getBoolean(key, false);
                    // Turning the switch on pushes the stored text fields into CommentUtils;
                    // turning it off reapplies the selected mode's preset, which also rewrites the
                    // fields.
                    if (vf) {
                        setIp(sharedPreferences.getString(HOST_APP_IP, ""), sharedPreferences.getString(HOST_APP_PORT, ""),
                                sharedPreferences.getString(HOST_APP_NAME, ""), sharedPreferences.getString(HOST_FTP_IP, ""),
                                sharedPreferences.getString(HOST_FTP_NAME, ""), sharedPreferences.getString(HOST_FTP_PASS, ""));
                    } else {
                        Integer selectedMode = Integer.valueOf(((ListPreference) findPreference(HOST_MODE)).getValue());
                        setIpByMode(selectedMode);
                    }
                    // Runs after the branch, so later mode changes stop at the enabled check above
                    // while the switch stays on.
                    findPreference(HOST_MODE).setEnabled(!sharedPreferences.getBoolean(key, false));
                    break;
            }
        }
    };
    /**
     * Maps index 0, 1 and 2 to "inner", "base" and "dev", the reverse of initFirst. It then writes
     * the host values and calls initEdit so the fields show them.
     */
    private void setIpByMode(Integer mode){
        switch (mode) {
            case 0:
                CommentUtils.setNetWorkModel(getActivity(), "inner");
                setIp("app-host.example", "", "", "203.0.113.10", "ftpuser", "FTP_PASSWORD_PLACEHOLDER");
                initEdit();
                break;
            case 1:
                CommentUtils.setNetWorkModel(getActivity(), "base");
                setIp("app-host.example", "", "", "203.0.113.10", "ftpuser", "FTP_PASSWORD_PLACEHOLDER");
                initEdit();
                break;
            case 2:
                CommentUtils.setNetWorkModel(getActivity(), "dev");
                setIp("app-host.example", "", "", "203.0.113.10", "ftpuser", "FTP_PASSWORD_PLACEHOLDER");
                initEdit();
                break;
        }
    }
    /**
     * Writes all six values to CommentUtils only and leaves the preferences untouched; callers
     * that need the fields updated call initEdit afterwards.
     */
    public void setIp(String appip, String appport, String appname, String ftpip, String ftpname, String ftppass) {
        Application application = getActivity().getApplication();
        CommentUtils.setAppip(application, appip);
        CommentUtils.setAppport(application, appport);
        CommentUtils.setAppname(application, appname);
        CommentUtils.setFtpip(application, ftpip);
        CommentUtils.setFtpname(application, ftpname);
        CommentUtils.setFtppass(application, ftppass);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tied to the resumed state, so changes made while paused are neither mirrored nor
        // summarised.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
