/*
 * Callbacks a permission-requesting screen implements: the granted and denied permissions for each
 * request code, plus a signal once all are granted.
 */
package com.renrelio.Timebox.util;

import android.support.v4.app.ActivityCompat;

import java.util.List;

public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsAllGranted();
}
