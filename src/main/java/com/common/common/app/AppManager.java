/*
 * Keeps a static stack shared by the whole process. Each screen is added when it is created and
 * removed by finishActivity. finishAllActivity finishes every screen still open and then empties
 * the stack.
 */
package com.common.common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的 Activity 栈：页面创建时登记，退出登录或会话失效时全部关闭
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除并结束该 Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<?> cls) {
        // The loop walks a copy, because finishActivity removes entries from the stack while it
        // runs.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // finish only schedules destruction, so the removal done in each screen's onDestroy runs
        // after this loop and cannot change the stack during it.
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing here drops the references right away instead of waiting for each onDestroy.
        activityStack.clear();
    }
}
