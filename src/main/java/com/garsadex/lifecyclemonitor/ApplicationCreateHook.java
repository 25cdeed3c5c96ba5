/*
 * Intercepts the call named callApplicationOnCreate. When its first argument is an Application, it
 * registers Foreground's lifecycle callbacks on it and adds the owning ActivityLifeManager as a
 * listener. It then hands the call on to the base handler.
 */
package com.garsadex.lifecyclemonitor;

import android.app.Application;

import com.garsadex.sandbox.base.hook.HookInvocationHandler;
import com.garsadex.sdk.utils.SFLogN;

import java.lang.reflect.Method;

class ApplicationCreateHook extends HookInvocationHandler
{
    final ActivityLifeManager owner;

    ApplicationCreateHook(ActivityLifeManager owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public String getMethodName()
    {
        return "callApplicationOnCreate";
    }

    @Override
    public Object onInvoke(Object proxy, Method method, Object... args)
    {
        // Any other first argument is only logged; either way the call continues through
        // super.onInvoke.
        if(args[0] instanceof Application)
        {
            SFLogN.debug("ActivityLifeManager", "hook callApplicationOnCreate call");
            Foreground.init((Application) args[0]);
            Foreground.get().addListener(owner);
        }
        else
        {
            SFLogN.debug("ActivityLifeManager", "hook callApplicationOnCreate compatible errno");
        }

        return super.onInvoke(proxy, method, args);
    }
}
