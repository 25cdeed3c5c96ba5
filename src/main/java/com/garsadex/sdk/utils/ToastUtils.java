/*
 * Lets any thread show a toast by posting a ToastTask to the handler from
 * SandboxManager.getMainHandler, which runs it on that handler's thread.
 */
package com.garsadex.sdk.utils;

import android.os.Handler;

import com.garsadex.sandbox.SandboxManager;

public class ToastUtils {

    public static void showToast(final String showTips, final int lengthLong) {
        Handler mainHandler = SandboxManager.getMainHandler();
        mainHandler.post(new ToastTask(showTips,lengthLong));
    }
}
