/*
 * Carries a text payload as a custom chat message and uses it to send packed pixel images and
 * animations to the chat buddy. The payload travels as JSON with a single "content" key: encode
 * and the byte[] constructor convert it to and from bytes. writeToParcel and the Parcel
 * constructor move the same content, plus user and mention info, in a fixed order. The static send
 * methods build a string with StringUtils from a short header plus the pixel bytes and hand it to
 * sendInfo, which wraps it in a private message to the current buddy; RongIMInit reads that header
 * back on the receiving side.
 */
package com.renrelio.Timebox.ui.fragment.chat;

import android.os.Parcel;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.StringUtils;

import io.rong.common.ParcelUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The tag's value is what links received messages back to this class once RongIMInit.initLib
 * registers it.
 */
@MessageTag(value = "Divoom:CustomMsg", flag = 3)
public class RGBMessage extends MessageContent {

    private static final String TAG = "RGBMessage";

    /**
     * Used by obtain, which then sets the content itself.
     */
    protected RGBMessage() {
    }

    public RGBMessage(String content) {
        this.setContent(content);
    }

    /**
     * Serializes content as a JSON object with a "content" key, in UTF-8; when content is null,
     * Android's JSONObject.put removes the key, so the result is an empty object and the byte[]
     * constructor leaves content null on the other side.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            if(this.getContent()==null){
                DLog.d(TAG,"编码的时候数据为空");
            }
            jsonObj.put("content", this.getContent());

        } catch (JSONException e) {
            DLog.i(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Static factory used by sendInfo; gives the same result as the String constructor.
     */
    public static RGBMessage obtain(String text) {

        RGBMessage model = new RGBMessage();
        model.setContent(text);

        return model;
    }

    /**
     * Inverse of encode: decodes the UTF-8 JSON and copies the "content" string; a missing key
     * leaves content null, and a JSON parse failure is only logged.
     */
    public RGBMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject(jsonStr);

            if (json.has("content")) {
                this.setContent(json.optString("content"));
            }

        } catch (JSONException e) {
            DLog.e("TextMessage", "JSONException " + e.getMessage());
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor below (content, then user info, then mentioned
     * info); changing one without the other shifts every field that is read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Android requires this static CREATOR for Parcelable types; it routes to the Parcel
     * constructor.
     */
    public static final Creator<RGBMessage> CREATOR = new Creator() {

        public RGBMessage createFromParcel(Parcel source) {
            return new RGBMessage(source);
        }

        public RGBMessage[] newArray(int size) {
            return new RGBMessage[size];
        }
    };

    public RGBMessage(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));

        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public String getContent() {
        return content;
    }

    private String content;

    /**
     * Sends one still image given as raw bytes; a null array sends nothing. Building and sending
     * run on the computation scheduler, and the subscriber never receives an item, so the chain
     * only moves the work off the caller's thread.
     */
    public static void sendRGBImage(final byte[] rgb) {
        if (rgb != null) {
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {

                    // The payload is the formatted type byte 1 followed by the formatted pixel
                    // bytes; RongIMInit.RGBMessageHandle switches on that type.
                    String value = StringUtils.getFormattedText(getPicHeadData(1)).concat(StringUtils.getFormattedText(rgb));
                    sendInfo(value);
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {

                        }
                    });
        }
    }

    /**
     * Same as the byte[] overload, but first converts the int colours to bytes with
     * ColorUtils.int2bytesRGB.
     */
    public static void sendRGBImage(final int rgb[]) {
        if (rgb != null) {
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {

                    String value = StringUtils.getFormattedText(getPicHeadData(1)).concat(StringUtils.getFormattedText(ColorUtils.int2bytesRGB(rgb)));
                    sendInfo(value);
                }
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {

                        }
                    });
        }
    }

    /**
     * Sends an animation synchronously on the caller's thread: a header of type 2, frame count and
     * interval, followed by every frame of data.aniSet joined by StringUtils.listByteArray2Str.
     */
    public static void sendRGBAnimation(AnimationData data) {
        List<byte[]> imageBytes = data.aniSet;
        // An interval of 0 becomes 200, and the change is written back into the caller's
        // AnimationData object.
        if (data.interval == 0) {
            data.interval = 200;
        }
        int length = imageBytes.size();

        // Example: 5 frames at 200 give the header bytes 02 05 00 C8, which RGBMessageHandle reads
        // back as type 2 with interval 200.
        String value = StringUtils.getFormattedText(getAnimationHeadData(2, length, data.interval)).concat(StringUtils.listByteArray2Str(imageBytes));
        sendInfo(value);
    }

    /**
     * Wraps the payload in an RGBMessage and sends it as a private message to the buddy held by
     * GlobalApplication, using the buddy's user id as a string; the second argument is the push
     * text, and the callbacks only log.
     */
    private static void sendInfo(String value) {
        RGBMessage rgbMessage=RGBMessage.obtain(value);

        Message sendMessages = Message.obtain(GlobalApplication.getInstance().getBuddyInfo().getUserId()+"", Conversation.ConversationType.PRIVATE, rgbMessage);
        RongIM.getInstance().sendMessage(sendMessages,"您收到一条新消息",null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                DLog.d("onattached ","");
            }

            @Override
            public void onSuccess(Message message) {
                BLog.d("发送消息成功"+ message.getContent().toString());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                BLog.d("发消息回调sendMessage error");
            }
        });
    }

    /**
     * Builds the one-byte image header: type 1 becomes the string "01", and the first byte that
     * hexStringToBytes returns for it is used.
     */
    private static byte getPicHeadData(int type) {
        return StringUtils.hexStringToBytes("0" + Integer.toHexString(type))[0];
    }

    /**
     * Builds the 4-byte animation header: type, frame count, then the interval as a 16-bit value
     * with the high byte first.
     */
    private static byte[] getAnimationHeadData(int type, int length, int interval) {
        byte head[] = new byte[4];
        byte[] type_data = StringUtils.hexStringToBytes("0" + Integer.toHexString(type));
        head[0] = type_data[0];
        // The frame count occupies one byte and keeps only its low eight bits: 5 stays 5, while
        // 260 would become 4.
        head[1] = (byte) (length & 0x00ff);
        // The interval is split into a high byte and a low byte; 300 ms gives 1 and 44, which the
        // receiver passes to StringUtils.getShort as extraInfo[2] and extraInfo[3].
        head[2] = (byte) ((interval >> 8) & 0x00ff);
        head[3] = (byte) (interval & 0x00ff);
        return head;
    }
}
