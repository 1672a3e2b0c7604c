/*
 * Holds at most one discovery and one connecting progress dialog in static fields, plus the
 * activity that last showed a dialog. A later show can then replace the old dialog, and a dismiss
 * only acts when called from that same activity. Every show and dismiss synchronizes on the
 * application context. Dismissing the discovery dialog, by any route, stops classic discovery and
 * the BLE scan through DeviceManager.
 */
package com.renrelio.Timebox.bluetooth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.StringUtils;

/**
 * Dialog manager class
 */

public class DeviceDialogManager {

    private static ProgressDialog dialogDiscovery;
    private static ProgressDialog dialogConnecting;
    /**
     * Shared by both dialogs and overwritten by either show. For example, showing discovery from
     * activity B makes dismissConnectingDialog(A) leave A's connecting dialog alone.
     */
    private static Activity activity;
    private static boolean is_connecting = false;

    private static DeviceDialogManager INSTANCE = new DeviceDialogManager();

    public static DeviceDialogManager getInstance() {
        return INSTANCE;
    }

    private DeviceDialogManager() {
    }

    public static void dismissConnectingDialog(Activity activity) {
        // The application context is one object for the whole process, so this lock serializes
        // these calls across all activities.
        synchronized (activity.getApplicationContext()) {
            if (dialogConnecting != null && DeviceDialogManager.activity == activity) {
                BLog.d("dismissConnectingDialog");
                dialogConnecting.dismiss();
                dialogConnecting = null;
            }
        }
    }

    public static void dismissDiscoveryDialog(Activity activity) {
        synchronized (activity.getApplicationContext()) {
            if (dialogDiscovery != null && DeviceDialogManager.activity == activity) {
                BLog.d("-------------->dismissDiscoveryDialog");
                dialogDiscovery.dismiss();
                dialogDiscovery = null;
            }
        }
    }

    public static ProgressDialog showConnectingDialog(final Activity activity, boolean is_cancelable) {
        synchronized (activity.getApplicationContext()) {
            BLog.d("showConnectingDialog");
            // A dialog owned by a different activity is not dismissed here; the field is simply
            // overwritten.
            if (dialogConnecting != null && DeviceDialogManager.activity == activity) {
                dialogConnecting.dismiss();
            }
            DeviceDialogManager.activity = activity;
            dialogConnecting = initConnectingDialog(activity, StringUtils.getString(R.string.connecting), is_cancelable);
            dialogConnecting.show();
            BLog.d("end showConnectingDialog");
        }
        return dialogConnecting;
    }

    public static ProgressDialog showDiscoveryDialog(final Activity activity, boolean is_cancelable) {
        synchronized (activity.getApplicationContext()) {
            if (dialogDiscovery != null && DeviceDialogManager.activity == activity) {
                dialogDiscovery.dismiss();
            }

            dialogDiscovery = initDiscoveryDialog(activity, StringUtils.getString(R.string.bluetooth_search), is_cancelable);
            // Fires on any dismissal, including a user cancel when cancelable and
            // dismissDiscoveryDialog.
            dialogDiscovery.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // A null adapter skips both the discovery cancel and the scan stop.
                    if (DeviceManager.getInstance().getBlueAdapter() != null) {
                        DeviceManager.getInstance().getBlueAdapter().cancelDiscovery();
                        DeviceManager.scanLeDevice(false);
                    }
                }
            });
            DeviceDialogManager.activity = activity;
            if (!dialogDiscovery.isShowing()) {
                dialogDiscovery.show();
            }
        }
        return dialogDiscovery;
    }

    public static ProgressDialog initDiscoveryDialog(Activity activity, String message, boolean is_cancelable) {
        // Theme 0 makes the dialog use the activity's default dialog theme. The caller must call
        // show on the returned dialog.
        ProgressDialog dialog = new ProgressDialog(activity, 0);
        dialog.setMessage(message);
        dialog.setCancelable(is_cancelable);
        return dialog;
    }

    public static ProgressDialog initConnectingDialog(Activity activity, String message, boolean is_cancelable) {
        ProgressDialog dialog = new ProgressDialog(activity, 0);
        dialog.setMessage(message);
        dialog.setCancelable(is_cancelable);
        return dialog;
    }
}
