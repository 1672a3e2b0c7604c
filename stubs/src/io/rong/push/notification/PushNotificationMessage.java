/*
 * Stand-in for the chat SDK's push notification data (io.rong.push.notification.PushNotificationMessage),
 * read from the extras of the broadcast that delivers it (keys as the getters, without "get").
 */
package io.rong.push.notification;

import android.net.Uri;
import android.os.Bundle;

/**
 * This stub only wraps broadcast extras and is read-only, unlike the SDK's class, which is
 * Parcelable and has setters.
 */
public class PushNotificationMessage {
    private final Bundle data;

    public PushNotificationMessage(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    public String getPushId() {
        return data.getString("pushId");
    }

    public String getPushData() {
        return data.getString("pushData");
    }

    public String getPushContent() {
        return data.getString("pushContent");
    }

    public String getPushFlag() {
        return data.getString("pushFlag");
    }

    public long getReceivedTime() {
        return data.getLong("receivedTime");
    }

    public String getObjectName() {
        return data.getString("objectName");
    }

    public String getSenderId() {
        return data.getString("senderId");
    }

    public String getSenderName() {
        return data.getString("senderName");
    }

    public Uri getSenderPortrait() {
        String uri = data.getString("senderPortrait");
        return uri == null ? null : Uri.parse(uri);
    }

    public String getConversationType() {
        return data.getString("conversationType");
    }

    public String getTargetId() {
        return data.getString("targetId");
    }

    public String getTargetUserName() {
        return data.getString("targetUserName");
    }
}
