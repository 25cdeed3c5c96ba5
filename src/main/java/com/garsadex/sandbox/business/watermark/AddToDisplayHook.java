/*
 * Hook for the window session's addToDisplay call. When the watermark config enables it, each call
 * first passes its arguments to WaterMarkBusiness.hookWatermark to decorate the window, then
 * continues through the base handler's invoke.
 */
package com.garsadex.sandbox.business.watermark;

import com.garsadex.sandbox.base.hook.HookInvocationHandler;

import java.lang.reflect.Method;

class AddToDisplayHook extends HookInvocationHandler {
    final WaterMarkBusiness business;

    AddToDisplayHook(WaterMarkBusiness business) {
        this.business = business;
    }

    @Override
    public boolean isEnabled() {
        return business.config.isMethodEnable(getMethodName());
    }

    @Override
    public String getMethodName() {
        return "addToDisplay";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object... args) {
        business.hookWatermark((Object[]) args);
        return super.invoke(proxy, method, args);
    }
}
