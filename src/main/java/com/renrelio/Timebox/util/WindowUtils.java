/*
 * Reads the default display's width and height in pixels from the window service of the
 * application context. It also puts an activity's decor view in sticky immersive mode.
 */
package com.renrelio.Timebox.util;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.renrelio.Timebox.GlobalApplication;

/**
 * Screen size through the application context, and the full-screen mode of the activities.
 */
public class WindowUtils {

    public static int getWidth() {
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    public static int getHeight() {
        return getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Hides the status and navigation bars; they come back for a moment on a swipe from the edge.
     */
    public static void setHide(View decorView) {
        // The LAYOUT flags lay the content out as if the bars were hidden, so it does not move
        // when they appear or disappear.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private static WindowManager getWindowManager() {
        return (WindowManager) GlobalApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    }
}
