/*
 * Wraps the process's clipboard service in a proxy from BinderProxyStub and installs that proxy
 * where framework code looks the service up. The path splits on Android version. From O up, the
 * binder registered as "clipboard" is wrapped, and installHook swaps that registry entry. Below O,
 * the static service cached by the default ClipboardManager is wrapped and overwritten instead.
 * isHookInstalled checks the same location the matching branch wrote.
 */
package com.garsadex.sandbox.b.b;

import android.os.IBinder;
import android.os.IInterface;

import com.garsadex.sandbox.base.BinderProxyStub;
import com.garsadex.sandbox.base.mirror.ServiceManager;
import com.garsadex.sandbox.base.mirror.clip.ClipboardManager;
import com.garsadex.sandbox.base.mirror.clip.IClipboard;
import com.garsadex.sdk.utils.DeviceUtils;
import com.garsadex.sdk.utils.SFLogN;

/**
 * 系统剪切板hook
 */
public class DefaultClipBoardStub extends BinderProxyStub {

    public static DefaultClipBoardStub newInstance() {
        return new DefaultClipBoardStub();
    }

    private DefaultClipBoardStub() {
        super(getClipboardService());
    }

    /**
     * This version check must match the ones in installHook and isHookInstalled. Otherwise the
     * proxy would wrap one service object while being written into the other location.
     */
    public static IInterface getClipboardService() {
        if (DeviceUtils.isAndroidOOrAbove()) {
            IBinder clipboardBinder = ServiceManager.getService.call("clipboard");
            return IClipboard.Stub.asInterface.call(clipboardBinder);
        } else {
            return ClipboardManager.ClipboardManagerDefault.getService.call();
        }
    }

    @Override
    public void installHook() {
        if (DeviceUtils.isAndroidOOrAbove()) {
            replaceService("clipboard");
            SFLogN.info("DefaultClipBoardStub", "default clip replace above 8.0");
        } else {
            ClipboardManager.ClipboardManagerDefault.sService.set((IInterface) getProxy());
            SFLogN.info("DefaultClipBoardStub", "default clip replace below 8.0");
        }
    }

    @Override
    public boolean isHookInstalled() {
        boolean result = false;
        if (DeviceUtils.isAndroidOOrAbove()) {
            IBinder clipboardBinder = ServiceManager.getService.call("clipboard");
            if (getProxyBinder() != null && clipboardBinder == getProxyBinder()) {
                return true;
            }
        } else {
            if (ClipboardManager.ClipboardManagerDefault.getService.call() == getProxy()) {
                return true;
            }
        }
        return result;
    }
}
