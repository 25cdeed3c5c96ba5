/*
 * Hook for the window session's addToDisplayForTranslate call. When the watermark config enables
 * it, each call first passes its arguments to WaterMarkBusiness.hookWatermark to decorate the
 * window, then continues through the base handler's invoke.
 */
package com.garsadex.sandbox.business.watermark;

import com.garsadex.sandbox.base.hook.HookInvocationHandler;

import java.lang.reflect.Method;

class AddToDisplayForTranslateHook extends HookInvocationHandler {
    final WaterMarkBusiness business;

    AddToDisplayForTranslateHook(WaterMarkBusiness business) {
        this.business = business;
    }

    @Override
    public boolean isEnabled() {
        return business.config.isMethodEnable(getMethodName());
    }

    @Override
    public String getMethodName() {
        return "addToDisplayForTranslate";
    }

    @Override
    public Object invoke(Object proxy, Method method, Object... args) {
        business.hookWatermark((Object[]) args);
        return super.invoke(proxy, method, args);
    }
}
