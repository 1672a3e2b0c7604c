/*
 * Shows short or long toasts with the application context, so a toast does not depend on an
 * activity that may be closing.
 */
package com.renrelio.Timebox.util;

import android.widget.Toast;

import com.renrelio.Timebox.GlobalApplication;

/**
 * Toasts on the application context; callers are on the UI thread.
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(GlobalApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(GlobalApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
