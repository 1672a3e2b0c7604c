/*
 * Reports whether the device has an active network that is available, through the system
 * connectivity service; it does not test that a server can be reached.
 */
package com.renrelio.Timebox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * The same test as NetWorksModel.getNetwork, without its dialog.
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager cManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
