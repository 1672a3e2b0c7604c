/*
 * Routes a tap on a chat notification either to login or to the buddy conversation, then closes
 * itself at once.
 */
package com.renrelio.Timebox.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.util.DLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Opened by a chat notification, without a screen of its own. Logged in with a buddy, the
 * conversation opens; not logged in, LoginActivity opens and passes the notification flag on to
 * the main screen, which opens the conversation after login. Logged in without a buddy there is
 * no conversation, so the app's last screen shows again.
 */
public class ChatNotifyActivity extends Activity {
    private static final String TAG = "ChatNotifyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalApplication app = GlobalApplication.getInstance();
        DLog.i(TAG, "login " + app.isLogin() + " buddy " + app.isHasBuddy());
        if (!app.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            // The flag is copied rather than set to true, so a launch without the extra hands
            // false on to LoginActivity.
            intent.putExtra(ConversationActivity.ACTION_CHAT_NOTIFY, getIntent().getBooleanExtra(ConversationActivity.ACTION_CHAT_NOTIFY, false));
            startActivity(intent);
        } else if (app.isHasBuddy()) {
            // The buddy's user id, as text, names the private conversation; "title" is the fixed
            // title passed along.
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                    String.valueOf(app.getBuddyInfo().getUserId()), "title");
        }
        // finish runs on every branch, so this screen never stays on the back stack and the
        // started screen, if any, takes its place.
        finish();
    }
}
