/*
 * Lets the user pick a server mode or enter custom host settings, and mirrors every change into
 * CommentUtils. onCreate loads the preference screen, then seeds the mode list and edit fields
 * from CommentUtils and fills the summaries. onResume registers the listener, which reacts to each
 * changed key until onPause removes it. Choosing a mode writes a fixed host set through
 * setIpByMode and setIp. Turning on the custom flag instead copies the edited values and disables
 * the mode list. Values therefore flow both ways between the preference store and CommentUtils.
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

public class SettingsFragments extends PreferenceFragment {


    private static final String PREF_HOST_APP = "pref_host_app";
    private static final String PREF_HOST_FTP = "pref_host_ftp";
    /**
     * The keys from here down must match the keys in R.xml.pref_ip, because findPreference looks
     * preferences up by these strings and the casts below assume their types.
     */
    private static final String HOST_MODE = "host_mode";
    private static final String HOST_CATEGORY = "host_category";

    private static final String HOST_APP_IP = "host_app_ip";
    private static final String HOST_APP_NAME = "host_app_name";
    private static final String HOST_APP_PORT = "host_app_port";

    private static final String HOST_FTP_IP = "host_ftp_ip";
    private static final String HOST_FTP_NAME = "host_ftp_name";
    private static final String HOST_FTP_PASS = "host_ftp_pass";

    private static final String HOST_DH_IP = "host_dh_ip";
    private static final String HOST_DH_PORT = "host_dh_port";
    private static final String HOST_DH_USER = "host_dh_user";
    private static final String HOST_DH_PASS = "host_dh_pass";

    private static final String HOST_LIVE_IP = "host_live_ip";
    private static final String HOST_LIVE_PORT = "host_live_port";
    private static final String HOST_LIVE_NAME = "host_live_name";

    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners only
     * weakly, so a listener created inline in onResume could be collected and stop receiving
     * changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener listener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {

                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                      String key) {
                    // Every key named in the switch is cast and used in onCreate, so it exists on
                    // this screen by the time the listener is registered. Only the default branch
                    // can see a key with no preference here.
                    Preference connectionPref = findPreference(key);
                    boolean isCustom;
                    String value;
                    Integer typeValue;
                    CharSequence summary;
                    // getActivity() is non-null here only because the listener is registered
                    // between onResume and onPause, while the fragment is attached.
                    Application application=getActivity().getApplication();
                    switch (key) {
                        case HOST_MODE:
                            value = sharedPreferences.getString(key, "");
                            ListPreference listPref = (ListPreference) connectionPref;
                            // findIndexOfValue returns -1 for a value that is not among the entry
                            // values, and the summary is then cleared rather than indexing out of
                            // range.
                            int index = listPref.findIndexOfValue(value);
                            summary = index >= 0 ? listPref.getEntries()[index] : null;
                            connectionPref.setSummary(summary);
                            // The mode list is disabled while the custom flag is on (see the
                            // HOST_CATEGORY case). A mode change then only refreshes the summary
                            // and leaves the stored hosts alone.
                            if (!findPreference(HOST_MODE).isEnabled()) {
                                return;
                            }
                            // Entry values must be numeric strings, because Integer.valueOf throws
                            // NumberFormatException otherwise. For example, a value of "1" applies
                            // the "base" preset.
                            typeValue = Integer.valueOf(listPref.getValue());
                            setIpByMode(typeValue);
                            break;
                        case HOST_CATEGORY:
                            // The flag defaults to false when it was never stored, so the
                            // fixed-mode path is taken.
                            isCustom = sharedPreferences.getBoolean(HOST_CATEGORY, false);
                            if (isCustom) {
                                // In custom mode, the values last typed into the edit fields
                                // replace whatever preset was applied. They are passed in setIp's
                                // parameter order (app ip, port, name, then FTP, DH and live), and
                                // since every parameter is a String, a swapped argument would
                                // still compile.
                                setIp(sharedPreferences.getString(HOST_APP_IP, ""),
                                        sharedPreferences.getString(HOST_APP_PORT, ""),
                                        sharedPreferences.getString(HOST_APP_NAME, ""),
                                        sharedPreferences.getString(HOST_FTP_IP, ""),
                                        sharedPreferences.getString(HOST_FTP_NAME, ""),
                                        sharedPreferences.getString(HOST_FTP_PASS, ""),
                                        sharedPreferences.getString(HOST_DH_IP, ""),
                                        sharedPreferences.getString(HOST_DH_PORT, ""),
                                        sharedPreferences.getString(HOST_DH_USER, ""),
                                        sharedPreferences.getString(HOST_DH_PASS, ""),
                                        sharedPreferences.getString(HOST_LIVE_IP, ""),
                                        sharedPreferences.getString(HOST_LIVE_PORT, ""),
                                        sharedPreferences.getString(HOST_LIVE_NAME, "")
                                );
                            } else {
                                // Leaving custom mode re-applies the preset of the currently
                                // selected mode. This overwrites the custom values in CommentUtils
                                // and, through initEdit, in the edit fields.
                                typeValue = Integer.valueOf(((ListPreference) findPreference(HOST_MODE)).getValue());
                                setIpByMode(typeValue);
                            }
                            // The mode list is enabled exactly when the custom flag is false,
                            // which is the state the HOST_MODE case checks on later changes.
                            findPreference(HOST_MODE).setEnabled(!sharedPreferences.getBoolean(key, false));
                            break;
                        // Each per-field case shows the new text as the summary and forwards it to
                        // the matching CommentUtils setter with the application context.
                        case HOST_APP_IP:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setAppip(application,value);
                            break;
                        case HOST_APP_PORT:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setAppport(application,value);
                            break;
                        case HOST_APP_NAME:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setAppname(application,value);
                            break;
                        case HOST_FTP_IP:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setFtpip(application,value);
                            break;
                        case HOST_FTP_PASS:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setFtppass(application,value);
                            break;
                        case HOST_FTP_NAME:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setFtpname(application,value);
                            break;
                        case HOST_DH_IP:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setDhip(application,value);
                            break;
                        case HOST_DH_PORT:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setDhport(application,value);
                            break;
                        case HOST_DH_USER:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setDhuser(application,value);
                            break;
                        case HOST_DH_PASS:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setDhpass(application,value);
                            break;
                        case HOST_LIVE_IP:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setAppLiveBdIp(application,value);
                            break;
                        case HOST_LIVE_PORT:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setAppLiveBdPort(application,value);
                            break;
                        case HOST_LIVE_NAME:
                            value = sharedPreferences.getString(key, "");
                            connectionPref.setSummary(value);
                            CommentUtils.setAppLiveBdName(application,value);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * Maps the list index to a network model name and a fixed host set: 0 is "inner", 1 is "base"
     * and 2 is "dev". The three branches pass identical host values, so only the stored model name
     * differs between them.
     */
    private void setIpByMode(Integer type) {
        switch (type){
            case 0:
                CommentUtils.setNetWorkModel(getActivity(),"inner");
                setIp("app-server.example",
                        "",
                        "",
                        "203.0.113.10",
                        "demo_ftp_user",
                        "FTP_PASSWORD_PLACEHOLDER",
                        "203.0.113.20",
                        "9000",
                        "demo_video_user",
                        "VIDEO_PASSWORD_PLACEHOLDER",
                        "203.0.113.30",
                        "8081",
                "hls");

                // Refreshes the edit fields from CommentUtils so the screen shows the preset just
                // stored. setText persists each value, so for every field that changed, the
                // listener runs again and writes the same value back to CommentUtils.
                initEdit();
                break;
            case 1:
                CommentUtils.setNetWorkModel(getActivity(),"base");
                setIp("app-server.example",
                        "",
                        "",
                        "203.0.113.10",
                        "demo_ftp_user",
                        "FTP_PASSWORD_PLACEHOLDER",
                        "203.0.113.20",
                        "9000",
                        "demo_video_user",
                        "VIDEO_PASSWORD_PLACEHOLDER",
                        "203.0.113.30",
                        "8081",
                        "hls");
                initEdit();
                break;
            case 2:
                CommentUtils.setNetWorkModel(getActivity(),"dev");
                setIp("app-server.example",
                        "",
                        "",
                        "203.0.113.10",
                        "demo_ftp_user",
                        "FTP_PASSWORD_PLACEHOLDER",
                        "203.0.113.20",
                        "9000",
                        "demo_video_user",
                        "VIDEO_PASSWORD_PLACEHOLDER",
                        "203.0.113.30",
                        "8081",
                        "hls");
                initEdit();
                break;
                // Any other index changes neither the model nor the hosts.
                default:
                    break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过资源ID 添加Preference
        addPreferencesFromResource(R.xml.pref_ip);
        // This must follow addPreferencesFromResource, because it looks up the preferences that
        // the resource creates. The listener is not registered until onResume, so the setText
        // calls inside do not reach it.
        initFirst();
        // 更新preference 的summary
        preferenceShowSummary(HOST_APP_IP);
        // HOST_MODE is included below so the list shows the label of its selected entry rather
        // than the raw value.
        preferenceShowSummary(HOST_APP_NAME);
        preferenceShowSummary(HOST_APP_PORT);
        preferenceShowSummary(HOST_FTP_IP);
        preferenceShowSummary(HOST_FTP_NAME);
        preferenceShowSummary(HOST_FTP_PASS);
        preferenceShowSummary(HOST_MODE);
        preferenceShowSummary(HOST_DH_IP);
        preferenceShowSummary(HOST_DH_PORT);
        preferenceShowSummary(HOST_DH_USER);
        preferenceShowSummary(HOST_DH_PASS);
        preferenceShowSummary(HOST_LIVE_IP);
        preferenceShowSummary(HOST_LIVE_PORT);
        preferenceShowSummary(HOST_LIVE_NAME);


    }

    /**
     * Chooses the initial mode from the model name stored in CommentUtils. "inner" gives index 0,
     * "base" gives 1, "dev" gives 2, and any other name keeps the default of 1. A switch on a null
     * String throws NullPointerException, so the stored model must not be null.
     */
    private void initFirst(){
        String stringModel=CommentUtils.getBetWorkModel(getActivity());
        int selectValue=1;
        switch (stringModel){
            case "inner":
                selectValue=0;
                break;
            case "base":
                selectValue=1;
            break;
            case "dev":
                selectValue=2;
            break;
    }
        ListPreference listPref = (ListPreference) findPreference(HOST_MODE);
        // Only an unset list is seeded, so a mode already saved from this screen survives
        // reopening even if the stored model name differs. For example, "dev" selects the third
        // entry value only on first use.
        if(listPref.getValue()==null){
            listPref.setValueIndex(selectValue);
        }
        // Runs on every creation, so the edit fields always start from CommentUtils rather than
        // from earlier text in the preference store.
        initEdit();
    }

    /**
     * Copies every host value from CommentUtils into the edit fields. setText also persists each
     * one to the preference store, which is what preferenceShowSummary and the custom-mode case
     * later read back.
     */
    private void initEdit(){
        ((EditTextPreference)findPreference(HOST_APP_IP)).setText(CommentUtils.getAppip(getActivity()));
        ((EditTextPreference)findPreference(HOST_APP_NAME)).setText(CommentUtils.getAppname(getActivity()));
        ((EditTextPreference)findPreference(HOST_APP_PORT)).setText(CommentUtils.getAppport(getActivity()));

        ((EditTextPreference)findPreference(HOST_FTP_IP)).setText(CommentUtils.getFtpip(getActivity()));
        ((EditTextPreference)findPreference(HOST_FTP_NAME)).setText(CommentUtils.getFtpname(getActivity()));
        ((EditTextPreference)findPreference(HOST_FTP_PASS)).setText(CommentUtils.getFtppass(getActivity()));

        ((EditTextPreference)findPreference(HOST_DH_IP)).setText(CommentUtils.getDhip(getActivity()));
        ((EditTextPreference)findPreference(HOST_DH_PORT)).setText(CommentUtils.getDhport(getActivity()));
        ((EditTextPreference)findPreference(HOST_DH_USER)).setText(CommentUtils.getDhuser(getActivity()));
        ((EditTextPreference)findPreference(HOST_DH_PASS)).setText(CommentUtils.getDhpass(getActivity()));
        ((EditTextPreference)findPreference(HOST_LIVE_IP)).setText(CommentUtils.getLivebroadcastAppIp(getActivity()));
        ((EditTextPreference)findPreference(HOST_LIVE_PORT)).setText(CommentUtils.getLivebroadcastAppport(getActivity()));
        ((EditTextPreference)findPreference(HOST_LIVE_NAME)).setText(CommentUtils.getLivebroadcastAppName(getActivity()));
    }



    /**
     * Sets the displayed summary for one key from its stored string. A list preference shows its
     * entry label, a ringtone preference shows a title, and any other type shows the raw text.
     */
    private void preferenceShowSummary(String preKey) {
        Preference preference = findPreference(preKey);
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());


        // getString throws ClassCastException if the key holds a non-string value, so only
        // string-backed keys may be passed here; the boolean HOST_CATEGORY is never passed. An
        // absent key yields an empty string.
        String stringValue = sharedPreferences.getString(preKey, "");
        //判断preference属于哪个类型，因为列表类型的 preference显示当前已选中的item 内容作为summary
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            // For example, a stored value equal to the second entry value gives index 1 and shows
            // the second entry label. An unknown value gives -1 and clears the summary.
            preference.setSummary(prefIndex >= 0 ? listPreference.getEntries()[prefIndex] : null);
        } else if (preference instanceof RingtonePreference) {
            if (TextUtils.isEmpty(stringValue)) {
                // empty values correspond to 'silent' (no ringtone).
                preference.setSummary("silent");
            } else {
                // Resolves the stored URI string to a ringtone so its title, not the URI, is
                // shown.
                Ringtone ringtone = RingtoneManager.getRingtone(
                        preference.getContext(), Uri.parse(stringValue));

                if (ringtone == null) {
                    // clear the summary.
                    preference.setSummary(null);
                } else {
                    String name = ringtone.getTitle(preference.getContext());
                    preference.setSummary(name);
                }
            }
        } else {
            // EditTextPreference and any other type show the stored text as is, including an empty
            // string.
            preference.setSummary(stringValue);
        }
    }

    /**
     * 注册preference 变化监听器
     */
    @Override
    public void onResume() {
        // The listener is active only while the fragment is resumed. Changes made while it is
        // paused are neither mirrored into CommentUtils nor shown in the summaries.
        super.onResume();
        // 注册监听器
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 取消注册preference 变化监听器
     */
    @Override
    public void onPause() {
        // Removal matches the registration because the same listener field object is passed both
        // times.
        super.onPause();
        // 取消注册监听器
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
                listener);
    }


    /**
     * Stores all host settings through CommentUtils.
     */
    public void setIp(String appip, String appport, String appname,
                      String ftpip, String ftpname, String ftppass,
                      String dhip, String dhport, String dhuser, String dhpass,
                      String live_ip, String live_port, String live_name
    ) {
        // Every argument is passed on unchanged, including empty strings, so the presets hand
        // CommentUtils an empty app port and app name.
        Application application=getActivity().getApplication();
        CommentUtils.setAppip(application,appip);
        CommentUtils.setAppport(application,appport);
        CommentUtils.setAppname(application,appname);

        CommentUtils.setFtpip(application,ftpip);
        CommentUtils.setFtpname(application,ftpname);
        CommentUtils.setFtppass(application,ftppass);

        CommentUtils.setDhip(application,dhip);
        CommentUtils.setDhport(application,dhport);
        CommentUtils.setDhuser(application,dhuser);
        CommentUtils.setDhpass(application,dhpass);

        CommentUtils.setAppLiveBdIp(application,live_ip);
        CommentUtils.setAppLiveBdPort(application,live_port);
        CommentUtils.setAppLiveBdName(application,live_name);

    }

}
