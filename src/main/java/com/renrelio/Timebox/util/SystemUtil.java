/*
 * Looks up facts about the running app and the device: the name of the current process, an
 * unsigned byte value, and whether a package is installed.
 */
package com.renrelio.Timebox.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.renrelio.Timebox.ui.activity.Login.LoginActivity;

import java.util.List;

public class SystemUtil {

    /**
     * Name of the process this runs in, e.g. the package name or "package:ipc"; null if the system
     * does not list it.
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the running app processes against this process's pid; a null list, or no entry
        // with that pid, gives null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static int getUnsignedByte(byte b) {
        return PositiveUtils.toPositive(b);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false; flags 0 asks for no extra detail.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkDivoomExist(Context context) {
        // Checks the package named in LoginActivity.appPackageName.
        return isAppInstalled(context, LoginActivity.appPackageName);
    }
}
