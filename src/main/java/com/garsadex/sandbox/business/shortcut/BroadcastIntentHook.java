/*
 * Drops shortcut-creation broadcasts inside the hooked broadcastIntent call. The owning
 * ShortCutBusiness supplies the config that decides whether the hook is enabled and whether its
 * mode check passes. Any call that is not dropped goes on to the base handler's invoke.
 */
package com.garsadex.sandbox.business.shortcut;

import android.content.Intent;

import com.garsadex.sandbox.base.hook.HookInvocationHandler;

import java.lang.reflect.Method;

/**
 * 拦截 broadcastIntent, 在配置匹配时丢弃创建快捷方式的广播
 */
class BroadcastIntentHook extends HookInvocationHandler {
    final ShortCutBusiness owner;

    BroadcastIntentHook(ShortCutBusiness owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.config.isMethodEnable(getMethodName());
    }

    @Override
    public String getMethodName() {
        return "broadcastIntent";
    }

    @Override
    public Object invoke(Object proxy, Method method, final Object... args) {

        // The Intent is inspected only when the mode check passes; otherwise every call goes
        // straight through.
        if (owner.config.isModeMatched(getMethodName(), 2)) {
            // The Intent is read from the second argument. A null Intent leaves action null, which
            // matches neither action below.
            Intent intent = (Intent) args[1];
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }
            if (Intent.ACTION_CREATE_SHORTCUT.equals(action)
                    || "com.android.launcher.action.INSTALL_SHORTCUT"
                    .equals(action)) {
                // Returning 0 without calling super.invoke keeps the broadcast from ever being
                // sent, and the caller gets 0 back.
                return 0;
            }
        }

        return super.invoke(proxy, method, args);
    }
}
