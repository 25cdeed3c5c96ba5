/*
 * Intercepts broadcastIntent calls. When the intent asks the platform media scanner to scan a
 * file: URI, it starts the media scan service and switches the intent to the sandbox media-scan
 * action. On API 12 and later it also aims the intent at an explicit receiver and adds the flag
 * that reaches stopped packages. The edited intent goes back into args[1] before super.invoke
 * runs, and all other intents pass through unchanged.
 */
package com.garsadex.sandbox.business.file;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.base.hook.HookInvocationHandler;
import com.garsadex.sdk.utils.SFLogN;

import java.lang.reflect.Method;

class BroadcastIntentHook extends HookInvocationHandler {
    final ContentProviderProxy proxy;

    BroadcastIntentHook(ContentProviderProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public boolean isHookEnabled() {
        return proxy.config.isMethodEnable(getMethodName());
    }

    @Override
    public String getMethodName() {
        return "broadcastIntent";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object... args) {
        boolean fileEnabled = this.proxy.config.isEnabled();
        // args[1] is read as the Intent; a null intent gives a null action, which fails the equals
        // test and skips the rewrite.
        Intent intent = (Intent) args[1];
        String action = (intent != null) ? intent.getAction() : null;

        if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(action) && intent.getData() != null
                && "file".equals(intent.getData().getScheme())) {
            ContentProviderProxy.startMediaScanService(SandboxManager.getContext());
            SFLogN.info("ContentProviderProxy", "hook sendBroadcastIntent, use action garsadex.intent.action.MEDIA_SCAN replace android.intent.action.MEDIA_SCANNER_SCAN_FILE.");
            intent.setAction("garsadex.intent.action.MEDIA_SCAN");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                ComponentName comp = new ComponentName("com.garsadex.emm.media", "com.garsadex.emm.providers.media.MediaScannerReceiver");
                intent.setComponent(comp);
            }
            args[1] = intent;
        }

        return super.invoke(proxy, method, args);
    }
}
