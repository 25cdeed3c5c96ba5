/*
 * Hooks getContentProvider. It lets the call produce the real provider holder, then decides from
 * the authority and ContentProviderProxy.appType whether to swap that holder's provider for a
 * handling proxy. The external storage documents authority gets a non-redirecting handler when the
 * feature is on and external storage needs handling. Media and downloads are looked up a second
 * time under sandbox authorities to get a redirect target. Other authorities are wrapped only when
 * the feature is on. The caller gets back the original holder object, possibly with its provider
 * replaced.
 */
package com.garsadex.sandbox.business.file;

import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.base.hook.HookInvocationHandler;
import com.garsadex.sandbox.common.component.SafeComponentType;
import com.garsadex.sandbox.common.util.StorageUtils;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.sdk.utils.SystemUtils;

import java.lang.reflect.Method;

class GetContentProviderHook extends HookInvocationHandler {

    final ContentProviderProxy proxy;

    GetContentProviderHook(ContentProviderProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public boolean isHookEnabled() {
        return proxy.config.isMethodEnable(getMethodName());
    }

    @Override
    public String getMethodName() {
        return "getContentProvider";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object... args) {
        boolean isSDK24 = SystemUtils.isSDK24();
        // The authority argument is at index 2 from API 24 and at index 1 before it. The same
        // index is overwritten below for the second lookup.
        String authority = isSDK24 ? (String) args[2] : (String) args[1];
        boolean redirect = true;
        Object redirectHolder = null;

        boolean featureEnabled = this.proxy.config.isEnabled();
        Object mainHolder = super.invoke(proxy, method, args);
        // With no holder there is nothing to wrap, so null passes straight through.
        if (mainHolder == null) return null;

        if ("com.android.externalstorage.documents".equals(authority)
                && featureEnabled && StorageUtils.needHandleExternalStorage(SandboxManager.getContext())) { //处理外置卡问题
            ContentProviderProxy.replaceProviderWithoutRedirect(authority, mainHolder);
            return mainHolder;
        }
        // Example: a regular app asking for media gets the media holder plus one for the sandbox
        // media authority, and is wrapped only if the feature is on. The media service and reader
        // packages keep the real provider untouched.
        if ("media".equals(authority)) {
            if (this.proxy.appType == SafeComponentType.SAFE_MEDIA_SERVICE ||
                    this.proxy.appType == SafeComponentType.SECURE_READER) {
                redirect = false;
                SFLogN.info("ContentProviderProxy", "no need redirect mediaProvider for safe media!");
            } else {
                if (SystemUtils.isSDK24()) {
                    args[2] = "com.garsadex.emm.providers.media";
                } else {
                    args[1] = "com.garsadex.emm.providers.media";
                }
                redirectHolder = super.invoke(proxy, method, args);
                SFLogN.info("ContentProviderProxy", "redirectHolder " + redirectHolder);
                redirect = featureEnabled;
            }
        } else if (this.proxy.appType != SafeComponentType.SAFE_DOWNLOADS
                && "downloads".equals(authority)) {
            SFLogN.info("ContentProviderProxy", "DownloadProvider detected");
            if (SystemUtils.isSDK24()) {
                args[2] = "garsadex_downloads";
            } else {
                args[1] = "garsadex_downloads";
            }
            redirectHolder = super.invoke(proxy, method, args);
            SFLogN.info("ContentProviderProxy", "redirectHolder " + redirectHolder);
        } else {
            redirect = featureEnabled;
        }

        if (redirect) {
            this.proxy.replaceContentProvider(authority, mainHolder, redirectHolder);
        }
        return mainHolder;
    }
}
