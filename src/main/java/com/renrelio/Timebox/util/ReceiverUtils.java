/*
 * Holds one app-wide dynamic broadcast receiver and one media-button receiver registration in
 * static fields. registerReceiver drops any previous receiver before registering the new one, so
 * at most one is registered through this class at a time. The music pair registers
 * MusicIntentReceiver with AudioManager once, and unregisters it only if that registration
 * happened.
 */
package com.renrelio.Timebox.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.musicplayer.MusicIntentReceiver;

public class ReceiverUtils {

    private static IntentFilter intentFilter;

    private static BroadcastReceiver receiver;

    private static AudioManager mAudioManager;
    private static ComponentName chinaCN;
    /**
     * Set only by registerMusicReceiver; it gates unRegisterMusicReceiver so that method does
     * nothing if registration never ran.
     */
    private static boolean isRegisterMusic = false;

    /**
     * 注册广播
     *
     * @param Action
     * @param receiver
     */
    public static void registerReceiver(String[] Action, BroadcastReceiver receiver) {

        // Unregisters the previously held receiver first; without this, each call would leave the
        // old receiver registered and no longer reachable.
        unregisterReceiver();

        intentFilter = new IntentFilter();
        ReceiverUtils.receiver = receiver;
        for (int i = 0; i < Action.length; i++) {
            intentFilter.addAction(Action[i]);
        }

        // Registers on the application context, so the receiver stays active until
        // unregisterReceiver is called, whatever activity is showing.
        GlobalApplication.getInstance().registerReceiver(receiver, intentFilter);
    }

    /**
     * 解除注册广播
     */
    public static void unregisterReceiver() {

        // Does nothing when no receiver is held; clearing the field makes repeated calls harmless.
        if (receiver != null) {
            GlobalApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }

    }

    /**
     * 注册多媒体广播
     */
    public static void registerMusicReceiver() {
        // Registers only on the first call, or after unRegisterMusicReceiver has cleared both
        // fields; the non-short-circuit | evaluates both null checks.
        if (mAudioManager == null | chinaCN == null) {
            isRegisterMusic = true;
            mAudioManager = (AudioManager) GlobalApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            chinaCN = new ComponentName(GlobalApplication.getInstance().getPackageName(),
                    MusicIntentReceiver.class.getName());
            mAudioManager.registerMediaButtonEventReceiver(chinaCN);
            System.out.println("注册广播----------");
        }
    }

    public static void unRegisterMusicReceiver() {
        if (isRegisterMusic) {
            mAudioManager.unregisterMediaButtonEventReceiver(chinaCN);
            // Both fields are nulled so the next registerMusicReceiver call registers again.
            mAudioManager = null;
            chinaCN = null;
            isRegisterMusic = false;
        }

    }

}
