/*
 * Turns system audio broadcasts into start-service intents for this app's music player. An
 * audio-becoming-noisy broadcast requests a pause. Media-button key-down events are mapped to
 * PLAY, PAUSE, TOGGLE_PLAYBACK, STOP, SKIP or REWIND actions, each restricted to this package.
 */
package com.renrelio.Timebox.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;

public class MusicIntentReceiver extends BroadcastReceiver {
	public static final String TAG = "octopus.MusicIntentReceiver";
	/**
	 * Filled lazily from the application context on the first broadcast and then kept on this
	 * receiver instance.
	 */
	private AudioManager audiomanage = null;

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (audiomanage == null) {
			audiomanage = (AudioManager) GlobalApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
		}
		// Android sends this broadcast when audio output is about to switch to the speaker, such
		// as when headphones are unplugged.
		if (intent.getAction().equals(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
			// signal the service to pause playback
			Intent i = new Intent("musicplayer.action.PAUSE");
			// Setting the package makes the service intent explicit. Android 5.0 and later reject
			// implicit intents passed to startService.
			i.setPackage(ctx.getPackageName());
			ctx.startService(i);
		} else if (intent.getAction().equals("android.intent.action.MEDIA_BUTTON")) {
			KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
			DLog.i(TAG, "监听到 按键按下" + keyEvent.getAction());
			// A single button press delivers both a down and an up broadcast. Acting only on
			// ACTION_DOWN stops one press from firing the action twice.
			if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) return;
			// Key codes not listed below fall through and do nothing.
			switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    // The headset hook chooses play or pause from the application's own playing
                    // flag. MEDIA_PLAY_PAUSE instead leaves that choice to the service through
                    // TOGGLE_PLAYBACK.
                    if (GlobalApplication.getInstance().getPlayMusicStatus()) {
                        Intent pause = new Intent("musicplayer.action.PAUSE");
                        pause.setPackage(ctx.getPackageName());
                        ctx.startService(pause);
                    } else {
                        Intent play = new Intent("musicplayer.action.PLAY");
                        play.setPackage(ctx.getPackageName());
                        ctx.startService(play);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    Intent toggle = new Intent("musicplayer.action.TOGGLE_PLAYBACK");
                    toggle.setPackage(ctx.getPackageName());
                    ctx.startService(toggle);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    Intent playPlease = new Intent("musicplayer.action.PLAY");
                    playPlease.setPackage(ctx.getPackageName());
                    ctx.startService(playPlease);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    Intent pausePlease = new Intent("musicplayer.action.PAUSE");
                    pausePlease.setPackage(ctx.getPackageName());
                    ctx.startService(pausePlease);
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    Intent stop = new Intent("musicplayer.action.STOP");
                    stop.setPackage(ctx.getPackageName());
                    ctx.startService(stop);
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    Intent next = new Intent("musicplayer.action.SKIP");
                    next.setPackage(ctx.getPackageName());
                    ctx.startService(next);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    Intent previous = new Intent("musicplayer.action.REWIND");
                    previous.setPackage(ctx.getPackageName());
                    ctx.startService(previous);
                    break;
            }
		}
	}
}
