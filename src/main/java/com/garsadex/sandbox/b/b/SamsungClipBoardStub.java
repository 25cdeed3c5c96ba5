/*
 * Replaces Samsung's clipboard service in the process with a proxy. Whether the device supports
 * the sem clipboard decides both which service the constructor wraps and where installHook writes
 * it: either the "semclipboard" registry entry or the static sServiceEx field of the older
 * manager. isHookInstalled follows the same split.
 */
package com.garsadex.sandbox.b.b;

import android.os.IBinder;
import android.os.IInterface;

import com.garsadex.sandbox.base.BinderProxyStub;
import com.garsadex.sandbox.base.mirror.ServiceManager;
import com.garsadex.sdk.utils.DeviceUtils;
import com.garsadex.sdk.utils.SFLogN;

/**
 * 三星clip管理服务
 */
public class SamsungClipBoardStub extends BinderProxyStub {

    public static SamsungClipBoardStub newInstance() {
        return new SamsungClipBoardStub();
    }

    private SamsungClipBoardStub() {
        super(getSamsungClipService());
    }

    private static IInterface getSamsungClipService() {
        if (DeviceUtils.isSemClipboardSupported()) {
            return com.garsadex.sandbox.base.mirror.clip.ClipboardManager.SamsungSemClipboardManager.getService.call();
        } else {
            return com.garsadex.sandbox.base.mirror.clip.ClipboardManager.SamsungClipboardManager.getServiceEx.call();
        }
    }

    @Override
    public void installHook() {
        if (DeviceUtils.isSemClipboardSupported()) {
            replaceService("semclipboard");
        } else {
            com.garsadex.sandbox.base.mirror.clip.ClipboardManager.SamsungClipboardManager.sServiceEx.set((IInterface) getProxy());
        }
        // After the branch above, the proxy is also stored in SamsungClipboardExManager.sService.
        // SamsungSemClipboardManager.sService is written only when that first set throws.
        try {
            com.garsadex.sandbox.base.mirror.clip.ClipboardManager.SamsungClipboardExManager.sService.set((IInterface) getProxy());
        } catch (Exception e) {
            com.garsadex.sandbox.base.mirror.clip.ClipboardManager.SamsungSemClipboardManager.sService.set((IInterface) getProxy());
        }

    }

    @Override
    public boolean isHookInstalled() {
        boolean result = false;
        SFLogN.info("SansungClipBoardStub", "SansungClipBoard hook");
        // On sem devices, both the registry binder and the manager's returned service must equal
        // the proxy. A match on only one of them falls through to false.
        if (DeviceUtils.isSemClipboardSupported()) {
            IBinder semClipBoard = ServiceManager.getService.call("semclipboard");
            boolean semClipService = false;
            if (getProxyBinder() != null && semClipBoard == getProxyBinder()) {
                semClipService = true;
            }
            if (com.garsadex.sandbox.base.mirror.clip.ClipboardManager.SamsungSemClipboardManager.getService.call() == getProxy() && semClipService) {
                return true;
            }
        } else {

            if (com.garsadex.sandbox.base.mirror.clip.ClipboardManager.SamsungClipboardManager.getServiceEx.call() == getProxy()) {
                return true;
            }
        }

        return result;
    }

}
