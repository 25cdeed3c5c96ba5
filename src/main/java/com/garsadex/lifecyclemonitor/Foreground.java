/*
 * Tracks whether the app has a visible activity, using the lifecycle callbacks that init registers
 * on the Application. Start and resume mark the app as foreground and cancel any pending check.
 * Pause schedules a BackgroundCheckTask, and stop runs the same check at once through
 * onActivityCeased. ForegroundListeners get only the transitions; proxy listeners get every
 * lifecycle callback forwarded. Both lists are guarded by this object's lock and copied before
 * dispatch, so callbacks run outside the lock.
 */
package com.garsadex.lifecyclemonitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.garsadex.sdk.utils.SFLogN;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Foreground implements SFBaseActivityLifeCycleCallbacks
{
    public static final String TAG = "Foreground-sdk";
    
    /**
     * Delay in milliseconds for Handler.postDelayed. Example: A pauses and posts a check, B
     * resumes and cancels it, then A stops. onActivityCeased(A) then finds current is B, so no
     * background event fires.
     */
    public static final long CHECK_DELAY = 2000;
    
    public interface ForegroundListener
    {
        void onBecameForeground();
        
        void onBecameBackground();
    }
    
    private static Foreground instance;
    
    private boolean       foreground = false;
    /**
     * Set on both start and resume, and cleared only when that same activity is destroyed. A
     * stopped but live activity can therefore remain here.
     */
    private Activity      current;
    
    /**
     * Set only on resume and cleared on every pause, so it is null between pause and the next
     * resume.
     */
    private Activity     mForegroundActivity;
    
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls get(). Delayed
     * checks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the most recently posted check. Each pause replaces it, so only that task can be
     * cancelled.
     */
    private Runnable      check;
    
    private ArrayList<ForegroundListener> listeners = new ArrayList<ForegroundListener>(4);
    
    private ArrayList<SFBaseActivityLifeCycleCallbacks> mProxyListeners = new ArrayList<SFBaseActivityLifeCycleCallbacks>(4);
    
    public static Foreground init(Application application)
    {
        SFLogN.info(TAG, "Foreground init");
        Foreground fg = get();
        application.registerActivityLifecycleCallbacks(fg);
        
        return fg;
    }
    
    public static Foreground get()
    {
        return ForegroundHolder.instance;
    }
    
    /**
     * The holder class is loaded on the first get(), so the singleton is created lazily and once,
     * without explicit locking.
     */
    private static class ForegroundHolder
    {
        static final Foreground instance = new Foreground();
    }
    
    public Activity getTopActivity()
    {
        return current;
    }
    
    public boolean isForeground()
    {
        return foreground;
    }
    
    public boolean isBackground()
    {
        return !foreground;
    }
    
    public void addListener(ForegroundListener l)
    {
        synchronized (this)
        {
            // Duplicates are skipped so one listener never gets a transition twice.
            if (listeners.contains(l))
            {
                SFLogN.info(TAG, "addListener duplication");
                return;
            }
            listeners.add(l);
        }
        
    }
    
    public void removeListener(ForegroundListener l)
    {
        synchronized (this)
        {
            listeners.remove(l);
        }
    }
    
    public void addProxyListener(SFBaseActivityLifeCycleCallbacks l)
    {
        synchronized (this)
        {
            // Unlike addListener there is no duplicate check; a callback added twice receives each
            // event twice.
            mProxyListeners.add(l);
        }
    }
    
    public void removeProxyListener(SFBaseActivityLifeCycleCallbacks l)
    {
        synchronized (this)
        {
            mProxyListeners.remove(l);
        }
    }
    
    public Activity getForegroundActivity()
    {
        return mForegroundActivity;
    }
    
    @Override
    public void onActivityResumed(Activity activity)
    {
        SFLogN.info(TAG, "onActivityResumed:" + activity);
        
        // Captured before any field changes, so it reflects the state from before this resume.
        boolean wasBackground = !foreground;
        
        current = activity;
        
        mForegroundActivity = activity;
        
        // A resume shortly after a pause cancels that pause's pending background check.
        if (check != null)
        {
            handler.removeCallbacks(check);
        }
        
        if (wasBackground && null != activity)
        {
            // A resume caused by a configuration change such as rotation announces no foreground
            // transition.
            if (!activity.isChangingConfigurations())
            {
                foreground = true;
                SFLogN.warn(TAG, "AppLock became foreground start!");
                dispatchBecameForeground();
                SFLogN.warn(TAG, "AppLock became foreground end!");
            }
            
        }
        
        // Set even when the transition was skipped above. A configuration-change resume still
        // leaves the app marked foreground without notifying listeners.
        foreground = true;
        
        dispatchOnActivityResumed(activity);
    }
    
    @Override
    public void onActivityPaused(Activity activity)
    {
        // Proxies are notified before any state changes here, unlike resume, where they are
        // notified last.
        dispatchOnActivityPaused(activity);
        
        SFLogN.info(TAG, "onActivityPaused:" + activity);
        
        mForegroundActivity = null;
        
        // During a configuration change the activity is recreated at once, so no background check
        // is scheduled.
        if (!activity.isChangingConfigurations())
        {
            WeakReference wr = new WeakReference(activity);
            
            check = new BackgroundCheckTask(this, wr);
            handler.postDelayed(check, CHECK_DELAY);
        }
        
    }
    
    @Override
    public void onActivityStarted(Activity activity)
    {
        boolean wasBackground = !foreground;
        
        current = activity;
        
        if (check != null)
        {
            handler.removeCallbacks(check);
        }
        if (wasBackground && null != activity)
        {
            if (!activity.isChangingConfigurations())
            {
                SFLogN.warn(TAG, "AppLock became foreground start!");
                dispatchBecameForeground();
                SFLogN.warn(TAG, "AppLock became foreground end!");
                // Set only after listeners return. A listener that calls isForeground() from
                // onBecameForeground here still sees false.
                foreground = true;
            }
            
        }
        
        dispatchOnActivityStarted(activity);
    }
    
    @Override
    public void onActivityStopped(Activity activity)
    {
        // Cancels the delayed check and runs the same logic at once, since a stop is final for
        // this activity.
        if (check != null)
        {
            handler.removeCallbacks(check);
        }
        
        onActivityCeased(activity);
        
        dispatchOnActivityStopped(activity);
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {
        dispatchOnActivityCreated(activity, bundle);
    }
    
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
        dispatchOnActivitySaveInstanceState(activity, bundle);
    }
    
    @Override
    public void onActivityDestroyed(Activity activity)
    {
        // Another activity may already have become current by starting or resuming, so only a
        // matching reference is cleared.
        if (current == activity)
        {
            current = null;
        }
        dispatchOnActivityDestroyed(activity);
    }
    
    final void onActivityCeased(Activity activity)
    {
        // All three conditions must hold: the app is in foreground, the ceasing activity is still
        // current, and it is not null. A ceasing activity that was already replaced by another one
        // cannot flip the state.
        if (foreground && activity == current && null != activity)
        {
            if (!activity.isChangingConfigurations())
            {
                // Cleared before dispatch, so listeners see isBackground() as true.
                foreground = false;
                SFLogN.warn(TAG, "went background");
                dispatchBecameBackground();
            }
        }
        
    }
    
    private void dispatchBecameForeground()
    {
        ForegroundListener[] temp;
        synchronized (this)
        {
            // Empty list: the method returns without copying or dispatching.
            if (listeners.isEmpty())
            {
                SFLogN.debug(TAG, "listeners is Empty");
                return;
            }
            // The snapshot lets listeners add or remove listeners during their callback without
            // changing this loop or causing a concurrent-modification error.
            temp = new ForegroundListener[listeners.size()];
            listeners.toArray(temp);
        }
        
        for (ForegroundListener l : temp)
        {
            SFLogN.debug(TAG, "dispatchBecameForeground -- " + l.toString());
            l.onBecameForeground();
        }
    }
    
    private void dispatchBecameBackground()
    {
        ForegroundListener[] temp;
        synchronized (this)
        {
            // With no listeners the transition is silent, but foreground has already been set to
            // false by the caller.
            if (listeners.isEmpty())
            {
                return;
            }
            temp = new ForegroundListener[listeners.size()];
            listeners.toArray(temp);
        }
        
        for (ForegroundListener l : temp)
        {
            l.onBecameBackground();
        }
    }
    
    private void dispatchOnActivityDestroyed(Activity activity)
    {
        SFBaseActivityLifeCycleCallbacks[] proxyListeners;
        
        // Like the other proxy dispatchers, it copies the list under the lock, then calls each
        // proxy outside it in the order they were added.
        synchronized (this)
        {
            if (mProxyListeners.isEmpty())
            {
                return;
            }
            proxyListeners = new SFBaseActivityLifeCycleCallbacks[mProxyListeners.size()];
            mProxyListeners.toArray(proxyListeners);
        }
        
        for (SFBaseActivityLifeCycleCallbacks l : proxyListeners)
        {
            l.onActivityDestroyed(activity);
        }
    }
    
    private void dispatchOnActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
        SFBaseActivityLifeCycleCallbacks[] proxyListeners;
        
        synchronized (this)
        {
            if (mProxyListeners.isEmpty())
            {
                return;
            }
            proxyListeners = new SFBaseActivityLifeCycleCallbacks[mProxyListeners.size()];
            mProxyListeners.toArray(proxyListeners);
        }
        
        for (SFBaseActivityLifeCycleCallbacks l : proxyListeners)
        {
            l.onActivitySaveInstanceState(activity, bundle);
        }
    }
    
    private void dispatchOnActivityStopped(Activity activity)
    {
        SFBaseActivityLifeCycleCallbacks[] proxyListeners;
        
        synchronized (this)
        {
            if (mProxyListeners.isEmpty())
            {
                return;
            }
            proxyListeners = new SFBaseActivityLifeCycleCallbacks[mProxyListeners.size()];
            mProxyListeners.toArray(proxyListeners);
        }
        
        for (SFBaseActivityLifeCycleCallbacks l : proxyListeners)
        {
            l.onActivityStopped(activity);
        }
    }
    
    private void dispatchOnActivityPaused(Activity activity)
    {
        SFBaseActivityLifeCycleCallbacks[] proxyListeners;
        
        synchronized (this)
        {
            if (mProxyListeners.isEmpty())
            {
                return;
            }
            proxyListeners = new SFBaseActivityLifeCycleCallbacks[mProxyListeners.size()];
            mProxyListeners.toArray(proxyListeners);
        }
        
        for (SFBaseActivityLifeCycleCallbacks l : proxyListeners)
        {
            l.onActivityPaused(activity);
        }
    }
    
    private void dispatchOnActivityStarted(Activity activity)
    {
        SFBaseActivityLifeCycleCallbacks[] proxyListeners;
        
        synchronized (this)
        {
            if (mProxyListeners.isEmpty())
            {
                return;
            }
            proxyListeners = new SFBaseActivityLifeCycleCallbacks[mProxyListeners.size()];
            mProxyListeners.toArray(proxyListeners);
        }
        
        for (SFBaseActivityLifeCycleCallbacks l : proxyListeners)
        {
            l.onActivityStarted(activity);
        }
    }
    
    private void dispatchOnActivityResumed(Activity activity)
    {
        SFBaseActivityLifeCycleCallbacks[] proxyListeners;
        
        synchronized (this)
        {
            if (mProxyListeners.isEmpty())
            {
                return;
            }
            proxyListeners = new SFBaseActivityLifeCycleCallbacks[mProxyListeners.size()];
            mProxyListeners.toArray(proxyListeners);
        }
        
        for (SFBaseActivityLifeCycleCallbacks l : proxyListeners)
        {
            l.onActivityResumed(activity);
        }
    }
    
    private void dispatchOnActivityCreated(Activity activity, Bundle bundle)
    {
        SFBaseActivityLifeCycleCallbacks[] proxyListeners;
        
        synchronized (this)
        {
            if (mProxyListeners.isEmpty())
            {
                return;
            }
            proxyListeners = new SFBaseActivityLifeCycleCallbacks[mProxyListeners.size()];
            mProxyListeners.toArray(proxyListeners);
        }
        
        for (SFBaseActivityLifeCycleCallbacks l : proxyListeners)
        {
            // The saved-state bundle is passed to each proxy unchanged and may be null on a first
            // creation.
            l.onActivityCreated(activity, bundle);
        }
    }
    
}
