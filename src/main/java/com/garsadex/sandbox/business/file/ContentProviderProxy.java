/*
 * Registers three hooks (getContentProvider, broadcastIntent and getIntentSender) on a shared
 * ServiceHookManager and gives them the state and helpers they call back into. That state is the
 * file config, an app type resolved once from the package name, URI-prefix rewriting, and swapping
 * a provider holder's IContentProvider for a dynamic proxy. The constructor sets config and
 * appType, which the hooks read later. Replacement reads the holder's provider through
 * ContentProviderHolder.provider, wraps it in a RedirectProviderHandler or
 * ExternalStorageProviderHandler, and stores the proxy back in the same holder.
 */
package com.garsadex.sandbox.business.file;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.base.mirror.ContentProviderHolder;
import com.garsadex.sandbox.base.mirror.IContentProvider;
import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.business.file.provider.ExternalStorageProviderHandler;
import com.garsadex.sandbox.business.file.provider.RedirectProviderHandler;
import com.garsadex.sandbox.common.BaseBusiness;
import com.garsadex.sandbox.common.component.SafeComponentType;
import com.garsadex.sandbox.config.FileConfig;
import com.garsadex.sandbox.hook.service.ServiceHookManager;
import com.garsadex.sdk.utils.SFLogN;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * 拦截获取ContentProvider、broadcastIntent及getIntentSender的接口
 */
class ContentProviderProxy extends BaseBusiness {
    private static final String TAG = "ContentProviderProxy";
    private static final String MEDIA_PACKAGE_NAME = "com.garsadex.emm.media";
    private static final String DOWNLOADS_PACKAGE_NAME = "com.garsadex.providers.downloads";

    //当前应用安全组件类型
    SafeComponentType appType;
    //feature config
    FileConfig config;
    private String packageName;
    /**
     * May be null; execute then registers no hooks, since each hook method checks it first.
     */
    private ServiceHookManager hookManager;

    public ContentProviderProxy(ServiceHookManager hookManager) {
        this.hookManager = hookManager;
        this.config = (FileConfig) ConfigManager.getConfig("file_operation");
        resolveAppType();
    }

    /**
     * Matches the process's package name against three sandbox packages. Any other name, including
     * null, gets NONE, which makes GetContentProviderHook redirect both the media and downloads
     * authorities.
     */
    private void resolveAppType() {
        packageName = SandboxManager.getPackageName();
        if (MEDIA_PACKAGE_NAME.equals(packageName)) {
            appType = SafeComponentType.SAFE_MEDIA_SERVICE;
        } else if (DOWNLOADS_PACKAGE_NAME.equals(packageName)) {
            appType = SafeComponentType.SAFE_DOWNLOADS;
        } else if ("com.garsadex.securereader".equals(packageName)) {
            appType = SafeComponentType.SECURE_READER;
        } else {
            appType = SafeComponentType.NONE;
        }
    }

    @Override
    public void execute() {
        // Each hook reports its own isHookEnabled from config, so registering all three does not
        // by itself switch them on.
        hookContentProvider();
        hookBroadcastIntent();
        hookGetIntentSender();
    }

    private void hookContentProvider() {
        if (hookManager != null) {
            // ContentProvider代理
            hookManager.addHook(new GetContentProviderHook(this));
        }
    }

    private void hookBroadcastIntent() {
        if (hookManager != null) {
            hookManager.addHook(new BroadcastIntentHook(this));
        }
    }

    private void hookGetIntentSender() {
        if (hookManager != null) {
            hookManager.addHook(new IntentSenderHook(this));
        }
    }


