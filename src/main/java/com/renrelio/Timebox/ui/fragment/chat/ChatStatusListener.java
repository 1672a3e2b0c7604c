/*
 * Logs each Rong IM connection status change under TAG. When the account is kicked offline by a
 * login on another device, it shows a long toast through the current activity. Statuses not listed
 * fall through the switch with no action.
 */
package com.renrelio.Timebox.ui.fragment.chat;

import android.app.Activity;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.ToastUtils;

import io.rong.imlib.RongIMClient;

public class ChatStatusListener implements RongIMClient.ConnectionStatusListener {
    private static final String TAG = "Rong.Ser.chat.ConnectionStatusListener ";

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        switch (status) {
            case CONNECTED://连接成功。
                DLog.i(TAG, "CONNECTED");
                break;

            case DISCONNECTED://断开连接。
                DLog.i(TAG, "DISCONNECTED");
                break;

            case CONNECTING://连接中。
                DLog.i(TAG, "CONNECTING");
                break;

            case NETWORK_UNAVAILABLE://网络不可用。
                DLog.i(TAG, "NETWORK_UNAVAILABLE");
                break;

            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                DLog.i(TAG, "KICKED_OFFLINE_BY_OTHER_CLIENT");
                final Activity activity = GlobalApplication.getInstance().getCurActivity();
                // Posting to runOnUiThread shows the toast on the UI thread, whichever thread
                // delivers the status change.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToast(GlobalApplication.getInstance().getString(R.string.login_at_other_device));
                    }
                });

                break;
        }
    }
}
