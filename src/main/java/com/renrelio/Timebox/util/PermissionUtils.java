/*
 * Keeps one shared instance that checks the location and storage permissions in PERMISSIONS
 * against the application context, and asks for the missing ones through the activity now in
 * front. resultBoolean answers whether all of them are granted, and checkPermission starts the
 * system request. The grant result comes back to that activity's onRequestPermissionsResult under
 * REQUEST_CODE. The class also forces the notification listener service to be bound again.
 */
package com.renrelio.Timebox.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.notification.AuraNotificationListenerService;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime permissions the app needs before it leaves the login screen: location for the
 * Bluetooth scan and storage for the app folder.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 100;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PermissionUtils singleton;

    private PermissionUtils() {
    }

    /**
     * Created lazily on the first call; synchronized so two threads cannot build two instances.
     */
    public static synchronized PermissionUtils getSingleton() {
        if (singleton == null) {
            singleton = new PermissionUtils();
        }
        return singleton;
    }

    /**
     * True only when every permission in PERMISSIONS is granted, e.g. storage granted but location
     * denied gives false.
     */
    public boolean resultBoolean() {
        return getMissing().isEmpty();
    }

    /**
     * Asks the current activity for the permissions not yet granted.
     */
    public void checkPermission() {
        List<String> missing = getMissing();
        Activity activity = GlobalApplication.getInstance().getCurActivity();
        // Does nothing when all are granted or no activity is in front, so a call is no proof that
        // a dialog appeared.
        if (!missing.isEmpty() && activity != null) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    /**
     * Disabling and enabling the listener's component makes the system bind it again, which it
     * may not do by itself after the app was updated or killed.
     */
    public void toggleNotificationListenerService(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, AuraNotificationListenerService.class);
        // Disable must come before enable, and DONT_KILL_APP keeps the app's process running
        // across both changes.
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Checked against the application context, so the answer does not depend on which activity is
     * current.
     */
    private List<String> getMissing() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(GlobalApplication.getInstance(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
