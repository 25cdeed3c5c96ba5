/*
 * Points the MIUI clipboard manager's singleton at a proxy of its own service. The constructor
 * wraps the object returned by getInstance. installHook stores the proxy into that instance's
 * mService field. isHookInstalled reads the field back and compares it by identity.
 */
package com.garsadex.sandbox.b.b;

import android.os.IInterface;

import com.garsadex.sandbox.base.BinderProxyStub;
import com.garsadex.sdk.utils.SFLogN;

/**
 * MIUI剪切板hook
 */
public class MiuiClipBoardStub extends BinderProxyStub {
    public static MiuiClipBoardStub newInstance() {
        return new MiuiClipBoardStub();
    }

    private MiuiClipBoardStub() {
        super(getMiuiClipService());
    }

    private static IInterface getMiuiClipService() {
        return com.garsadex.sandbox.base.mirror.clip.ClipboardManager.MiuiClipServiceManagerExtra.getInstance.call();
    }

    @Override
    public void installHook() {
        Object instance = com.garsadex.sandbox.base.mirror.clip.ClipboardManager.MiuiClipServiceManagerExtra.getInstance.call();
        com.garsadex.sandbox.base.mirror.clip.ClipboardManager.MiuiClipServiceManagerExtra.mService.set(instance, getProxy());
    }

    @Override
    public boolean isHookInstalled() {
        SFLogN.debug("MiuiClipBoardStub", "MiuiClipBoard hook");
        // getInstance is called again on each check, so the comparison uses whichever singleton is
        // current at that moment.
        Object instance = com.garsadex.sandbox.base.mirror.clip.ClipboardManager.MiuiClipServiceManagerExtra.getInstance.call();
        return com.garsadex.sandbox.base.mirror.clip.ClipboardManager.MiuiClipServiceManagerExtra.mService.get(instance) == getProxy();
    }
}
