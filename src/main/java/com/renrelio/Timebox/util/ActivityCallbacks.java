/*
 * Listens to activity lifecycle events to keep the application's list of live activities and a
 * static flag telling whether the app is in the background. Starting any activity records it as
 * current, both in the application and in mActivity, and clears the flag; resuming also clears it.
 * Pausing or stopping sets the flag only for the activity last recorded as started, so
 * isBackground reports true once that activity leaves the screen.
 */
package com.renrelio.Timebox.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renrelio.Timebox.GlobalApplication;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    static boolean isBackground = false;
    static Activity mActivity;
    private static String TAG = "ActivityCallbacks";

    public static boolean isBackground() {
        return isBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BLog.e(" dd activity ==" + activity.getClass().getName());
        // Every created activity is appended to the application's list and is removed from it
        // again when it is destroyed.
        GlobalApplication.getInstance().getaList().add(activity);
        for (int i = 0; i < GlobalApplication.getInstance().getaList().size(); i++) {

            BLog.e("   ----> aList.get(i)=" + GlobalApplication.getInstance().getaList().get(i).getClass().getName());
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        GlobalApplication.getInstance().setCurActivity(activity);
        DLog.i(TAG, "onActivityStarted");
        mActivity = activity;
        isBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        DLog.i(TAG, "onActivityResumed");
        isBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A later start replaces mActivity, so a pause or stop from an activity already covered by
        // a newly started one leaves the flag false.
        if (mActivity == activity) {
            DLog.i(TAG, "onActivityPaused");
            isBackground = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mActivity == activity) {
            DLog.i(TAG, "onActivityStopped");
            isBackground = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        GlobalApplication.getInstance().getaList().remove(activity);
    }
}
