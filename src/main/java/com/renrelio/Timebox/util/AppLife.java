/*
 * Checks through ActivityManager whether a task of the app's own hard-coded package is among the
 * first 100 running tasks. AppIsLife needs both the top and the base activity of a task to belong
 * to the package, while AppIsLife2 accepts either one and logs the two package names of the first
 * match.
 */
package com.renrelio.Timebox.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.renrelio.Timebox.GlobalApplication;

import java.util.List;

public class AppLife {
    public boolean AppIsLife() {
        String MY_PKG_NAME = "com.renrelio.Timebox";
        ActivityManager am = (ActivityManager) GlobalApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are requested; on newer Android releases the platform only guarantees
        // the caller's own tasks in this list.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) && info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                return true;
            }
        }
        return false;
    }

    public boolean AppIsLife2() {
        ActivityManager am = (ActivityManager) GlobalApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        String MY_PKG_NAME = "com.renrelio.Timebox";
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {

                Log.i(" ", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                return true;
            }
        }
        return false;
    }

}
