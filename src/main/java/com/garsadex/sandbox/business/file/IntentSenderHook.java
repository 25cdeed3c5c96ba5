/*
 * Before getIntentSender goes ahead, passes the first intent in args[5] through
 * ContentProviderProxy.modifyIntentUri so the pending intent carries the target-prefixed URI.
 * Missing or empty intent arrays are logged, and the call proceeds unchanged.
 */
package com.garsadex.sandbox.business.file;

import android.content.Intent;

import com.garsadex.sandbox.base.hook.HookInvocationHandler;
import com.garsadex.sdk.utils.SFLogN;

import java.lang.reflect.Method;

/**
 * 拦截getIntentSender，修正Intent中的URI
 */
class IntentSenderHook extends HookInvocationHandler {

    final ContentProviderProxy proxy;

    IntentSenderHook(ContentProviderProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public String getMethodName() {
        return "getIntentSender";
    }

    @Override
    public boolean isHookEnabled() {
        return proxy.config.isMethodEnable(getMethodName());
    }

    @Override
    public Object invoke(Object proxy, Method method, Object... args) {
        SFLogN.debug("ContentProviderProxy", "hookGetIntentSender called");

        // 校验必要参数
        if (args.length >= 6 && args[5] != null) {
            Intent[] intentArr = (Intent[]) args[5];
            if (intentArr.length > 0) {
                SFLogN.debug("ContentProviderProxy", "hookGetIntentSender " + intentArr[0]);
                Intent intent = intentArr[0];
                this.proxy.modifyIntentUri(intent);
                SFLogN.info("ContentProviderProxy", "Final Intent:" + intent);
            } else {
                SFLogN.warn2("ContentProviderProxy", "hookGetIntentSender do nothing", "getIntentSender intent[] is empty");
            }
        } else {
            SFLogN.warn2("ContentProviderProxy", "hookGetIntentSender do nothing", "getIntentSender intent[] of args[5] is null");
        }
        return super.invoke(proxy, method, args);
    }
}
