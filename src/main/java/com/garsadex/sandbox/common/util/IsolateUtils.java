/*
 * Decides whether sharing out of, or pasting into, the current app should be blocked for a given
 * other app, by comparing isolation levels derived from EMM policy configs. isIsolatedForEvent
 * resolves the other package to an appId and calls a check. The check first reads the current
 * app's configs and then parses the other app's policy. Both steps store their flags in static
 * fields that the rest of the check reads, so the call order inside each check matters. A level is
 * HIGH when both share and clipboard restrictions are on, LOW when both are off, and MIDDLE
 * otherwise.
 */
package com.garsadex.sandbox.common.util;

import android.text.TextUtils;

import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.config.BaseConfig;
import com.garsadex.sandbox.policy.PolicyParser;
import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.appstore.AppStore;
import com.garsadex.sdk.utils.SFLogN;

import java.util.HashMap;
import java.util.Map;

public class IsolateUtils {

    /**
     * Flag for the other app's share restriction; it is written only by getAppIsolateLevel, and
     * only when that method finds a non-empty policy.
     */
    private static boolean otherAppShareRestricted;
    /**
     * The current-app flags, this one and clipboardRestrictionEnabled, are rewritten on each
     * getCurrentAppLevel call.
     */
    private static boolean shareRestrictionEnabled;
    private static boolean otherAppClipboardEnabled;
    private static boolean clipboardRestrictionEnabled;
    /**
     * Remembers the last non-empty appId per package so a later failed lookup can still use it.
     * Entries are only ever added or replaced.
     */
    private static Map<String, String> appIdCache = new HashMap<>();

    /**
     * Returns false, meaning not isolated, for an empty package, for this app's own package, or
     * for an unknown event. The appId comes from AppStore, else from the cache, else from the
     * package name itself.
     */
    public static boolean isIsolatedForEvent(IsolateEvent event, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            SFLogN.warn2("SFIsolateUtils", "isAsolateForEvent judge failed", "packageName is empty");
            return false;
        }

        String selfPackageName = GarsadexCore.getContext().getPackageName();
        if (packageName.equals(selfPackageName)) {
            SFLogN.info("SFIsolateUtils", "self app not need isolate");
            return false;
        }

        String appId = AppStore.getInstance().getAppIdByPackageName(packageName);
        if (TextUtils.isEmpty(appId)) {
            SFLogN.warn2("SFIsolateUtils", "use cached appId", "getAppIdByPackageName return empty");
            appId = appIdCache.get(packageName);  // 拿不到appId时使用上次缓存的
        } else {
            appIdCache.put(packageName, appId);
        }
        if (TextUtils.isEmpty(appId)) {
            // 如果packageName不属于沙箱应用，使用packageName作为appId的key
            SFLogN.info("SFIsolateUtils", "appId not exist, use packageName as key ");
            appId = packageName;
        }

