/*
 * Holds one lazily created instance that owns a single receiver and registers it for the two
 * custom download actions, picking the registration call by platform level.
 */
package com.garsadex.sandbox.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 下载广播管理类
 *
 */
public final class DownloadBroadcastManager {
    private final BroadcastReceiver receiver = new DownloadActionReceiver(this);

    private DownloadBroadcastManager() {
    }

    public static DownloadBroadcastManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 注册下载广播
     * @param context
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garsadex.downloads.action.DOWNLOAD_COMPLETE");
        intentFilter.addAction("com.garsadex.downloads.action.DOWNLOAD_NOTIFICATION_CLICKED");
        // From API 33 the not-exported flag is passed, so broadcasts sent by other apps are not
        // delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is built
     * then, once, under the class-loading lock.
     */
    private static class InstanceHolder {
        final static DownloadBroadcastManager INSTANCE = new DownloadBroadcastManager();
    }

}
