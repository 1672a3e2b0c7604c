/*
 * updateMethod works from whichever activity GlobalApplication reports as current, first trying a
 * market: link for this package and falling back to LoginActivity.DIVOOM_APP_URL.
 */
package com.renrelio.Timebox.ui.fragment.more.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;

/**
 * Upgrading the app.
 */
public class UpdateModel {

    /**
     * Opens this app's store page, or the download page in a browser when no store is installed.
     */
    public static void updateMethod() {
        // getCurActivity must not be null here; the method has no context of its own to fall back
        // on.
        Activity activity = GlobalApplication.getInstance().getCurActivity();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market: scheme.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LoginActivity.DIVOOM_APP_URL)));
        }
    }
}
