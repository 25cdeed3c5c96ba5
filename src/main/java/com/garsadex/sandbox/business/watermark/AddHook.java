/*
 * Hook for the window session's add call. When the watermark config enables it, each call first
 * hands its arguments to WaterMarkBusiness.hookWatermark, which attaches a watermark to the
 * window, and then goes on to the base handler's invoke.
 */
package com.garsadex.sandbox.business.watermark;

import com.garsadex.sandbox.base.hook.HookInvocationHandler;

import java.lang.reflect.Method;

class AddHook
        extends HookInvocationHandler {
    final WaterMarkBusiness business;

    AddHook(WaterMarkBusiness business) {
        this.business = business;
    }

    @Override
    public boolean isEnabled() {
        return business.config.isMethodEnable(getMethodName());
    }

    @Override
    public String getMethodName() {
        return "add";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object... args) {
        business.hookWatermark((Object[]) args);
        return super.invoke(proxy, method, args);
    }
}
