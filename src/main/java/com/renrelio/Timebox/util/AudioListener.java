/*
 * Single audio-focus listener that pauses the app's music service on every focus change. Each
 * getInstance call returns the same object but stores the AudioManager it is given, and that last
 * manager is the one used to give up focus. On a permanent loss, -1, focus is abandoned, the
 * application's audioManager is cleared and the music receiver is unregistered.
 */
package com.renrelio.Timebox.util;

import android.content.Intent;
import android.media.AudioManager;

import com.renrelio.Timebox.GlobalApplication;

public class AudioListener implements AudioManager.OnAudioFocusChangeListener {
    public static final String TAG = "octopus.AudioListener";
    private static AudioListener INSTANCE;
    private static AudioManager audioManagers;

    private AudioListener() {
    }

    public static AudioListener getInstance(AudioManager audioManager) {
        if (INSTANCE == null) {
            INSTANCE = new AudioListener();
        }
        audioManagers = audioManager;
        return INSTANCE;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        DLog.i(TAG, "焦点改变 focusChange : " + focusChange);
        setPause();

        switch (focusChange) {
            case -1:
                audioManagers.abandonAudioFocus(this);
                GlobalApplication.getInstance().audioManager = null;
                ReceiverUtils.unRegisterMusicReceiver();
                break;
            default:
                break;
        }
    }

    public void setPause() {
        // The pause intent is sent only while the service runs, since startService would otherwise
        // create it just to pause it.
        if (ServiceUtils.isServiceWork(GlobalApplication.getInstance(),
                GlobalApplication.getInstance().getPackageName() + ".musicplayer.MusicService")) {
            Intent ACTION_PAUSE = new Intent("musicplayer.action.PAUSE");

            ACTION_PAUSE.setPackage(GlobalApplication.getInstance().getPackageName());
            GlobalApplication.getInstance().startService(ACTION_PAUSE);
        }
    }

}
