/*
 * Hosts the chat SDK's conversation fragment for the one buddy and swaps it for the buddy page on
 * the plus button. Three EventBus subscribers take picks from the picture, drawing and animation
 * pickers. Each sends only while the conversation fragment is in the container. The picture and
 * animation handlers also clear the sticky event once it is sent.
 */
package com.renrelio.Timebox.ui.activity.chat;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.event.ChatDesignEvent;
import com.renrelio.Timebox.event.ChatImageEvent;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.base.BaseActivity;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.fragment.chat.ChatEnterFragment;
import com.renrelio.Timebox.ui.fragment.chat.RGBMessage;
import com.renrelio.Timebox.util.DLog;

import io.rong.imkit.fragment.ConversationFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The private chat with the buddy, opened by the chat SDK's startConversation (its extras name the
 * conversation). The opener finishes itself, so this screen keeps the bottom tabs. The plus button
 * opens the buddy's page; a picture, drawing or animation picked through the chat's design plugin
 * comes back as an event and is sent to the buddy.
 */
public class ConversationActivity extends BaseActivity {
    private static final String TAG = "ConversationActivity";
    /** Boolean extra of the screens opened from a chat notification (NotifyUtility). */
    public static final String ACTION_CHAT_NOTIFY = "ConversationActivity.ACTION_CHAT_NOTIFY";

    @Override
    public void setUI() {
        showConversation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The messages are on screen, so the chat tab loses its new-message mark.
        GlobalApplication.getInstance().setNewMsg(false);
        refreshResource();
    }

    private void showConversation() {
        // Runs before the toolbar is set up, so the title and buttons set below are what the
        // screen ends with.
        recoveryState();
        setToolBarVisible(View.VISIBLE);
        // Needs the buddy info to be present; the toolbar title is the buddy's nickname.
        setTitle(GlobalApplication.getInstance().getBuddyInfo().getNickName());
        refreshFragment(new ConversationFragment());
        // Shown after the replace, which hides close and plus; with no screen below, close would
        // leave the app.
        setCloseVisible(false);
        setPlusView(ContextCompat.getDrawable(this, R.drawable.icon_favicon_o3x));
        setPlusVisible(View.VISIBLE);
        setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFragment(ChatEnterFragment.getInstance(ConversationActivity.this, GalleryEnum.CHAT_GALLEY));
                // the replace hides plus; the buddy page shows its Clear there
                setPlusVisible(View.VISIBLE);
            }
        });
    }

    /**
     * Events of the pickers reach this screen while it waits below the picker; only with the
     * conversation in place is a pick meant for the buddy (other tabs post the same AnimationData).
     */
    private boolean isChatShown() {
        // The class of the fragment in the container tells which page is up, the chat or the buddy
        // page.
        return getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConversationFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatImageEvent event) {
        // A picture event with null data is ignored and left sticky.
        if (isChatShown() && event.data != null) {
            // Clearing the sticky copy once sent keeps a later subscriber registration from
            // getting the same picture and sending it again.
            EventBus.getDefault().removeStickyEvent(event);
            DLog.i(TAG, "send design " + event.data.name);
            RGBMessage.sendRGBImage(event.data.data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatDesignEvent event) {
        if (isChatShown()) {
            // Drawings arrive as raw colour values and go out through the same image sender as
            // pictures.
            RGBMessage.sendRGBImage(event.colorValues);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AnimationData data) {
        if (isChatShown()) {
            EventBus.getDefault().removeStickyEvent(data);
            DLog.i(TAG, "send animation " + data.name);
            // The whole AnimationData goes to the sender, frames and timing together.
            RGBMessage.sendRGBAnimation(data);
        }
    }
}
