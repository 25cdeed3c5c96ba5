/*
 * Intercepts messages of the main thread's ActivityThread handler by installing itself as that
 * Handler's mCallback. The instance is a singleton created by a holder class on first use.
 * handleMessage passes activity launch messages to ActivityLaunchHelper. Every path returns false,
 * so the handler still runs its own handling afterwards. The callback that was in place before
 * installHook is saved in originalCallback.
 */
package com.garsadex.sandbox.b.c;

import android.os.Handler;
import android.os.Message;

import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.base.hook.Hook;
import com.garsadex.sandbox.common.activity.ActivityLaunchHelper;
import com.garsadex.sdk.utils.SFLogN;

public class HCallBackStub implements Handler.Callback, Hook {
    /**
     * Guards against re-entry: a message that arrives while another is still being handled is
     * passed through untouched.
     */
    private boolean              handlingMessage;
    private Handler.Callback     originalCallback;

    private HCallBackStub() {
        handlingMessage = false;
    }

    private Handler getActivityThreadHandler() {
        Handler activityThreadHandler = com.garsadex.sandbox.base.mirror.ActivityThread.mH
                .get(SandboxManager.mainThread());
        return activityThreadHandler;
    }

    public final static HCallBackStub getInstance() {
        return InstanceHolder.INSTANCE;
    }


    private Handler.Callback getHandlerCallback() {
        Handler handler = getActivityThreadHandler();
        Handler.Callback originCall = com.garsadex.sandbox.base.mirror.Handler.mCallback.get(handler);
        return originCall;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (handlingMessage)
            return false;
        handlingMessage = true;
        try {
            // LAUNCH_ACTIVITY is checked for null before use, while RECEIVER is not. Exceptions
            // from either branch are printed and swallowed.
            if (com.garsadex.sandbox.base.mirror.ActivityThread.H.LAUNCH_ACTIVITY != null
                    && msg.what == com.garsadex.sandbox.base.mirror.ActivityThread.H.LAUNCH_ACTIVITY.get()) {
                handleLaunchActivity(msg);
                SFLogN.info("HCallBackStub", "handleLaunchActivity");
                return false;
            } else if (msg.what == com.garsadex.sandbox.base.mirror.ActivityThread.H.RECEIVER.get()) {
                handleReceiver(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Resetting the flag in finally means an exception cannot leave every later message
            // skipped.
            handlingMessage = false;
        }
        return false;
    }

    private void handleLaunchActivity(Message msg) {
        Object activityClientRecord = msg.obj;
        ActivityLaunchHelper.onLaunchActivity(activityClientRecord);
    }

    private void handleReceiver(Message msg) {
    }

    @Override
    public void installHook() {
        originalCallback = getHandlerCallback();
        com.garsadex.sandbox.base.mirror.Handler.mCallback.set(getActivityThreadHandler(), this);
    }

    @Override
    public boolean isHookInstalled() {
        return getHandlerCallback() == this;
    }

    private static final class InstanceHolder {
        public static final HCallBackStub INSTANCE = new HCallBackStub();
    }
}
