/*
 * Maps each posted status-bar notification to a NOTIFICATION type by its source package. For the
 * messaging types that are switched on in preferences, it writes a one-byte notification command
 * to the Bluetooth SPP connection. The lookup walks the enum values and falls back to
 * NOTIFICATION_INVILD. The on/off state for each type comes from SharedPerferenceUtils, keyed by
 * that same package name. Removed notifications are only logged.
 */
package com.renrelio.Timebox.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.Constant.NOTIFICATION;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.util.DLog;

/**
 * Receive Notification only Android 4.3+
 */
@SuppressLint("NewApi")
public class AuraNotificationListenerService extends
		NotificationListenerService {
	public static final String TAG ="Tag";

	/*
	 * receive Notification
	 */
	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
        DLog.i(TAG,"oonNotificationPosted");
		Notification mNotification = sbn.getNotification();
		Bundle extras = mNotification.extras;
		String name = sbn.getPackageName();
		sbn.getUserId();
		extras.getCharSequence(Notification.EXTRA_TEXT);
		extras.getString(Notification.EXTRA_TITLE);

		NOTIFICATION notification = getNotifucationTypeByPackgeName(name);
		// A package that matches no enum value yields null, and switching on a null enum would
		// throw; the invalid type falls to default and sends nothing.
		if(notification  == null)
			notification = NOTIFICATION.NOTIFICATION_INVILD;

		switch (notification) {
		case NOTIFICATION_FACEBOOK:
		case NOTIFICATION_INSTAGRAM:
		case NOTIFICATION_SNAPCHAT:
		case NOTIFICATION_KAKAO:
        case NOTIFICATION_TWITTER:
		case NOTIFICATION_WHATSAPP:
		case NOTIFICATION_TEXT_MESSAGE:
		case NOTIFICATION_SKAYPE:
		case NOTIFICATION_LINE:
        case NOTIFICATION_WECHAT:
        case NOTIFICATION_QQ:
			// A type that was never saved reads as false, so nothing is sent for it until the user
			// turns it on.
			boolean show_notify = SharedPerferenceUtils.getNotification(notification);
			if(show_notify == true){
				// The payload is just the type's command code; CmdManager builds the outgoing
				// command from it.
				byte[] data = new byte[]{notification.getCmd_code()};
				byte[] cmd_data = CmdManager.getNotificationCmd(data);
				SPPService.getInstance().write(cmd_data);
			}
			break;
		// Call types are matched only so they can be logged; no command is sent for them.
		case NOTIFICATION_MISSED_CALL:
		case NOTIFICATION_INCOMING_CALL:
			DLog.i(TAG,"不显示");
            break;
		default:
			break;
		}
	}

	/**
	 * 根据包名获取通知的类型
	 *
	 * @param packageName
	 * @return
	 */
	private NOTIFICATION getNotifucationTypeByPackgeName(String packageName) {
		DLog.i(TAG,"packageName : " + packageName);
		NOTIFICATION noti = null;
		NOTIFICATION[] notis = Constant.NOTIFICATION.values();
		// The first enum value whose package name equals the argument wins, so later duplicates
		// are ignored.
		for (int i = 0; i < notis.length; i++) {
			if (notis[i].getPacket_name().equals(packageName)) {
				noti = notis[i];
				break;
			}
		}

		// This runs after the loop, so this package maps to the text-message type whether or not
		// the loop found a match.
		if (packageName.equals("com.android.mms")) {
			noti = NOTIFICATION.NOTIFICATION_TEXT_MESSAGE;
		}

		return noti;
	}


	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		if (sbn != null) {
			Notification mNotification = sbn.getNotification();
			Bundle extras = mNotification.extras;
			String name = sbn.getPackageName();
			sbn.getUserId();
			extras.getCharSequence(Notification.EXTRA_TEXT);
			extras.getString(Notification.EXTRA_TITLE);
			DLog.i("Tag","remove : name "+ name);
		}

	}
}
