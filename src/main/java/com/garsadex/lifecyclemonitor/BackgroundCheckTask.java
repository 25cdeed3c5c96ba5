/*
 * Runnable that Foreground posts after a pause to run its background check later.
 */
package com.garsadex.lifecyclemonitor;

import android.app.Activity;

import java.lang.ref.WeakReference;

class BackgroundCheckTask implements Runnable
{
    final Foreground foreground;
    final WeakReference activityRef;
    
    BackgroundCheckTask(Foreground foreground, WeakReference activityRef)
    {
        this.foreground = foreground;
        this.activityRef = activityRef;
    }
    
    @Override
    public void run()
    {
        // If the activity has been collected, get() returns null and onActivityCeased does
        // nothing.
        foreground.onActivityCeased((Activity)activityRef.get());
    }
    
}
