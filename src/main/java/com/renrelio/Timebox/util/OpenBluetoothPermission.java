/*
 * Checks whether this app holds ACCESS_FINE_LOCATION and shows a short toast when it does. When
 * the permission is missing, the method returns without doing anything.
 */
package com.renrelio.Timebox.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class OpenBluetoothPermission {

    private Context con;
    private static final int REQUEST_FINE_LOCATION = 0;

    public void mayRequestLocation(Context con) {
        PackageManager pm = con.getPackageManager();
        // The check is made against the app's own package name, so it reports this app's grant.
        boolean permission = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, con.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if (permission == true) {
            ToastUtils.showShortToast("有 Manifest.permission.ACCESS_FINE_LOCATION权限");
            return;
        }
    }
}
