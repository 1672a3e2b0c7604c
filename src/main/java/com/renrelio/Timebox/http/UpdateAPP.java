/*
 * Checks for a newer app build as soon as an instance is constructed. It reads the installed
 * versionCode, fetches a JSON version file, and posts a sticky UpdateAppEvent when the server's
 * versionCode is higher. Nothing is returned: the result reaches the UI only through EventBus, and
 * errors, cancels and completion are only logged.
 */
package com.renrelio.Timebox.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.event.UpdateAppEvent;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *   检查更新
 */
public class UpdateAPP {

    public UpdateAPP() {
        final int curVersion = getVersionCode(GlobalApplication.getInstance());
        // A version of 0 means the lookup failed, so no check is made; the check also needs the
        // stored update flag to be on.
        if (curVersion != 0 && SharedPerferenceUtils.getUpdateAppFlag()) {
            RequestParams params = new RequestParams("http://updates.example/app/AndroidVersion.json");
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    UpdateJson updateJson = JSON.parseObject(result, UpdateJson.class);
                    // For example, installed 12 and server 13 posts the event, while an equal or
                    // lower server value posts nothing.
                    if (updateJson.getVersionCode() > curVersion) {
                        EventBus.getDefault().postSticky(
                                new UpdateAppEvent("UPDATE_MSG"));
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    DLog.i("", "onError");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    DLog.i("", "onCancelled");
                }

                @Override
                public void onFinished() {
                    DLog.i("", "onFinished");
                }
            });
        }
    }


    private int getVersionCode(Context context) {//获取版本号

        int versionCode = 0;
        try {

            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            // On failure versionCode stays 0, which the constructor treats as unknown and skips
            // the check.
            e.printStackTrace();
        }

        return versionCode;
    }

}
