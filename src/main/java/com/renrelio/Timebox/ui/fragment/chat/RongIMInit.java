/*
 * Connects the app to the RongIM chat SDK and routes what arrives over it. initLib registers
 * RGBMessage and its display provider, swaps the default input extension for the app's own, and
 * installs a connection listener. RongIMConnect then logs in with a token and, once connected,
 * installs the single receive listener that dispatches every incoming message. Text messages carry
 * buddy-relationship notices in their extra field and trigger dialogs or state resets; RGBMessage
 * payloads are decoded and replayed on the paired device over SPPService; command messages trigger
 * a buddy-info refresh. Most paths read the current activity and buddy from the GlobalApplication
 * singleton.
 */
package com.renrelio.Timebox.ui.fragment.chat;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.ChatEvent;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.http.response.GetBuddyInfoResponse;
import com.renrelio.Timebox.notification.SharedPerferenceUtils;
import com.renrelio.Timebox.presenter.AnimationPresenter;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.activity.chat.ChatNotifyActivity;
import com.renrelio.Timebox.ui.activity.chat.ConversationActivity;
import com.renrelio.Timebox.ui.fragment.chat.model.ChatRequestWrapper;
import com.renrelio.Timebox.ui.fragment.chat.plugin.TimeboxExtensionModule;
import com.renrelio.Timebox.ui.fragment.chat.provider.RGBMessageProvider;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.ActivityCallbacks;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.NotifyUtility;
import com.renrelio.Timebox.util.StringUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RongIMInit {
    static final String TAG = "RongIMInit";

    /**
     * Prefixes expected at the very start of a text message's extra; the last space-separated word
     * after them is taken as the buddy's email.
     */
    private static final String APPLY_MSG = "Apply buddy from ";
    private static final String CONFIRM_MSG = "Confirm buddy from ";
    private static final String REFUSE_MSG = "Refuse buddy from ";
    private static final String REMOVE_MSG = "Remove buddy from ";
    /**
     * Command name exchanged between buddies: updateNotifyBuddy sends it and CommandMessageHandle
     * reacts to it.
     */
    private static final String BUDDY_UPDATE = "Buddy update";

    /**
     * The receive listener is installed only inside onSuccess, so this class dispatches nothing
     * until a connect attempt has succeeded; token and other errors are only logged.
     */
    public static void RongIMConnect(String Token) {

        RongIM.connect(Token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                DLog.i(TAG, "!!!!!!!! onTokenIncorrect !!!!!!!!");
            }

            @Override
            public void onSuccess(String s) {
                RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
                    @Override
                    public boolean onReceived(Message message, int i) {
                        /**
                         * 推送处理逻辑
                         */
                        MessageContent messageContent = message.getContent();
                        DLog.i(TAG, "onReceived " + messageContent.getClass());
                        // While the app is in the background, every message shows a system
                        // notification that leads to ChatNotifyActivity. The device is also
                        // signalled for every type except RGBMessage, whose payload reaches the
                        // device through RGBMessageHandle instead.
                        if (ActivityCallbacks.isBackground()) {
                            NotifyUtility.start(GlobalApplication.getInstance().getCurActivity(),
                                    ChatNotifyActivity.class,
                                    "Timebox",
                                    GlobalApplication.getInstance().getString(R.string.chat_new_msg));
                            if (!(messageContent instanceof RGBMessage))
                                notifyTimeboxDevice();

                        }
                        // A sticky event lets a screen created later still see that a new message
                        // arrived; it is skipped when the conversation screen is already showing.
                        if (!(GlobalApplication.getInstance().getCurActivity() instanceof ConversationActivity)) {
                            EventBus.getDefault().postSticky(new ChatEvent("NEW_MSG"));
                        }

                        // Only text messages with a non-null extra are treated as buddy notices;
                        // the visible text itself is not read here.
                        if (messageContent instanceof TextMessage) {

                            String msg = ((TextMessage) messageContent).getExtra();

                            if (msg != null) {
                                BLog.d("消息回调 " + msg);
                                BuddyMsgHandle(msg);
                            }
                        } else if (messageContent instanceof RGBMessage) {
                            BLog.d("RGBMessage");
                            RGBMessage msg = (RGBMessage) messageContent;
                            RGBMessageHandle(msg.getContent());
                        } else if (messageContent instanceof CommandMessage) {
                            CommandMessageHandle(messageContent);
                        }
                        return true;
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                DLog.i(TAG, "!!!!!!!! onError !!!!!!!!" + errorCode.getMessage());
            }

        });
    }

    /**
     * The caller has already checked that this is a CommandMessage; any command name other than
     * BUDDY_UPDATE is ignored.
     */
    private static void CommandMessageHandle(MessageContent messageContent) {
        CommandMessage msg = (CommandMessage) messageContent;
        DLog.i(TAG, "CommandMessage " + msg.getName());
        if (BUDDY_UPDATE.equals(msg.getName())) {
            // The response is discarded in this subscriber, so any effect of the refresh comes
            // from ChatRequestWrapper.getBuddyInformation itself.
            ChatRequestWrapper.getBuddyInformation().subscribe(new Action1<GetBuddyInfoResponse>() {
                @Override
                public void call(GetBuddyInfoResponse response) {

                }
            });
        }
    }

    /**
     * Decodes the string built by RGBMessage's send methods. The first 8 characters must yield at
     * least 4 header bytes, and byte 0 picks the kind: 1 for a still image, 2 for an animation,
     * anything else is dropped. Shorter input or an unusable header stops here with a log line.
     */
    private static void RGBMessageHandle(String content) {
        if (content == null || content.length() < 8) {
            DLog.i(TAG, "RGBMessage content too short");
            return;
        }
        byte[] extraInfo = StringUtils
                .hexStringToBytes(content.substring(0, 8));
        if (extraInfo == null || extraInfo.length < 4) {
            DLog.i(TAG, "RGBMessage header invalid");
            return;
        }

        switch (extraInfo[0]) {
            case 1:
                // For an image, everything after the first two characters (the width of the single
                // type byte) is decoded and sent as one frame.
                byte[] bytes = StringUtils.hexStringToBytes(content.substring(2, content.length()));
                sendPicData(bytes);
                break;
            case 2:
                AnimationData data = new AnimationData();
                // Animation frames start after the 8-character header and are split by
                // Str2ListByteArray, which is given 726 as its size argument.
                List<byte[]> list = StringUtils.Str2ListByteArray(content.substring(8, content.length()), 726);

                data.aniSet = list;
                // Bytes 2 and 3 hold the interval with the high byte first, as
                // getAnimationHeadData wrote them; the frame count in byte 1 is not read, because
                // the list length comes from the split.
                data.interval = StringUtils.getShort(extraInfo[2], extraInfo[3]);

                sendGifData(data);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the image bytes in the device's set-colour command and writes it to the connection
     * held by SPPService.
     */
    private static void sendPicData(byte[] data) {
        byte[] cmd = CmdManager.getSetBoxColorCmd(data);
        SPPService.getInstance().write(cmd);
    }

    /**
     * Plays the frames through a new AnimationPresenter at the received interval; results are
     * delayed 500 ms and observed on the main thread, and errors are only printed.
     */
    private static void sendGifData(final AnimationData data) {
        final AnimationPresenter presenter = new AnimationPresenter();
        presenter._rxPlay(data, data.interval)
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    /**
     * Acts on buddy notices by prefix. Apply shows a confirm/refuse dialog, and remove clears
     * local chat and buddy state. Refuse and confirm show an acknowledgement, and confirm also
     * opens the chat. Text matching no prefix does nothing, and nothing happens without a current
     * activity.
     */
    private static void BuddyMsgHandle(String msg) {
        // getBuddyEmail returns the last word of the text, so "Apply buddy from x" gives "x".
        final String email = getBuddyEmail(msg);
        if (email == null)
            return;

        final Activity activity = GlobalApplication.getInstance().getCurActivity();
        if (activity == null) {
            return;
        }

        // indexOf(...) == 0 requires the prefix at the very beginning of the text, not anywhere
        // inside it.
        if ((msg.indexOf(APPLY_MSG) == 0)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(StringUtils.getString(R.string.chat_add_you_as_buddy), email).setPositiveButton(StringUtils.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatRequestWrapper.ConfirmBuddy(email);
                        }
                    }).setNegativeButton(StringUtils.getString(R.string.chat_refuse_add), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatRequestWrapper.RefuseBuddy(email);
                        }
                    }).show();
                }
            });
        } else if (msg.indexOf(REMOVE_MSG) == 0) {

            // Local state is reset at once, on the receiving thread, before the dialog appears:
            // chat history is cleared, buddy info is replaced by an empty response, and the
            // has-buddy flag is cleared.
            ChatRequestWrapper.clearChatRecord();

            GlobalApplication.getInstance().setBuddyInfo(new GetBuddyInfoResponse());
            GlobalApplication.getInstance().setHasBuddy(false);

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(StringUtils.getString(R.string.chat_remove_add_buddy), email).setPositiveButton(StringUtils.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            });

            // Sticky, so screens opened after this still learn that the buddy was removed.
            EventBus.getDefault().postSticky(new ChatEvent("REMOVE_MSG"));
        } else if (msg.indexOf(REFUSE_MSG) == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(StringUtils.getString(R.string.chat_refuse_add_buddy), email).setPositiveButton(StringUtils.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            });
        } else if (msg.indexOf(CONFIRM_MSG) == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(StringUtils.getString(R.string.chat_agree_add_buddy), email).setPositiveButton(StringUtils.getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the current activity again at click time; the conversation is
                            // started from it, and it is finished once the buddy info arrives.
                            final Activity activity = GlobalApplication.getInstance().getCurActivity();
                            final TimeBoxDialog dialog = new TimeBoxDialog(activity).builder().setLoading("").show();
                            ChatRequestWrapper.getBuddyInformation().subscribe(new Action1<GetBuddyInfoResponse>() {
                                @Override
                                public void call(GetBuddyInfoResponse response) {
                                    // The loading dialog closes whatever the response is; the
                                    // conversation opens only for a non-null response.
                                    dialog.dismiss();
                                    if (response != null) {
                                        // Opens a private conversation with the buddy id now held
                                        // by GlobalApplication, using the literal title "title".
                                        RongIM.getInstance().startConversation(
                                                activity,
                                                Conversation.ConversationType.PRIVATE,
                                                String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId()),
                                                "title");
                                        activity.finish();
                                    }
                                }
                            });
                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Builds, without showing it, a dialog on the current activity whose text is the email
     * followed directly by the resource string; back and outside touches can't close it, so a
     * button must be pressed.
     */
    private static TimeBoxDialog showAlertDialog(String alertMessage, String email) {
        return new TimeBoxDialog(GlobalApplication.getInstance().getCurActivity()).builder().setMsg(email + alertMessage).setCanceledOnTouchOutside(false).setCancelable(false);
    }

    /**
     * Splits on single spaces and returns the last piece; a text with no space is returned whole.
     */
    private static String getBuddyEmail(String msg) {
        String[] tmp_array = msg.split(" ");
        BLog.d("tmp_array" + tmp_array.toString());
        String tmp = tmp_array[tmp_array.length - 1];
        BLog.d("tmp" + tmp);
        return tmp;
    }

    /**
     * Supplies names and avatar URIs for the only two users this app knows: the logged-in user,
     * matched against BaseRequestJson's user id, and the current buddy. Any other id gets null.
     */
    public static void SetUserProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                DLog.i(TAG, "getUserInfo " + userId);
                UserInfo userInfo = null;
                GetBuddyInfoResponse buddyInfo = GlobalApplication.getInstance().getBuddyInfo();

                DLog.i(TAG, "getUserUri " + GlobalApplication.getInstance().getUserUri());
                DLog.i(TAG, "getBuddyUri " + GlobalApplication.getInstance().getBuddyUri());
                DLog.i(TAG, "getUserId " + new BaseRequestJson().getUserId());

                if (userId.equals(String.valueOf(new BaseRequestJson().getUserId()))) {
                    userInfo = new UserInfo(userId, GlobalApplication.getInstance().getUserInfo().getNickname(), GlobalApplication.getInstance().getUserUri());
                    DLog.i(TAG, "Userid return ");
                } else if (userId.equals(String.valueOf(buddyInfo.getUserId()))) {
                    userInfo = new UserInfo(userId, GlobalApplication.getInstance().getBuddyInfo().getNickName(), GlobalApplication.getInstance().getBuddyUri());
                    DLog.i(TAG, "BuddyId return ");
                }
                return userInfo;
            }
        }, true);
    }

    /**
     * Sends BUDDY_UPDATE as a command message to the buddy, whose CommandMessageHandle then
     * refetches buddy info; no push text is given, and all results are ignored.
     */
    public static void updateNotifyBuddy() {
        CommandMessage message = CommandMessage.obtain(BUDDY_UPDATE, "");
        Message sendMessages = Message.obtain(String.valueOf(GlobalApplication.getInstance().getBuddyInfo().getUserId()), Conversation.ConversationType.PRIVATE, message);
        RongIM.getInstance().sendMessage(sendMessages, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Runs only if the Timebox notification preference is on: it sends a one-byte payload holding
     * that notification's command code, wrapped by CmdManager.getNotificationCmd, over SPP.
     */
    private static void notifyTimeboxDevice() {
        if (SharedPerferenceUtils.getNotification(Constant.NOTIFICATION.NOTIFICATION_TIMEBOX)) {
            byte[] data = new byte[1];
            data[0] = Constant.NOTIFICATION.NOTIFICATION_TIMEBOX.getCmd_code();
            byte[] cmd_data = CmdManager.getNotificationCmd(data);
            SPPService.getInstance().write(cmd_data);
            DLog.i(TAG, "notifyTimeboxDevice");
        }
    }

    /**
     * Replaces the SDK's DefaultExtensionModule, if one is registered, with
     * TimeboxExtensionModule; when no default is found, nothing is registered. These are the same
     * steps initLib performs.
     */
    public void setMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new TimeboxExtensionModule());
            }
        }
    }

    /**
     * Call once with the Application before connecting. Registering RGBMessage and
     * RGBMessageProvider lets received custom messages decode and display as RGBMessage, which the
     * receive listener's type checks depend on.
     */
    public static void initLib(Application application) {
        RongIM.registerMessageType(RGBMessage.class);
        RongIM.registerMessageTemplate(new RGBMessageProvider(application.getApplicationContext()));

        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new TimeboxExtensionModule());
            }
        }
        // ChatStatusListener receives every connection state change from this point on.
        RongIMClient.setConnectionStatusListener(new ChatStatusListener());
    }
}
