/*
 * Handles RongIM push notifications. When a push arrives, it logs every field and posts the app's
 * own new-message notification that opens ChatNotifyActivity, the same one RongIMInit shows for
 * messages received in the background. A click is only logged.
 */
package com.renrelio.Timebox.ui.fragment.chat;

import android.content.Context;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.activity.chat.ChatNotifyActivity;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.NotifyUtility;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class TimeBoxNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        DLog.i("PushReceiver", "收到一条消息！");
        DLog.i("PushReceiver",pushNotificationMessage.getPushData());
        DLog.i("PushReceiver",pushNotificationMessage.getPushContent());
        DLog.i("PushReceiver", pushNotificationMessage.getPushId() + "");
        DLog.i("PushReceiver",pushNotificationMessage.getReceivedTime()+"");
        DLog.i("PushReceiver",pushNotificationMessage.getObjectName());
        DLog.i("PushReceiver",pushNotificationMessage.getSenderId());
        DLog.i("PushReceiver",pushNotificationMessage.getSenderName());
        DLog.i("PushReceiver", pushNotificationMessage.getConversationType() + "");
        DLog.i("PushReceiver",pushNotificationMessage.getTargetId());
        DLog.i("PushReceiver", pushNotificationMessage.getSenderPortrait() + "");
        DLog.i("PushReceiver", pushNotificationMessage.getTargetUserName());
        DLog.i("PushReceiver", pushNotificationMessage.getPushFlag());
        // Uses the same title and text as the background notification in RongIMInit's receive
        // listener.
        NotifyUtility.start(context,ChatNotifyActivity.class,
                "Timebox", context.getString(R.string.chat_new_msg));
        // Returning true reports the arrival as handled by this receiver.
        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        DLog.i("rongIM", "onNotificationMessageClicked");
        // Clicks are only logged and reported as handled.
        return true;
    }
}
