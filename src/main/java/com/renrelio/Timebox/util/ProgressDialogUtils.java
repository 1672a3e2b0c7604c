/*
 * Builds a cancelable progress dialog with a message by passing the call on to
 * DeviceDialogManager, so both produce the same kind of dialog.
 */
package com.renrelio.Timebox.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.renrelio.Timebox.bluetooth.DeviceDialogManager;

public class ProgressDialogUtils {

    /**
     * A cancelable progress dialog with the message, not yet shown; the caller shows and dismisses
     * it.
     */
    public static ProgressDialog obtain(Activity activity, String msg) {
        return DeviceDialogManager.initDiscoveryDialog(activity, msg, true);
    }
}
