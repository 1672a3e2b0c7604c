/*
 * A chat input plugin that shows a drawing icon with no title text. When tapped, it opens
 * PackingActivity in chat-gallery mode from whichever activity the application reports as current.
 * The private helpers wrap a string in an RGBMessage for the current buddy and turn a numeric type
 * into a single header byte.
 */
package com.renrelio.Timebox.ui.fragment.chat.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.chat.RGBMessage;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.StringUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 聊天底部输入框涂鸦（自定义的Plugin）, 用于跳转至PackingActivity
 */
public class DesignPlugin implements IPluginModule {
    /**
     * Key for a design result, declared alongside REQUEST_DATA for a result round trip.
     */
    private static final String RESULT_STR = "designResult";
    private static final int REQUEST_DATA = 101;
    private static final String TAG = "DesignPlugin";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.icon_max_chat_desgin_h);
    }

    @Override
    public String obtainTitle(Context context) {
        return null;
    }


    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The launch uses the application's current activity rather than the fragment passed in,
        // and calls startActivity rather than startActivityForResult, so onActivityResult is not
        // reached by this launch.
        Activity activity = GlobalApplication.getInstance().getCurActivity();
        Intent i = new Intent(activity, PackingActivity.class);
        i.putExtra("view_type", GalleryEnum.CHAT_GALLEY);
        activity.startActivity(i);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void sendInfo(String showString) {
        // Wraps the string in an RGBMessage and sends it as a private message to the current
        // buddy, whose user id is turned into a string by concatenation; each callback only logs.
        RGBMessage rgbMessage = RGBMessage.obtain(showString);
        String targetId = GlobalApplication.getInstance().getBuddyInfo().getUserId()+"";
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message sendMessages = Message.obtain(targetId, conversationType, rgbMessage);
        RongIM.getInstance().sendMessage(sendMessages, "您收到一条新消息", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                DLog.d("onattached ", "");
            }

            @Override
            public void onSuccess(Message message) {
                BLog.d("发送消息成功"+message.getContent().toString());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                BLog.d("发消息回调sendMessage error");
            }
        });
    }

    private byte getPicHeadData(int type) {
        // A "0" is prefixed before decoding, so type 2 becomes "02", which decodes to the single
        // byte 2 that is returned.
        String hexType = "0"+Integer.toHexString(type);
        byte[] bytes = StringUtils.hexStringToBytes(hexType);
        return bytes[0];
    }

}
