/*
 * logout always runs the same order: an asynchronous UserLogout post when someone is signed in,
 * then local clean-up, then the switch to LoginActivity. The local steps do not wait for the
 * server, so the user is logged out on this phone even when the request fails or never answers.
 */
package com.renrelio.Timebox.ui.fragment.more.model;

import android.app.Activity;
import android.content.Intent;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;

import org.xutils.common.Callback;

/**
 * Static helper that logs the user out: the server is told (a signed-in user only, and the reply
 * is only logged), the cached login is dropped, auto-login is turned off, and the login screen
 * replaces the calling one.
 */
public class LogoutServer {
    static final String TAG = "LogoutServer";

    public static void logout(Activity activity) {
        // Someone not signed in still has the login cleared and is sent to the login screen; only
        // the server call is skipped.
        if (GlobalApplication.getInstance().isLogin()) {
            // Sent before the login is cleared: the request carries the current user id and token.
            BaseParams.post(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    DLog.i(TAG, "logout " + result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    DLog.i(TAG, "logout failed " + ex);
                }

                // Cancellation and completion need no action, since the reply is only logged.
                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            }, "UserLogout", new BaseRequestJson());
        }
        GlobalApplication.getInstance().clearLoginInfo();
        SharedPerferenceUtils.saveAutoLogin(false);
        // The login screen is started before the caller finishes, and finishing the caller keeps
        // Back from returning to it.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
