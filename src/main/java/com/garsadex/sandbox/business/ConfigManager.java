/*
 * Keeps the sandbox configs in one lazily created registry keyed by name, and builds or updates
 * each config for the EMM policy. Each setter looks up its config by a fixed key. On first use it
 * creates the config with the hook entries it governs and registers it, then applies the new
 * values to that same object. Later calls therefore change the registered instance instead of
 * replacing it. onUpdateEmmPolicyChanged fetches the policy string through a native call for this
 * app's package, hands it to PolicyParser, then asks BusinessManager to re-run every registered
 * business. initConfig runs that path and then leaves the shortcut config disabled.
 */
package com.garsadex.sandbox.business;

import android.text.TextUtils;

import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.config.BaseConfig;
import com.garsadex.sandbox.config.BaseConfig.ConfigEntry;
import com.garsadex.sandbox.config.ClipConfig;
import com.garsadex.sandbox.config.FileConfig;
import com.garsadex.sandbox.config.ShareConfig;
import com.garsadex.sandbox.config.WatermarkBean;
import com.garsadex.sandbox.config.WatermarkConfig;
import com.garsadex.sandbox.policy.PolicyParser;
import com.garsadex.sdk.utils.SFLogN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigManager {
    /**
     * Passed to PolicyParser.parseEmmPolicy as its second argument on every policy update.
     */
    private static final boolean DEFAULT_CONFIG_ON_OFF = true;
    private static final String TAG = "ConfigManager";
    private static ConfigManager sConfigManager;
    /**
     * Writes go through addConfig under the class lock, while getConfig reads without it; 13 is
     * only the initial table capacity.
     */
    private final Map<String, BaseConfig> mConfigMaps = new HashMap<>(13);

    private ConfigManager() {
    }

    /**
     * Creates the single instance on the first call under the class lock; by the time the return
     * reads the field, it is set.
     */
    private static ConfigManager get() {
        synchronized (ConfigManager.class) {
            if (sConfigManager == null) {
                sConfigManager = new ConfigManager();
            }
        }
        return sConfigManager;
    }

    /**
     * A null config or an empty name is logged and dropped, so the caller keeps an object that is
     * not in the map. A duplicate name replaces the earlier config.
     */
    private static void addConfig(String name, BaseConfig baseConfig) {
        if (baseConfig == null) {
            SFLogN.error(TAG, "addConfig name:" + name + " config:" + baseConfig);
        } else if (TextUtils.isEmpty(name)) {
            SFLogN.error(TAG, "addConfig failed.name is empty:" + name, new Throwable());
        } else {
            synchronized (ConfigManager.class) {
                get().mConfigMaps.put(name, baseConfig);
            }
        }
    }

    /**
     * Returns null for an unknown name. Setters cast the result to the concrete type they register
     * under that key.
     */
    public static BaseConfig getConfig(String name) {
        return get().mConfigMaps.get(name);
    }

    /**
     * The first call creates a config with one enabled hook_all entry; every call then sets
     * enabled on it.
     */
    public static synchronized void setCaptureScreenConfig(boolean enabled) {
        BaseConfig config = getConfig("capture_screen");
        if (config == null) {
            config = new BaseConfig();
            config.addEntry(new ConfigEntry(true, "hook_all"));
            addConfig("capture_screen", config);
        }
        config.setEnabled(enabled);
        SFLogN.info(TAG, "capture screen init config done,config " + config.toString());
    }

    /**
     * Mode is a bit set: 1 copy to system, 2 paste from system, 4 copy to secure, 8 paste from
     * secure. For example, 6 allows pasting from the system clipboard and copying to the secure
     * one. allowCopyCharLength is the allowed copy length.
     */
    public static synchronized void setClipboardConfig(boolean enabled, int mode, int allowCopyCharLength) {
        ClipConfig clipConfig;
        SFLogN.info(TAG, "setClipboardConfig mode:" + mode);
        clipConfig = (ClipConfig) getConfig("clipboard");
        if (clipConfig == null) {
            SFLogN.info(TAG, "setClipboardConfig new ClipConfig");
            clipConfig = new ClipConfig();
            clipConfig.addEntry(new ConfigEntry(true, "hook_all"));
            SFLogN.info(TAG, "setClipboardConfig config is null");
            addConfig("clipboard", clipConfig);
        }
        // These three values are written on every call, so a repeat call overwrites mode and
        // length in place.
        clipConfig.setEnabled(enabled);
        clipConfig.setMode(mode);
        clipConfig.setAllowCopyCharLength(allowCopyCharLength);
        // Each set bit is logged on its own. For example, mode 9 (8 + 1) logs copy to system and
        // paste from secure.
        if ((mode & 2) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_PASTE_FROM_SYSTEM_CLIPBOARD] open (可以从系统剪切板粘贴数据)");
        }
        if ((mode & 1) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_COPY_TO_SYSTEM_CLIPBOARD] open (可以将数据复制到系统剪切板)");
        }
        if ((8 & mode) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_PASTE_FROM_SECURE_CLIPBOARD] open (可以从安全剪切板粘贴数据)");
        }
        if ((mode & 4) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_COPY_TO_SECURE_CLIPBOARD] open (可以将数据复制到安全剪切板)");
        }
        SFLogN.info(TAG, "clipboard init config done,config " + clipConfig.toString());
    }

    /**
     * Works like setClipboardConfig under the other_app_clipboard key, except that a new config
     * gets no hook_all entry.
     */
    public static synchronized void setOtherAppClipboardConfig(boolean enabled, int mode, int allowCopyCharLength) {
        ClipConfig clipConfig;
        SFLogN.info(TAG, "setOtherAppClipboardConfig mode:" + mode);
        clipConfig = (ClipConfig) getConfig("other_app_clipboard");
        if (clipConfig == null) {
            SFLogN.info(TAG, "setOtherAppClipboardConfig new ClipConfig");
            clipConfig = new ClipConfig();
            addConfig("other_app_clipboard", clipConfig);
        }
        clipConfig.setEnabled(enabled);
        clipConfig.setMode(mode);
        clipConfig.setAllowCopyCharLength(allowCopyCharLength);
        if ((mode & 2) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_PASTE_FROM_SYSTEM_CLIPBOARD] open (可以从系统剪切板粘贴数据)");
        }
        if ((mode & 1) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_COPY_TO_SYSTEM_CLIPBOARD] open (可以将数据复制到系统剪切板)");
        }
        if ((8 & mode) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_PASTE_FROM_SECURE_CLIPBOARD] open (可以从安全剪切板粘贴数据)");
        }
        if ((mode & 4) != 0) {
            SFLogN.info(TAG, "clipboard config mode [FLAG_CAN_COPY_TO_SECURE_CLIPBOARD] open (可以将数据复制到安全剪切板)");
        }
        SFLogN.info(TAG, "otherapp clipboard init config done,config " + clipConfig.toString());
    }

    /**
     * A new config is built with enabled and one enabled entry per named method. The same packages
     * set is given as both allowed sources and allowed targets, and a null set leaves both
     * untouched.
     */
    public static synchronized void setShareRestrictionConfig(boolean enabled, int mode, Set<String> packages) {
        ShareConfig shareConfig;
        shareConfig = (ShareConfig) getConfig("share_restriction");
        if (shareConfig == null) {
            shareConfig = new ShareConfig(enabled);
            shareConfig.addEntry(new ConfigEntry(true, "newActivity"));
            shareConfig.addEntry(new ConfigEntry(true, "callActivityOnCreate"));
            shareConfig.addEntry(new ConfigEntry(true, "startActivity"));
            shareConfig.addEntry(new ConfigEntry(true, "startActivityAsUser"));
            shareConfig.addEntry(new ConfigEntry(true, "startActivityAsCaller"));
            shareConfig.addEntry(new ConfigEntry(true, "startActivityAndWait"));
            shareConfig.addEntry(new ConfigEntry(true, "startActivityWithConfig"));
            shareConfig.addEntry(new ConfigEntry(true, "queryIntentActivities"));
            shareConfig.addEntry(new ConfigEntry(true, "resolveIntent"));
            shareConfig.addEntry(new ConfigEntry(true, "handleLaunchActivity"));
            shareConfig.addEntry(new ConfigEntry(true, "execStartActivity"));
            addConfig("share_restriction", shareConfig);
        }
        shareConfig.setEnabled(enabled);
        shareConfig.setMode(mode);
        if (packages != null) {
            shareConfig.addAllowShareFromPackages(packages);
            shareConfig.addAllowShareToPackages(packages);
        }
        SFLogN.info(TAG, "share restriction config done,config " + shareConfig.toString());
    }

    /**
     * Mirrors setShareRestrictionConfig under other_app_share_restriction, but a new config has no
     * hook entries.
     */
    public static synchronized void setOtherAppShareRestrictionConfig(boolean enabled, int mode, Set<String> packages) {
        ShareConfig shareConfig;
        shareConfig = (ShareConfig) getConfig("other_app_share_restriction");
        if (shareConfig == null) {
            shareConfig = new ShareConfig(enabled);
            addConfig("other_app_share_restriction", shareConfig);
        }
        shareConfig.setEnabled(enabled);
        shareConfig.setMode(mode);
        if (packages != null) {
            shareConfig.addAllowShareFromPackages(packages);
            shareConfig.addAllowShareToPackages(packages);
        }
        SFLogN.info(TAG, "other app share restriction config done,config " + shareConfig.toString());
    }

    /**
     * Reuses ClipConfig with mode 2 and a broadcastIntent entry; the mode is set only when the
     * config is created.
     */
    public static synchronized void setShortcutConfig(boolean enabled) {
        BaseConfig config = getConfig("shortcut");
        if (config == null) {
            config = new ClipConfig();
            config.setMode(2);
            config.addEntry(new ConfigEntry(true, "broadcastIntent"));
            addConfig("shortcut", config);
        }
        config.setEnabled(enabled);
        SFLogN.info(TAG, "shortcut config init done " + config.toString());
    }

    /**
     * enabled is used only when the config is created; later calls update only the domain-file
     * flag and the white list, not the enabled state.
     */
    public static synchronized void setFileOperationConfig(boolean enabled, boolean disableDomainFile, Set<String> whiteList) {
        FileConfig fileConfig = (FileConfig) getConfig("file_operation");
        if (fileConfig == null) {
            fileConfig = new FileConfig(enabled);
            fileConfig.addEntry(new ConfigEntry(true, "getContentProvider"));
            fileConfig.addEntry(new ConfigEntry(true, "getIntentSender"));
            fileConfig.addEntry(new ConfigEntry(true, "broadcastIntent"));
            addConfig("file_operation", fileConfig);
        }
        // The domain-file flag and the white list go to the setters on every call, with whiteList
        // passed as given.
        fileConfig.setDisableDomainFile(disableDomainFile);
        fileConfig.setWhiteList(whiteList);
        SFLogN.info(TAG, "file config done " + fileConfig.toString());
    }

    public static synchronized void setWaterMarkConfig(boolean enabled, WatermarkBean watermarkBean) {
        WatermarkConfig watermarkConfig = (WatermarkConfig) getConfig("water_mark");
        if (watermarkConfig == null) {
            // A new config gets enabled entries for add, addToDisplay and
            // addToDisplayForTranslate.
            watermarkConfig = new WatermarkConfig();
            watermarkConfig.addEntry(new ConfigEntry(true, "add"));
            watermarkConfig.addEntry(new ConfigEntry(true, "addToDisplay"));
            watermarkConfig.addEntry(new ConfigEntry(true, "addToDisplayForTranslate"));
            addConfig("water_mark", watermarkConfig);
        }
        SFLogN.debug(TAG, "setWaterMarkConfig enable:  "+ enabled);
        // With a null bean the config is neither updated nor enabled or disabled; enabled takes
        // effect only together with a bean.
        if (watermarkBean != null) {
            watermarkConfig.text = watermarkBean.getText();
            watermarkConfig.textSize = watermarkBean.getTextSize();
            // Both the default and the current text and border colors start from the bean's
            // values.
            watermarkConfig.defaultTextColor = watermarkConfig.textColor = watermarkBean.getTextColor();
            watermarkConfig.defaultBorderColor = watermarkConfig.borderColor = watermarkBean.getBorderColor();
            watermarkConfig.borderSize = watermarkBean.getBorderSize();
            // The bean's gradient is stored negated; for example, a gradient of 30 becomes -30.
            watermarkConfig.gradient = 0 - watermarkBean.getGradient();
            watermarkConfig.lineSpacing = watermarkBean.getLineSpacing();
            watermarkConfig.horizontalSpacing = watermarkBean.getHorizontalSpacing();
            watermarkConfig.userName = watermarkBean.getUserName();
            // Nothing here clears flag 2 or 4, so turning an option off in a later bean does not
            // undo an earlier addFlag.
            if (watermarkBean.isShowUserName()) {
                SFLogN.info(TAG, "water mark flag add FLAG_SHOW_USERNAME");
                watermarkConfig.addFlag(2);
            }
            if (watermarkBean.isTimeStampOn()) {
                SFLogN.info(TAG, "water mark flag add FLAG_SHOW_TIMESTAMP");
                watermarkConfig.addFlag(4);
            }
            watermarkConfig.setEnabled(enabled);
        }
        SFLogN.info(TAG, "water mark init config done " + watermarkConfig.toString());
    }

    /**
     * Runs the policy path first, then creates or updates the shortcut config as disabled.
     */
    public static void initConfig() {
        SFLogN.info(TAG, "initConfig");
        dispatchPolicyChanged();
        setShortcutConfig(false);
    }

    /**
     * Only forwards to onUpdateEmmPolicyChanged.
     */
    private static void dispatchPolicyChanged() {
        SFLogN.info(TAG, "dispatchPolicyChanged from native to java");
        onUpdateEmmPolicyChanged();
    }

    public static void onUpdateEmmPolicyChanged() {
        SFLogN.info(TAG, "parseEmmPolicy start");
        String packageName = SandboxManager.getContext().getPackageName();
        // An empty package name ends the update before the native lookup, so neither the parser
        // nor the businesses run.
        if (TextUtils.isEmpty(packageName)) {
            SFLogN.error(TAG, "onUpdateEmmPolicyChanged can not get packageName");
            return;
        }
        // The policy string comes from native code keyed by package name and goes to the parser as
        // returned.
        String emmPolicy = getEmmPolicy(packageName);
        PolicyParser.getInstance().parseEmmPolicy(emmPolicy, DEFAULT_CONFIG_ON_OFF);
        // Called only after parsing returns, so the re-run task is posted once the parser is done.
        BusinessManager.updateEmmPolicy();
    }

    /**
     * These resolve against a loaded native library; calling one before the library is loaded
     * throws UnsatisfiedLinkError.
     */
    public static native ArrayList<String> getEmmWhiteAppList();

    public static native String getEmmPolicy(String str);

    public static native String getFileIsolationExtra();

    public static native boolean getFileIsolationEnableStatus();
}
