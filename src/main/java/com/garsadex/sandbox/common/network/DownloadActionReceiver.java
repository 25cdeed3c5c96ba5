/*
 * Listens for the two custom download actions and re-sends each matching intent as the
 * corresponding platform download action. The re-sent intent is tagged with an extra and limited
 * to this app's own package, and any other or null intent is ignored.
 */
package com.garsadex.sandbox.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载广播处理器
 *
 */
class DownloadActionReceiver extends BroadcastReceiver {

    final DownloadBroadcastManager manager;

    DownloadActionReceiver(DownloadBroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNeedRedirect = false;
        String action = intent != null ? intent.getAction() : null;

        if ("com.garsadex.downloads.action.DOWNLOAD_COMPLETE".equals(action)) {
            isNeedRedirect = true;
            intent.setAction("android.intent.action.DOWNLOAD_COMPLETE");
        } else if ("com.garsadex.downloads.action.DOWNLOAD_NOTIFICATION_CLICKED".equals(action)) {
            isNeedRedirect = true;
            intent.setAction("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
        }
        // The re-sent actions are not in the filter that DownloadBroadcastManager registers, so
        // this receiver does not receive its own broadcast again.
        if (isNeedRedirect) {
            intent.putExtra("extra_from_self", true);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

}
