/*
 * Foreground listener registered by WaterMarkBusiness. On returning to the foreground it drops
 * collected views, reloads the config and invalidates the remaining watermarks, in that order so
 * the redraw uses the refreshed bitmap. Going to the background only logs.
 */
package com.garsadex.sandbox.business.watermark;

import com.garsadex.lifecyclemonitor.Foreground;
import com.garsadex.sdk.utils.SFLogN;

class WaterMarkForegroundListener implements Foreground.ForegroundListener {

    final WaterMarkBusiness business;

    WaterMarkForegroundListener(WaterMarkBusiness business) {
        this.business = business;
    }

    @Override
    public void onBecameForeground() {
        // 回到前台时清理失效的 view, 并按最新配置刷新水印
        business.pruneDeadViews();
        business.reloadConfig();
        business.refreshWatermarks();
        SFLogN.info("WaterMarkBusiness", "onBecomeForeground");
    }

    @Override
    public void onBecameBackground() {
        SFLogN.info("WaterMarkBusiness", "onBecomeBackground");
    }
}