        boolean result;
        // Isolation is the negation of the permission check; for example, SHARE_OUT is isolated
        // exactly when canShareToSecureApp returns false.
        switch (event) {
            case ISOLATE_EVENT_SHARE_OUT:
                result = !canShareToSecureApp(appId);
                break;
            case ISOLATE_EVENT_PASTEBOARD_IN:
                result = !canPasteFromSecureApp(appId);
                break;
            default:
                SFLogN.warn("SFIsolateUtils", "isAsolateForEvent judge failed,reason: unknown event: " + event.code);
                result = false;
        }
        return result;
    }

    /**
     * An empty appId allows the paste. getCurrentAppLevel runs before getAppIsolateLevel, so the
     * current-app flags are fresh when the final comparison reads them.
     */
    private static boolean canPasteFromSecureApp(String otherAppId) {
        if (TextUtils.isEmpty(otherAppId)) {
            SFLogN.error2("SFIsolateUtils", "canPasteFromSecureApp judge failed", "appId is empty");
            return true;
        }
        IsolateLevel currentAppLevel = getCurrentAppLevel();
        IsolateLevel otherAppLevel = getAppIsolateLevel(otherAppId);
        SFLogN.info("SFIsolateUtils", "currentAppLevel: " + currentAppLevel + ",sourceAppLevel: " + otherAppLevel);

        // 当前应用高级别或来源应用低级别时允许粘贴，来源应用高级别时禁止
        if (currentAppLevel.equals(IsolateLevel.ISOLATE_LEVEL_HIGH)) {
            return true;
        }
        if (otherAppLevel.equals(IsolateLevel.ISOLATE_LEVEL_LOW)) {
            return true;
        }
        if (otherAppLevel.equals(IsolateLevel.ISOLATE_LEVEL_HIGH)) {
            return false;
        }

        // Reached only when the current app is not HIGH and the source app is MIDDLE. A current
        // app with its clipboard restriction off and a source with it on gives false; every other
        // flag pair gives true.
        boolean currentAppEnabled = clipboardRestrictionEnabled;
        boolean otherAppEnabled = otherAppClipboardEnabled;
        SFLogN.info("SFIsolateUtils", "currentAppEnable: " + currentAppEnabled + ",sourceAppEnable: " + otherAppEnabled);
        if (otherAppEnabled && !currentAppEnabled) {
            /* 限制的一方更严格【粘贴来源更严格】 */
            return false;
        }
        /* 另一方更严格【粘贴来源更宽松】 或者 双方都没有限制 */
        return true;
    }

    // 判断当前应用能否分享到目标应用
    private static boolean canShareToSecureApp(String destAppId) {
        // An empty appId allows the share.
        if (TextUtils.isEmpty(destAppId)) {
            SFLogN.error("SFIsolateUtils", "canShareToSecureApp judge failed, reason: appId is empty");
            return true;
        }
        IsolateLevel currentAppLevel = getCurrentAppLevel();
        IsolateLevel destAppLevel = getAppIsolateLevel(destAppId);
        SFLogN.info("SFIsolateUtils", "curentAppLevel: " + currentAppLevel + ", destAppLevel: " + destAppLevel);

        // 目标应用高级别或当前应用低级别时允许分享，当前应用高级别时禁止
        if (destAppLevel.equals(IsolateLevel.ISOLATE_LEVEL_HIGH)) {
            return true;
        }
        if (currentAppLevel.equals(IsolateLevel.ISOLATE_LEVEL_HIGH)) {
            return false;
        }
        if (currentAppLevel.equals(IsolateLevel.ISOLATE_LEVEL_LOW)) {
            return true;
        }

        // Reached only when the destination is not HIGH and the current app is MIDDLE. A
        // destination with share restriction on allows the share. Otherwise the share is allowed
        // only if the current app's share restriction is off; for example, current share on and
        // destination share off gives false.
        boolean currentAppEnabled = shareRestrictionEnabled;
        boolean otherAppEnabled = otherAppShareRestricted;
        SFLogN.info("SFIsolateUtils", "currentAppEnable: " + currentAppEnabled + ",destAppEnable: " + otherAppEnabled);

        if (otherAppEnabled) {
            /* 目标应用也启用了分享限制，允许分享 */
            return true;
        }
        return !currentAppEnabled;
    }

    /**
     * Falls back to LOW without touching the other-app fields when appId is empty or when the app
     * has no stored policy.
     */
    private static IsolateLevel getAppIsolateLevel(String appId) {
        if (TextUtils.isEmpty(appId)) {
            SFLogN.warn("SFIsolateUtils", "getAppIsolateLevel failed, reason: appId is empty");
            return IsolateLevel.ISOLATE_LEVEL_LOW;
        }

        String policyJson = ConfigManager.getEmmPolicy(appId);
        if (TextUtils.isEmpty(policyJson)) {
            SFLogN.warn2("SFIsolateUtils", "getAppIsolateLevel judge failed", "policy for appId not exist: " + appId);
            return IsolateLevel.ISOLATE_LEVEL_LOW;
        }

        // The other_app_* configs are read only after this app's policy has been parsed.
        PolicyParser.getInstance().parseEmmPolicy(policyJson, false);
        otherAppShareRestricted = isConfigEnabled(ConfigManager.getConfig("other_app_share_restriction"));
        otherAppClipboardEnabled = isClipboardConfigEnabled(ConfigManager.getConfig("other_app_clipboard"));
        if (otherAppShareRestricted && otherAppClipboardEnabled) {
            /* 设置为更严格级别 */
            return IsolateLevel.ISOLATE_LEVEL_HIGH;
        } else if (!otherAppShareRestricted && !otherAppClipboardEnabled) {
            /* 设置为更宽松级别 */
            return IsolateLevel.ISOLATE_LEVEL_LOW;
        } else {
            return IsolateLevel.ISOLATE_LEVEL_MIDDLE;
        }
    }

    /**
     * Reads the current app's share_restriction and clipboard configs, stores both flags for the
     * MIDDLE-case logic of the callers, and maps them to a level by the same rule as
     * getAppIsolateLevel.
     */
    private static IsolateLevel getCurrentAppLevel() {
        shareRestrictionEnabled = isConfigEnabled(ConfigManager.getConfig("share_restriction"));
        clipboardRestrictionEnabled = isClipboardConfigEnabled(ConfigManager.getConfig("clipboard"));
        if (shareRestrictionEnabled && clipboardRestrictionEnabled) {
            /* 设置为更严格级别 */
            return IsolateLevel.ISOLATE_LEVEL_HIGH;
        } else if (!shareRestrictionEnabled && !clipboardRestrictionEnabled) {
            /* 设置为更宽松级别 */
            return IsolateLevel.ISOLATE_LEVEL_LOW;
        } else {
            return IsolateLevel.ISOLATE_LEVEL_MIDDLE;
        }
    }

    /**
     * A null config counts as disabled.
     */
    private static boolean isConfigEnabled(BaseConfig config) {
        if (config == null) {
            SFLogN.warn2("SFIsolateUtils", "isConfigEnable return false", "config is null");
            return false;
        }
        return config.isEnabled();
    }

    /**
     * A null config counts as disabled; otherwise any mode other than 15 counts as enabled.
     */
    private static boolean isClipboardConfigEnabled(BaseConfig config) {
        if (config == null) {
            SFLogN.warn2("SFIsolateUtils", "isClipboardConfigEnable return false", "config is null");
            return false;
        }
        return config.getMode() != 15;
    }


    /**
     * The code value is read only in the unknown-event log line.
     */
    public enum IsolateEvent {
        ISOLATE_EVENT_SHARE_OUT(1),
        ISOLATE_EVENT_PASTEBOARD_IN(2);

        private int code;

        public static IsolateEvent[] copyValues() {
            return values().clone();
        }

        IsolateEvent(int i) {
            code = i;
        }
    }

    /**
     * The checks compare these constants with equals, never by their level numbers.
     */
    public enum IsolateLevel {
        ISOLATE_LEVEL_LOW(0),
        ISOLATE_LEVEL_MIDDLE(1),
        ISOLATE_LEVEL_HIGH(2);

        private int level;

        IsolateLevel(int i) {
            level = i;
        }
    }

}
