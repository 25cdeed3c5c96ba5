/*
 * Forwards the app's foreground and background transitions to the native methods becomeFront and
 * becomeBack. setUpCallbacks runs once per process and adds an ApplicationCreateHook to the
 * sandbox hook manager. When that hook fires, it starts Foreground and subscribes this singleton
 * as a listener.
 */
package com.garsadex.lifecyclemonitor;

import com.garsadex.sandbox.hook.manager.SandboxHookManager;
import com.garsadex.sdk.utils.SFLogN;

public class ActivityLifeManager implements Foreground.ForegroundListener
{
    
    private SandboxHookManager hookManager;
    
    /**
     * Read and set only inside the class-locked setUpCallbacks, so repeated or concurrent calls
     * add the hook at most once.
     */
    private boolean  initialized = false;
    
    public static final ActivityLifeManager getInstance()
    {
        return ActivityLifeManagerHolder.instance;
    }
    
    private static final class ActivityLifeManagerHolder
    {
        public static final ActivityLifeManager instance = new ActivityLifeManager();
    }
    
    public static synchronized void setUpCallbacks()
    {
        if (!getInstance().initialized)
        {
            SFLogN.info("ActivityLifeManager", "ActivityLifeManager setUpActivityLifeCallBack");
            // The manager must be stored before registerHookCallback runs, because that method
            // reads it.
            getInstance().hookManager = SandboxHookManager.getInstance();
            // 注册 callApplicationOnCreate hook
            getInstance().registerHookCallback();
            getInstance().initialized = true;
        }
    }
    
    private ActivityLifeManager()
    {
    }
    
    private void registerHookCallback()
    {
        // With a null manager no hook is added, but setUpCallbacks still sets initialized to true,
        // so later calls do not try again.
        if (hookManager != null)
        {
            hookManager.addHook(new ApplicationCreateHook(this));
        }
    }
    
    public static native void becomeFront();
    
    public static native void becomeBack();
    
    @Override
    public void onBecameForeground()
    {
        SFLogN.info("ActivityLifeManager", "onBecameForeground");
        becomeFront();
    }
    
    @Override
    public void onBecameBackground()
    {
        SFLogN.info("ActivityLifeManager", "onBecameBackground");
        becomeBack();
    }
    
}
