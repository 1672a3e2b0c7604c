/*
 * Builds and posts a system notification that opens the given activity when the user taps it. The
 * target Intent carries a boolean extra and is wrapped in a PendingIntent. The notification is
 * built with the caller's title and text and then posted. Every call uses the same id, so a new
 * notification replaces the one already shown instead of adding another.
 */
package com.renrelio.Timebox.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;

public class NotifyUtility {
    /**
     * Fixed id passed to notify; posting again with this id updates the existing notification in
     * place.
     */
    public static final int NOTIFICATION_FLAG = 1;
    private static final String MSG = "MSG";
    /**
     * 发送通知
     * @param curActivity  本activity的上下文
     * @param cls intent绑定的activity类
     * @param TitleText 展开通知提示条时通知栏标题
     * @param ContentText	展开通知提示条时通知栏内容
     */

    public static void start(Context curActivity, Class<?> cls, String TitleText, String ContentText){
        Intent intent = new Intent(curActivity, cls);
        intent.putExtra("ConversationActivity.ACTION_CHAT_NOTIFY", true);
        NotificationManager nm = (NotificationManager)GlobalApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(curActivity, 0, intent, 0);

        android.app.Notification notify = new android.app.Notification.Builder(curActivity)
                .setContentTitle(TitleText)
                .setTicker(ContentText)//短暂出现的通知栏文本
                .setContentText(ContentText)
                .setSmallIcon(R.drawable.ic_launcher_new)
                .setContentIntent(pendingIntent)
                .setNumber(0)
                .build();
        // FLAG_AUTO_CANCEL makes the system remove the notification once it is tapped.
        notify.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        nm.notify(NOTIFICATION_FLAG, notify);

    }
}
