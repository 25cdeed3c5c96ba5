/*
 * A lazily created singleton. When the shortcut config enables hooking, it installs a hook on the
 * service hook manager, and execute then registers a BroadcastIntentHook on that manager. init
 * runs from the constructor. When the config disables hooking, init leaves hookManager null, so a
 * later execute adds nothing.
 */
package com.garsadex.sandbox.business.shortcut;

import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.common.BaseBusiness;
import com.garsadex.sandbox.config.BaseConfig;
import com.garsadex.sandbox.hook.activitymanager.ServiceHookManager;
import com.garsadex.sdk.utils.SFLogN;

/**
 * 拦截应用创建桌面快捷方式的广播
 */
public class ShortCutBusiness extends BaseBusiness {

    private static ShortCutBusiness instance;
    private ServiceHookManager hookManager;
    /**
     * Field initializers run before the constructor body, so init already sees this config.
     * BroadcastIntentHook reads it through this package-private field.
     */
    BaseConfig config = ConfigManager.getConfig("shortcut");

    public static ShortCutBusiness getInstance() {
        // The class lock means concurrent first calls create only one instance, since both the
        // null check and the assignment happen inside it.
        synchronized (ShortCutBusiness.class) {
            if (instance == null) {
                instance = new ShortCutBusiness();
            }
        }
        return instance;
    }

    private ShortCutBusiness() {
        init();
    }

    /**
     * 初始化监听回调
     */
    private void init() {
        assert config != null;

        if (!config.isHookEnabled()) {
            SFLogN.warn("ShortCutBusiness",
                    "shortCut hook invalid by config");
            return;
        }
        SFLogN.info("ShortCutBusiness",
                "shortCut hook valid ,Config " + config.toString());

        hookManager = ServiceHookManager.getInstance();
        if (installHooker(hookManager)) {
            SFLogN.info("ShortCutBusiness",
                    "hook activityManagerService success in short cut");
        } else {
            SFLogN.error("ShortCutBusiness",
                    "hook activityManagerService failed in short cut");
        }
    }

    /**
     * 监听回调
     */
    @Override
    public void execute() {
        // 拦截 broadcastIntent
        if (hookManager != null) {
            hookManager.addHook(new BroadcastIntentHook(this));
        }
    }
}
