/*
 * Decides on start whether to hand off to a private RongIM conversation or to stay as the tabbed
 * shell. It also passes runtime permission results from the activity on to the fragment that is
 * showing, because ActivityCompat requests deliver them to the activity.
 */
package com.renrelio.Timebox.ui.activity;

import android.support.v4.app.Fragment;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.http.UpdateAPP;
import com.renrelio.Timebox.ui.activity.chat.ConversationActivity;
import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.util.DLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The main screen after login or guest entry: hosts the bottom tabs that BaseActivity drives and
 * starts on the home tab.
 */
public class DeviceConnectActivity extends BaseActivity {
    private static final String TAG = "DeviceConnectActivity";

    /**
     * Opened from a chat notification (the flag is passed on by LoginActivity), a logged-in user
     * with a buddy goes straight to the conversation, which then hosts the tabs as the chat tab
     * does; otherwise the home tab is shown and the app update check starts.
     */
    @Override
    public void setUI() {
        GlobalApplication app = GlobalApplication.getInstance();
        // All three must hold; the extra defaults to false, so a normal launch always takes the
        // home path. The && order means isHasBuddy is asked only when the user is logged in.
        if (getIntent().getBooleanExtra(ConversationActivity.ACTION_CHAT_NOTIFY, false) && app.isLogin() && app.isHasBuddy()) {
            DLog.i(TAG, "open conversation from notification");
            // The buddy's numeric user id, as a string, is the conversation target, so 1234
            // becomes "1234".
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                    String.valueOf(app.getBuddyInfo().getUserId()), "title");
            // finish closes this shell so back does not come to an empty screen, and return keeps
            // setUI from loading the home fragment as well.
            finish();
            return;
        }
        refreshFragment(HomeFragment.getInstance(this));
        // Constructed only for what its constructor starts; the object is not kept.
        new UpdateAPP();
    }

    /**
     * Fragments ask for permissions through ActivityCompat on this activity (MusicFragment codes 1
     * and 2), so the result is handed on to the fragment on screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With no visible fragment the result stops after super.
        Fragment fragment = getVisibleFragment();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
