/*
 * Parses a server response with fastjson and handles a token mismatch for the whole app. When the
 * return code is 11, a dialog is shown on the current activity's UI thread, and pressing OK clears
 * the login data and opens the login screen. The parsed object is returned either way, so callers
 * still see the mismatch code and must handle a null result.
 */
package com.renrelio.Timebox.http;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.DLog;

public class BaseJson {

    private static final String TAG = "http.BaseJson";

    public static <T extends BaseResponseJson> T parseObject(String text, Class<T> clazz) {

        T object = JSON.parseObject(text, clazz);
        if (object != null) {
            DLog.i(TAG, "msg " + object.getReturnMessage());
            if (object.getReturnCode() == HTTP_CODE.HTTP_ERROR_TOKEN_MISSMATCH.getCode()) {
                final Activity activity = GlobalApplication.getInstance().getCurActivity();
                // runOnUiThread lets this be called from a network callback thread, since dialogs
                // must be shown on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is not cancelable and outside touches do not dismiss it, so
                        // OK is the only way to close it.
                        new TimeBoxDialog(activity).builder()
                                .setMsg(activity.getString(R.string.login_at_other_device)).setCancelable(false)
                                .setCanceledOnTouchOutside(false).setPositiveButton(activity.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GlobalApplication.getInstance().clearLoginInfo();
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }).show();
                    }
                });
            }
        }
        return object;
    }
}
