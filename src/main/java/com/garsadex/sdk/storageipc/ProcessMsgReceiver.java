/*
 * Forwards received process messages to native code. A null intent, or a missing or empty message
 * extra, is dropped, so notifyNativeProcessListener is never called with an empty string.
 */
package com.garsadex.sdk.storageipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garsadex.sdk.utils.SFLogN;

final class ProcessMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
        	String msgContent = intent.getStringExtra("com_garsadex_process_msg_key");
            if (!TextUtils.isEmpty(msgContent)) {
            	SFLogN.info("ProcessMessageManager", "ProcessMessageManager onReceive");
            	// This runs on the receiving process's main thread, as onReceive does for a
            	// context-registered receiver without a handler.
            	ProcessMsgManager.notifyNativeProcessListener(msgContent);
            }
        }

    }
}
