/*
 * Stand-in for the chat SDK's picture message, which its image plugin sends: a JPEG carried in
 * the message itself, wire name "IM:Image", JSON {"jpeg":"<base64>"}.
 */
package io.rong.message;

import android.os.Parcel;
import android.util.Base64;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK registers its picture message as RC:ImgMsg, with a thumbnail and image URIs; this stub
 * uses its own tag and carries the full JPEG inline.
 */
@MessageTag(value = "IM:Image", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private byte[] jpeg;

    public ImageMessage(byte[] data) {
        try {
            jpeg = Base64.decode(new JSONObject(new String(data, UTF8)).getString("jpeg"), Base64.NO_WRAP);
        } catch (JSONException | IllegalArgumentException e) {
            jpeg = new byte[0];
        }
    }

    public static ImageMessage obtain(byte[] jpeg) {
        ImageMessage message = new ImageMessage(new byte[0]);
        message.jpeg = jpeg;
        return message;
    }

    public byte[] getJpeg() {
        return jpeg;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("jpeg", Base64.encodeToString(jpeg, Base64.NO_WRAP)).toString().getBytes(UTF8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(jpeg);
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            return obtain(in.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
