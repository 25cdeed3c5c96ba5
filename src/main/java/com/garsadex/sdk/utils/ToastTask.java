/*
 * Runnable holding a toast message and duration; run shows it with SandboxManager's context, so it
 * must execute on a Looper thread such as the main one.
 */
package com.garsadex.sdk.utils;

import android.widget.Toast;

import com.garsadex.sandbox.SandboxManager;

final class ToastTask implements Runnable {

    final String message;
    final int duration;

    ToastTask(final String message,int duration){
        super();
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(SandboxManager.getContext(), message, duration).show();
    }
}
