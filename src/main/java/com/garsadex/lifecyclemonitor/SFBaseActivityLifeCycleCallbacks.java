package com.garsadex.lifecyclemonitor;

import android.app.Application;

/**
 * SDK内部的Activity生命周期回调; Foreground registers itself with the Application through it
 * and passes the same callbacks on to its proxy listeners.
 */
public interface SFBaseActivityLifeCycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