    /**
     * Rewrites the intent's data URI when it starts with one of RedirectProviderHandler's source
     * prefixes, swapping in the target prefix at the same index. setDataAndType is used with the
     * current type because setData alone would clear the MIME type. Null intents, null URIs and
     * URIs without an authority are left as they are.
     */
    void modifyIntentUri(Intent intent) {
        if (intent == null) {
            SFLogN.info(TAG, "intent is null, no need modifyIntentURI");
            return;
        }

        Uri uri = intent.getData();
        if (uri == null || TextUtils.isEmpty(uri.getAuthority())) {
            SFLogN.info(TAG, "uri or authority is null, no need modifyIntentURI: " + uri);
            return;
        }

        String strUri = uri.toString();
        SFLogN.debug(TAG, "Authority = " + uri.getAuthority() + ", uri = " + strUri);

        // SOURCE_URI_PREFIXES and TARGET_URI_PREFIXES are paired by index, so both must keep the
        // same order. Only the first matching prefix is applied because of the break.
        for (int i = 0; i < RedirectProviderHandler.SOURCE_URI_PREFIXES.length; i++) {
            if (strUri.startsWith(RedirectProviderHandler.SOURCE_URI_PREFIXES[i])) {
                intent.setDataAndType(Uri.parse(strUri.replaceFirst(RedirectProviderHandler.SOURCE_URI_PREFIXES[i],
                        RedirectProviderHandler.TARGET_URI_PREFIXES[i])), intent.getType());
                break;
            }
        }
    }

    /**
     * Wraps the IContentProvider in mainProvider's holder with a RedirectProviderHandler, which
     * also gets the redirect holder's provider. That provider is null when redirectProvider is
     * null. The proxy is written back into mainProvider, so later calls on that holder go through
     * the handler. If the main holder has no provider, nothing changes. A reflection failure is
     * logged, and because the field write is the last step, the holder keeps its old provider.
     */
    final void replaceContentProvider(String authority, Object mainProvider, Object redirectProvider) {
        try {
            // 获取holder中的provider对象
            Object mainHolder = ContentProviderHolder.provider.get(mainProvider);
            if (mainHolder == null) {
                return;
            }
            Object redirectHolder = null;
            // 获取重定向holder中的provider对象
            if (redirectProvider != null) {
                redirectHolder = ContentProviderHolder.provider.get(redirectProvider);
            }
            // 用自定义的Handler替代掉mProvider
            Class<?>[] interfaces = new Class<?>[]{IContentProvider.TYPE};
            InvocationHandler invocationHandler = new RedirectProviderHandler(authority, mainHolder, redirectHolder);

            ClassLoader classLoader = IContentProvider.TYPE.getClassLoader();
            Object proxy = Proxy.newProxyInstance(classLoader, interfaces, invocationHandler);
            ContentProviderHolder.provider.set(mainProvider, proxy);

        } catch (Exception e) {
            SFLogN.error(TAG, "replaceContentProvider failed...", e);
        }
    }

    /**
     * Does the same swap as replaceContentProvider but uses an ExternalStorageProviderHandler and
     * has no redirect target. GetContentProviderHook calls it for the external storage documents
     * authority.
     */
    static void replaceProviderWithoutRedirect(String authority, Object providerHolder) {
        try {
            // 获取holder中的provider对象
            Object holder = ContentProviderHolder.provider.get(providerHolder);
            if (holder == null) {
                return;
            }
            // 用自定义的Handler替代掉mProvider
            Class<?>[] interfaces = new Class<?>[]{IContentProvider.TYPE};
            InvocationHandler invocationHandler = new ExternalStorageProviderHandler(authority, holder);

            ClassLoader classLoader = IContentProvider.TYPE.getClassLoader();
            Object proxy = Proxy.newProxyInstance(classLoader, interfaces, invocationHandler);
            ContentProviderHolder.provider.set(providerHolder, proxy);


        } catch (Exception e) {
            SFLogN.error(TAG, "replaceContentProvider failed...", e);
        }
    }


    /**
     * Starts the media scan service in the com.garsadex.emm.media package by explicit component;
     * throws if context is null.
     */
    public static void startMediaScanService(Context context) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.garsadex.emm.media", "com.garsadex.emm.providers.media.MediaScannerService");
        intent.setComponent(comp);
        // The explicit component lets startService reach the service without any intent filter; a
        // null context throws here.
        context.startService(intent);
    }


}
