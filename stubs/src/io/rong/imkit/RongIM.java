/*
 * Stand-in for the chat SDK's UI kit facade (io.rong.imkit.RongIM; the SDK is served by no
 * registry). Messaging goes through the stand-in RongIMClient; this class adds what the screens
 * need: row templates per content class, user names and avatars, and opening the conversation
 * screen, which is the app's ConversationActivity (it shows io.rong.imkit.fragment.ConversationFragment).
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongIM {
    /** The screen startConversation opens; extras EXTRA_TARGET_ID, EXTRA_TITLE, EXTRA_CONVERSATION_TYPE. */
    public static final String CONVERSATION_ACTIVITY = "com.renrelio.Timebox.ui.activity.chat.ConversationActivity";
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";

    private static final RongIM INSTANCE = new RongIM();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new ConcurrentHashMap<>();
    private static final Map<String, UserInfo> userCache = new ConcurrentHashMap<>();
    private static volatile UserInfoProvider userInfoProvider;
    private static volatile boolean cacheUserInfo;

    public static void init(Context context) {
        RongIMClient.init(context);
        RongIMClient.registerMessageType(TextMessage.class);
        RongIMClient.registerMessageType(CommandMessage.class);
        RongIMClient.registerMessageType(ImageMessage.class);
        RongExtensionManager.getInstance().registerDefault();
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /** The provider names users; with isCacheUserInfo each answer is kept until refreshed. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
        userCache.clear();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Rows of the content class named by the provider's @ProviderTag are drawn by it. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Intent intent = new Intent().setClassName(context, CONVERSATION_ACTIVITY)
                .putExtra(EXTRA_TARGET_ID, targetId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONVERSATION_TYPE, type.name());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userCache.put(userInfo.getUserId(), userInfo);
        RongIMClient.getInstance().notifyChanged();
    }

    /** From the cache, else from the provider; null when neither knows the id. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userCache.get(userId);
        UserInfoProvider provider = userInfoProvider;
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userCache.put(userId, info);
            }
        }
        return info;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
