/*
 * Turns an EMM policy JSON string into sandbox settings kept by ConfigManager. parseEmmPolicy
 * builds the root object and hands each top-level section to its own parser. Those parsers read
 * fields with the lenient opt accessors, which yield "" or 0 for absent keys, and most then pass
 * the result to a ConfigManager setter. A full policy covers the screenshot, watermark, file,
 * network, share and clipboard sections, while a partial one touches only the other-app clipboard
 * and share settings. Root text that is not valid JSON is logged and changes no setting.
 */
package com.garsadex.sandbox.policy;

import android.text.TextUtils;

import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.common.util.ColorUtils;
import com.garsadex.sandbox.config.WatermarkBean;
import com.garsadex.sdk.utils.SFLogN;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyParser {

    private static final String TAG = "PolicyParser";

    // 截屏
    private static final String KEY_POLICY_SCREENSHOT = "screenShot";
    /**
     * Every section's switch counts as on only when this key holds exactly "on"; see isSwitchOn.
     */
    private static final String KEY_ON_OFF = "on-off";
    private static final String ON = "on";

    // 水印
    private static final String KEY_POLICY_WATERMARK = "waterMark";
    /**
     * The "settings" key is shared: the file, network, share and clipboard sections read their
     * nested settings object through this same constant.
     */
    private static final String KEY_WATERMARK_SETTINGS = "settings";
    private static final String KEY_WATERMARK_CONTENT = "waterMarkContent";
    private static final String KEY_WATERMARK_CONTENTCOLOR = "waterMarkContentColor";
    private static final String KEY_WATERMARK_CONTENTOPACITY = "waterMarkContentOpacity";
    private static final String KEY_WATERMARK_BORDERCOLOR = "waterMarkBorderColor";
    private static final String KEY_WATERMARK_BORDEROPACITY = "waterMarkBorderOpacity";
    private static final String KEY_WATERMARK_FONTSIZE = "waterMarkFontSize";
    private static final String KEY_WATERMARK_BORDER_SIZE = "waterMarkBorderSize";
    private static final String KEY_WATERMARK_GRADIENT = "waterMarkGradient";
    private static final String KEY_WATERMARK_INTERVALX = "waterMarkIntervalX";
    private static final String KEY_WATERMARK_INTERVALY = "waterMarkIntervalY";
    private static final String KEY_WATERMARK_USER_NAME = "waterMarkUserName";
    private static final String KEY_WATERMARK_TIMESTAMP_ON_OFF = "waterMarkTimestampOnOff";

    // 文件
    private static final String KEY_POLICY_FILEISOLATION = "fileIsolation";

    private static final String KEY_FILEISOLATION_DOMAINFILE = "domainFile";

    // 网络
    private static final String KEY_POLICY_NETWORKISOLATION = "networkIsolation";
    /**
     * Read with optInt, so a missing or non-numeric mode becomes 0; the same holds for the share
     * and clipboard modes.
     */
    private static final String KEY_NETWORKISOLATION_MODE = "mode";
    private static final String KEY_NETWORKISOLATION_ALLOWADDR = "allowAddr";

    // 共享
    private static final String KEY_POLICY_SHAREISOLATION = "shareIsolation";
    private static final String KEY_SHAREISOLATION_MODE = "mode";
    private static final String KEY_SHAREISOLATION_WHITELIST = "whiteList";
    /**
     * The share whitelist path is settings, then whiteList, then an "android" array of package
     * names.
     */
    private static final String KEY_WHITELIST_ANDROID = "android";

    // 剪切板
    private static final String KEY_POLICY_CLIPBOARDISOLATION = "clipboardIsolation";
    private static final String KEY_CLIPBOARDISOLATION_MODE = "mode";
    /**
     * Read as an int from the clipboard settings object; it is 0 when that object or the key is
     * missing.
     */
    private static final String KEY_CLIPBOARDISOLATION_ALLOWCOPYSIZE = "allowCopySize";

    public static final PolicyParser getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder class: the JVM builds INSTANCE on the first getInstance call, so creation is lazy and
     * thread-safe without locks.
     */
    private static final class InstanceHolder {
        public static final PolicyParser INSTANCE = new PolicyParser();
    }

    private PolicyParser() {
    }

    /**
     * An empty or null string only logs a warning. With fullPolicy false, the two other-app
     * parsers run even when their sections are absent, so those settings are reset to defaults.
     * With true, each section present is parsed and absent ones are skipped by their parsers.
     */
    public void parseEmmPolicy(String emmPolicy, boolean fullPolicy) {
        if (TextUtils.isEmpty(emmPolicy)) {
            SFLogN.warn(TAG, "can not get emmPolicy");
            return;
        }
        SFLogN.info(TAG, "emm policy :{ %s }", emmPolicy);
        JSONObject rootJsonObject;
        try {
            rootJsonObject = new JSONObject(emmPolicy);
            if (!fullPolicy) {
                JSONObject clipboardIsolation = rootJsonObject.optJSONObject(KEY_POLICY_CLIPBOARDISOLATION);
                parseOtherAppClipboardIsolation(clipboardIsolation);

                JSONObject shareIsolation = rootJsonObject.optJSONObject(KEY_POLICY_SHAREISOLATION);
                parseOtherAppShareIsolation(shareIsolation);
                // The partial branch returns here, so none of the full-policy sections below are
                // read.
                return;
            }

            // 截屏
            JSONObject screenShot = rootJsonObject.optJSONObject(KEY_POLICY_SCREENSHOT);
            parseScreenShot(screenShot);
            SFLogN.info(TAG, "screenShort policy : " + screenShot);

            // 水印
            JSONObject waterMark = rootJsonObject.optJSONObject(KEY_POLICY_WATERMARK);
            parseWaterMark(waterMark);
            SFLogN.info(TAG, "waterMark policy : " + waterMark);

            // 文件
            JSONObject fileIsolation = rootJsonObject.optJSONObject(KEY_POLICY_FILEISOLATION);
            parseFileIsolation(fileIsolation);
            SFLogN.info(TAG, "fileIsolation policy : " + fileIsolation);

            // 网络
            JSONObject networkIsolation = rootJsonObject.optJSONObject(KEY_POLICY_NETWORKISOLATION);
            parseNetworkIsolation(networkIsolation);
            SFLogN.info(TAG, "networkIsolation policy : " + networkIsolation);

            // 磨砂
            JSONObject backgroudBlur = rootJsonObject.optJSONObject("backgroudBlur");
            // The blur section is only logged; no setting comes from it.
            SFLogN.info(TAG, "backgroudBlur policy : " + backgroudBlur);

            // 共享
            JSONObject shareIsolation = rootJsonObject.optJSONObject(KEY_POLICY_SHAREISOLATION);
            parseShareIsolation(shareIsolation);
            SFLogN.info(TAG, "shareIsolation policy : " + shareIsolation);

            // 剪贴板
            JSONObject clipboardIsolation = rootJsonObject.optJSONObject(KEY_POLICY_CLIPBOARDISOLATION);
            parseClipboardIsolation(clipboardIsolation);
            SFLogN.info(TAG, "clipboardIsolation policy : " + clipboardIsolation);
        } catch (JSONException e) {
            // Only the root parse can throw this here, because the section parsers use opt
            // accessors and the file parser catches its own errors, so nothing was stored.
            SFLogN.error(TAG, "parseEmmPolicy error,emmPolicy can not convert to json", e);
        }

    }

    /**
     * An absent section keeps the stored capture setting; a switch other than "on" passes false.
     */
    public void parseScreenShot(JSONObject screenShot) {
        if (null == screenShot) {
            return;
        }
        String screenShotSwitchStatus = screenShot.optString(KEY_ON_OFF);
        ConfigManager.setCaptureScreenConfig(isSwitchOn(screenShotSwitchStatus));
    }

    /**
     * A missing settings object is swapped for an empty one, so every field reads as "" and a bean
     * is still built and stored along with the switch.
     */
    public void parseWaterMark(JSONObject waterMark) {
        if (null == waterMark) {
            return;
        }
        String waterMarkSwitchStatus = waterMark.optString(KEY_ON_OFF);

        JSONObject settings = waterMark.optJSONObject(KEY_WATERMARK_SETTINGS);
        if (null == settings) {
            settings = new JSONObject();
        }
        String content = settings.optString(KEY_WATERMARK_CONTENT);
        String contentColor = settings.optString(KEY_WATERMARK_CONTENTCOLOR);
        String contentOpacity = settings.optString(KEY_WATERMARK_CONTENTOPACITY);
        String borderColor = settings.optString(KEY_WATERMARK_BORDERCOLOR);
        String borderOpacity = settings.optString(KEY_WATERMARK_BORDEROPACITY);
        String fontSize = settings.optString(KEY_WATERMARK_FONTSIZE);
        String borderSize = settings.optString(KEY_WATERMARK_BORDER_SIZE);
        String gradient = settings.optString(KEY_WATERMARK_GRADIENT);
        String intervalX = settings.optString(KEY_WATERMARK_INTERVALX);
        String intervalY = settings.optString(KEY_WATERMARK_INTERVALY);
        String userName = settings.optString(KEY_WATERMARK_USER_NAME);
        String timestampOnOff = settings.optString(KEY_WATERMARK_TIMESTAMP_ON_OFF);

        WatermarkBean watermarkBean = new WatermarkBean();
        watermarkBean.setText(content);
        // ColorUtils merges the opacity string and the colour string into one colour value, once
        // for the text and once for the border.
        watermarkBean.setTextColor(ColorUtils.parseAlphaColor(contentOpacity, contentColor));
        watermarkBean.setTextSize(fontSize);
        watermarkBean.setBorderColor(ColorUtils.parseAlphaColor(borderOpacity, borderColor));
        watermarkBean.setBorderSize(borderSize);
        watermarkBean.setGradient(gradient);
        watermarkBean.setHorizontalSpacing(intervalX);
        watermarkBean.setLineSpacing(intervalY);
        watermarkBean.setUserName(userName);
        watermarkBean.setTimeStampOn(isSwitchOn(timestampOnOff));
        // The user name is shown only when one is given: a non-empty value shows it, while "" or a
        // missing key hides it.
        if (!TextUtils.isEmpty(userName)) {
            SFLogN.info(TAG, "waterMarkUserName show");
            watermarkBean.setShowUserName(true);
        } else {
            SFLogN.info(TAG, "waterMarkUserName hidden");
            watermarkBean.setShowUserName(false);
        }

        // The switch and bean are stored together, so the bean is saved even when the watermark is
        // off.
        ConfigManager.setWaterMarkConfig(isSwitchOn(waterMarkSwitchStatus), watermarkBean);
    }

    /**
     * The enable flag comes from ConfigManager, not from this section. The policy supplies only
     * domainFile, where any non-zero value means true: 2 gives true, and a missing settings object
     * gives 0, so false.
     */
    public void parseFileIsolation(JSONObject fileIsolation) {
        if (null == fileIsolation) {
            return;
        }
        boolean fileIsolationEnableStatus = ConfigManager.getFileIsolationEnableStatus();

        JSONObject settings = fileIsolation.optJSONObject(KEY_WATERMARK_SETTINGS);
        // optInt coerces a numeric string such as "1" to 1 and turns a non-number into 0.
        int domainFile = null == settings ? 0 : settings.optInt(KEY_FILEISOLATION_DOMAINFILE);

        Set<String> extraWhiteRules = new HashSet<String>();

        // Extra white rules come from a separate JSON string with a "whiteRules" array; if it is
        // empty or unparsable, the set stays empty and the setter below still runs.
        String fileIsolationExtra = ConfigManager.getFileIsolationExtra();
        if (TextUtils.isEmpty(fileIsolationExtra)) {
            SFLogN.error(TAG, "parseFileIsolation failed,getFileIsolationExtra ret:" + fileIsolationExtra);
        } else {
            try {
                JSONObject fileIsolationExtraJson = new JSONObject(fileIsolationExtra);
                JSONArray extraWhiteRulesJsonArray = fileIsolationExtraJson.optJSONArray("whiteRules");

                if (null != extraWhiteRulesJsonArray) {
                    int size = extraWhiteRulesJsonArray.length();
                    for (int index = 0; index < size; index++) {
                        // The HashSet drops duplicate rules.
                        extraWhiteRules.add(extraWhiteRulesJsonArray.optString(index));
                    }
                }
            } catch (Exception e) {
                SFLogN.error(TAG, "parseFileIsolationExtra error,emmPolicy " +
                        "can not convert to json,policy:" + fileIsolationExtra, e);
            }
        }

        ConfigManager.setFileOperationConfig(fileIsolationEnableStatus, domainFile != 0, extraWhiteRules);
    }

    public void parseNetworkIsolation(JSONObject networkIsolation) {
        if (null == networkIsolation) {
            return;
        }
        String networkSwitchStatus = networkIsolation.optString(KEY_ON_OFF);
        int networkMask = networkIsolation.optInt(KEY_NETWORKISOLATION_MODE);
        JSONObject networkSettings = networkIsolation.optJSONObject(KEY_WATERMARK_SETTINGS);
        JSONArray networkWhiteList = null == networkSettings ? null : networkSettings.optJSONArray(KEY_NETWORKISOLATION_ALLOWADDR);
        if (null != networkWhiteList) {
            int networkLen = networkWhiteList.length();
            String iter = null;
            for (int i = 0; i < networkLen; i++) {
                // 仅读取，暂未使用
                iter = networkWhiteList.optString(i);
            }
        }
    }

    /**
     * If settings or whiteList is missing, the setter gets an empty set. A whiteList with no
     * android array returns early and leaves the stored share setting as it was. Example:
     * {"on-off":"on","mode":3,"settings":{"whiteList":{"android":["a.b","a.b"]}}} calls
     * setShareRestrictionConfig(true, 3, {"a.b"}).
     */
    public void parseShareIsolation(JSONObject shareIsolation) {
        SFLogN.info(TAG, "parseShareIsolation ");
        if (null == shareIsolation) {
            return;
        }

        String shareSwitchStatus = shareIsolation.optString(KEY_ON_OFF);
        int shareMask = shareIsolation.optInt(KEY_SHAREISOLATION_MODE);

        JSONObject shareSettings = shareIsolation.optJSONObject(KEY_WATERMARK_SETTINGS);
        JSONObject shareWhiteList = null == shareSettings ? null : shareSettings.optJSONObject(KEY_SHAREISOLATION_WHITELIST);

        Set<String> pkgNameList = new HashSet<String>();

        if (null != shareWhiteList) {
            JSONArray shareAndroidWhiteList = shareWhiteList.optJSONArray(KEY_WHITELIST_ANDROID);

            if (null == shareAndroidWhiteList) {
                SFLogN.warn(TAG, "can not get shareIsolation whiteList");
                return;
            }

            int shareLen = shareAndroidWhiteList.length();

            for (int i = 0; i < shareLen; i++) {
                // Duplicate package names collapse in the HashSet.
                pkgNameList.add(shareAndroidWhiteList.optString(i));
            }
        }

        ConfigManager.setShareRestrictionConfig(isSwitchOn(shareSwitchStatus), shareMask, pkgNameList);
    }

    /**
     * Reads the same shape as parseShareIsolation, but a null section becomes {}, so the other-app
     * setting is set to false, mode 0 and an empty set instead of being left alone. The early
     * return for a whiteList lacking an android array still applies.
     */
    public void parseOtherAppShareIsolation(JSONObject shareIsolation) {
        SFLogN.info(TAG, "parseOtherAppShareIsolation ");
        if (null == shareIsolation) {
            shareIsolation = new JSONObject();
        }

        String shareSwitchStatus = shareIsolation.optString(KEY_ON_OFF);
        int shareMask = shareIsolation.optInt(KEY_SHAREISOLATION_MODE);

        JSONObject shareSettings = shareIsolation.optJSONObject(KEY_WATERMARK_SETTINGS);
        JSONObject shareWhiteList = null == shareSettings ? null : shareSettings.optJSONObject(KEY_SHAREISOLATION_WHITELIST);

        Set<String> pkgNameList = new HashSet<String>();

        if (null != shareWhiteList) {
            JSONArray shareAndroidWhiteList = shareWhiteList.optJSONArray(KEY_WHITELIST_ANDROID);

            if (null == shareAndroidWhiteList) {
                SFLogN.warn(TAG, "can not get shareIsolation whiteList");
                return;
            }

            int shareLen = shareAndroidWhiteList.length();

            for (int i = 0; i < shareLen; i++) {
                pkgNameList.add(shareAndroidWhiteList.optString(i));
            }
        }

        ConfigManager.setOtherAppShareRestrictionConfig(isSwitchOn(shareSwitchStatus),
                shareMask, pkgNameList);
    }

    /**
     * An absent section keeps the stored clipboard setting.
     */
    public void parseClipboardIsolation(JSONObject clipboardIsolation) {
        if (null == clipboardIsolation) {
            return;
        }
        String clipboardSwitchStatus = clipboardIsolation.optString(KEY_ON_OFF);
        int clipboardMask = clipboardIsolation.optInt(KEY_CLIPBOARDISOLATION_MODE);

        // 开关关闭时使用的默认模式
        int clipboardMark = 15;

        JSONObject settings = clipboardIsolation.optJSONObject(KEY_WATERMARK_SETTINGS);
        int limitSize = null == settings ? 0 : settings.optInt(
                KEY_CLIPBOARDISOLATION_ALLOWCOPYSIZE);

        // The first argument is always true; the switch only picks the mode. Example:
        // {"on-off":"off","mode":3} gives mode 15 and limit 0, while "on" with the same mode gives
        // mode 3.
        ConfigManager.setClipboardConfig(true, isSwitchOn(clipboardSwitchStatus) ? clipboardMask : clipboardMark,
                limitSize);
    }

    /**
     * A null section becomes {}, so a partial policy with no clipboard data stores true, mode 15
     * and limit 0.
     */
    public void parseOtherAppClipboardIsolation(JSONObject clipboardIsolation) {
        if (null == clipboardIsolation) {
            clipboardIsolation = new JSONObject();
        }
        String clipboardSwitchStatus = clipboardIsolation.optString(KEY_ON_OFF);
        int clipboardMask = clipboardIsolation.optInt(KEY_CLIPBOARDISOLATION_MODE);

        // 开关关闭时使用的默认模式
        int clipboardMark = 15;

        JSONObject settings = clipboardIsolation.optJSONObject(KEY_WATERMARK_SETTINGS);
        int limitSize = null == settings ? 0 : settings.optInt(
                KEY_CLIPBOARDISOLATION_ALLOWCOPYSIZE);

        ConfigManager.setOtherAppClipboardConfig(true, isSwitchOn(clipboardSwitchStatus) ? clipboardMask
                : clipboardMark, limitSize);
    }

    /**
     * Case-sensitive exact match: "on" gives true, while "ON", "on ", "" and null give false.
     */
    private boolean isSwitchOn(String switchStatus) {
        if (TextUtils.isEmpty(switchStatus)) {
            return false;
        }

        if (switchStatus.equals(ON)) {
            return true;
        }

        return false;

    }
}
