/*
 * Lets callers outside the sandbox replace the share-restriction settings at runtime through a
 * lazily created singleton. updateShareConfig copies the redirect activity name, redirect switch,
 * no-redirect activities and token-save callback from the given ShareConfig onto the object
 * ConfigManager keeps under "share_restriction". It then has ShareBusiness apply that object. A
 * null argument or no stored config makes the call a logged no-op.
 */
package com.garsadex.sandbox;

import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.business.share.ShareBusiness;
import com.garsadex.sandbox.config.ShareConfig;
import com.garsadex.sdk.utils.SFLogN;

/**
 * 提供给外部修改配置的类
 *
 */
public class ExternConfigManager {

    private static final String TAG = "ExternConfigManager";

    private static class InstanceHolder {
        static final ExternConfigManager INSTANCE = new ExternConfigManager();
    }

    public static ExternConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ExternConfigManager() {
    }

    /**
     * 通过该函数修改配置
     * @param shareConfig : 需要修改的是 重定向和不重定向的Activity、跳转所需要的Token存储回调
     */
    public void updateShareConfig(ShareConfig shareConfig) {
        if (null == shareConfig) {
            SFLogN.warn2(TAG, "updateShareConfig need do nothing", "shareConfig is null");
            return;
        }

        // The stored object is changed in place; the argument is only read from.
        ShareConfig config = (ShareConfig) ConfigManager.getConfig("share_restriction");
        if (null == config) {
            SFLogN.warn2(TAG, "updateShareConfig need do nothing", "config is null");
            return;
        }

        config.setRedirectActivityName(shareConfig.getRedirectActivityName());
        config.setActivityRedirectEnabled(shareConfig.isActivityRedirectEnabled());
        config.addNoRedirectActivity(shareConfig.getNoRedirectActivities());
        config.setSaveUserActivityTokenCallback(shareConfig.getSaveUserActivityTokenCallback());

        // 更新生效
        ShareBusiness.getInstance().applyConfig();
    }
}
