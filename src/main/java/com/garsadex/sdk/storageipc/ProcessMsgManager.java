/*
 * Passes string messages between processes of the same app and hands the ones received to native
 * code. registerProcessMsgReceiver subscribes one shared static ProcessMsgReceiver to a fixed
 * action and category. sendProcessMsg broadcasts an intent carrying that action, that category and
 * the message extra, limited to the app's own package. The receiver forwards each non-empty
 * message to notifyNativeProcessListener.
 */
package com.garsadex.sdk.storageipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.utils.SFLogN;

public class ProcessMsgManager {
    /**
     * One static receiver instance serves both registration and unregistration, so
     * unregisterProcessMsgReceiver removes the same object that was registered.
     */
    private static final BroadcastReceiver receiver = new ProcessMsgReceiver();

    public static void registerProcessMsgReceiver() {
        Context context = GarsadexCore.getContext();
        // Every entry point requires GarsadexCore to have a context already, and throws if none is
        // set.
        if(null == context)
            throw new NullPointerException("ProcessMessageManager registerProcessMsgReceiver context null");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com_garsadex_process_msg_action");
        filter.addCategory("com_garsadex_process_msg_catagory");
        
        SFLogN.info("ProcessMessageManager", "registerProcessMsgReceiver done");
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so other apps'
        // broadcasts do not reach it; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterProcessMsgReceiver() {
        Context context = GarsadexCore.getContext();
        if(null == context)
            throw new NullPointerException("ProcessMessageManager registerProcessMsgReceiver context null");

        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, and catching it lets this run before registration or more than once.
        try {
            SFLogN.info("ProcessMessageManager", "unregisterProcessMsgReceiver done");
            context.unregisterReceiver(receiver);
        } catch (Exception e) {

        	SFLogN.warn("ProcessMessageManager", "unregisterProcessMsgReceiver ignore");
        }
    }

    public static void sendProcessMsg(String msg) {
    	Context context = GarsadexCore.getContext();
        if(null == context)
            throw new NullPointerException("ProcessMessageManager sendProcessMsg context null");

        Intent intent = new Intent();
        intent.setAction("com_garsadex_process_msg_action");
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(context.getPackageName());
        // The action and the category must both match the filter from registerProcessMsgReceiver,
        // or the intent is not delivered to the receiver.
        intent.addCategory("com_garsadex_process_msg_catagory");
        intent.putExtra("com_garsadex_process_msg_key", msg);
        context.sendBroadcast(intent);
        SFLogN.info("ProcessMessageManager", "ProcessMessageManager sendProcessMsg call");
    }
    
    public static native void notifyNativeProcessListener(String msg);
}
