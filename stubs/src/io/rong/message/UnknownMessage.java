/*
 * Stand-in for the chat SDK's placeholder body: what a message arrives as when its wire name has
 * no registered content class. It keeps the name and the raw bytes.
 */
package io.rong.message;

import android.os.Parcel;

public class UnknownMessage extends io.rong.imlib.model.MessageContent {
    private final String objectName;
    private final byte[] data;

    public UnknownMessage(String objectName, byte[] data) {
        this.objectName = objectName;
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data;
    }

    @Override
    public String toString() {
        return objectName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectName);
        dest.writeByteArray(data);
    }

    public static final Creator<UnknownMessage> CREATOR = new Creator<UnknownMessage>() {
        @Override
        public UnknownMessage createFromParcel(Parcel in) {
            return new UnknownMessage(in.readString(), in.createByteArray());
        }

        @Override
        public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };
}
