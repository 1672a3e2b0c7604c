/*
 * A singleton wrapper around one static Stack: activities are pushed with addActivity,
 * finishActivity pops and finishes the most recent one, and AppExit drains the whole stack before
 * ending the process.
 */
package com.renrelio.Timebox.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the app's activities, used to close the top one or all of them.
 */
public class AppManager {
    private static final String TAG = "AppManager";
    /**
     * Static, so it is shared by every caller and exists before getAppManager first creates the
     * instance.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * There is no duplicate check and no removal other than pop, so an activity that finishes by
     * itself stays on the stack until it is popped.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Finishes and removes the activity added last.
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    /**
     * Finishes every activity on the stack and the calling one, which may not be on it, then
     * ends the process.
     */
    public void AppExit(Context context) {
        DLog.i(TAG, "AppExit " + activityStack.size());
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // The process is killed at once, so nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
