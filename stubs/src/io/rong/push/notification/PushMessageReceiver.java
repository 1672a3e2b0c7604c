/*
 * Stand-in for the chat SDK's push receiver (io.rong.push.notification.PushMessageReceiver): a
 * broadcast with action ACTION_ARRIVED or ACTION_CLICKED becomes a PushNotificationMessage and goes
 * to the matching method. The stand-in RongIMClient sends ACTION_ARRIVED for a received message
 * with a push text whose conversation is not on screen.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.notification.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.notification.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getExtras());
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
