/*
 * Shows the music player screen: it binds to MusicService, reads its state and play mode, and
 * mirrors them in the seek bars, play/pause buttons and titles. Buttons send action intents to the
 * service with startService. The service reports back through the "musicplayer.statechange" and
 * "musicplayer.playmodechange" broadcasts, which become messages on mUiHandler, so view refreshes
 * run through handleMessage. While the service is Playing, updateElapsedTime schedules itself
 * again about once per second. Volume is read and written directly on the AudioManager music
 * stream and also follows volume events from EventBus. The receiver, the EventBus registration and
 * the service binding are set up in initView and released in onDestroy.
 */
package com.renrelio.Timebox.ui.fragment.music;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.A2dpService;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.event.AudiomanageAddEvent;
import com.renrelio.Timebox.event.AudiomanageRedEvent;
import com.renrelio.Timebox.musicplayer.MusicRetriever;
import com.renrelio.Timebox.musicplayer.MusicService;
import com.renrelio.Timebox.musicplayer.PrepareMusicRetrieverTask;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.MusicEnum;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.util.BLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 播放音乐界面
 */
@ContentView(R.layout.fragment_music)
public class MusicFragment extends BaseFragment implements Handler.Callback {
    @ViewInject(R.id.progress_seekBar)
    SeekBar progressSeekBar;
    @ViewInject(R.id.sound_seekBar)
    SeekBar soundSeekBar;
    @ViewInject(R.id.tv_title)
    TextView tvSinger;
    @ViewInject(R.id.tvNormal)
    TextView tvSong;
    @ViewInject(R.id.pause)
    ImageView pause;
    @ViewInject(R.id.play)
    ImageView play;
    @ViewInject(R.id.playModel)
    ImageView playModel;

    /**
     * 初始化MusicService
     */
    private MusicService musicService = null;
    /**
     * True while the user drags the progress bar, so updateElapsedTime leaves the bar alone and
     * the periodic refresh does not pull it away from the finger.
     */
    private boolean mSeekBarTracking;
    /**
     * Track length stored by refreshStateChange through setDuration. It is 0 when the service is
     * neither Playing nor Paused, and the progress calculations then give 0 instead of dividing by
     * zero.
     */
    private long mDuration;
    private static final int MSG_UPDATE_PROGRESS = 10;
    private static final int MSG_STATE_CHANGE = 11;
    private static final int MSG_PLAYMODE_CHANGE = 12;

    /**
     * Indexed by the ordinal of musicService.mPlayMode in refreshPlayMode, so the entries must
     * follow the declaration order of that enum's constants and cover every one of them.
     */
    public static final int[] SHUFFLE_ICONS = {R.drawable.b_repeat_az3x,// 顺序播放
            R.drawable.b_shuffle3x, // 随机播放
            R.drawable.b_repeat_all3x, // 列表循环
            R.drawable.b_repeat_one3x};// 单曲循环

    /**
     * Uses this fragment as its callback and the looper of the thread that creates the fragment,
     * so every queued refresh ends up in handleMessage.
     */
    final Handler mUiHandler = new Handler(this);
    private BroadcastReceiver mReceiver = null;
    IToolBar toolbar;
    public AudioManager audiomanage;
    private int maxVolume, currentVolume;
    MusicEnum musicEnum;
    MusicRetriever mRetriever = null;

    /**
     * Set in onDestroy so that updateElapsedTime stops scheduling further progress ticks.
     */
    private boolean mPaused;

    public int studyStatus; //一键点读标记

    public int studyStartProgress;
    public int studyStopProgress;

    /**
     * Once bound, the service reference is stored and the views are filled from it. A music scan
     * then starts at once if storage read permission is already granted. Otherwise permission is
     * requested with code 1, and the scan starts from onRequestPermissionsResult.
     */
    private ServiceConnection mMusicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.LocalBinder) (service)).getService();
            loadRefresh();
            mRetriever = new MusicRetriever(getActivity().getContentResolver());
            int checkPermission= ContextCompat.checkSelfPermission(GlobalApplication.getInstance(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if(checkPermission!= PackageManager.PERMISSION_GRANTED){
                // The request is made on the application's current activity, so the result is
                // delivered to that activity first.
                ActivityCompat.requestPermissions(GlobalApplication.getInstance().getCurActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},1);
            }else {
                new PrepareMusicRetrieverTask(mRetriever, musicService).execute();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };
    int temPostion = 0;

    /**
     * Code 1 comes from the service connection and starts the music scan once permission is
     * granted. Code 2 comes from the playlist button and opens MusicListFragment once granted. A
     * denial leaves the screen unchanged. Reading grantResults[0] relies on exactly one permission
     * being requested per code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new PrepareMusicRetrieverTask(mRetriever, musicService).execute();
            }
        }else {
            if(requestCode==2){
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                toolbar.refreshFragment(MusicListFragment.getInstance(toolbar));
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The toolbar and musicEnum are plain fields, so they are set directly on the new instance
     * rather than passed as fragment arguments.
     */
    public static MusicFragment getInstance(IToolBar toolBar, MusicEnum musicEnum) {
        MusicFragment musicFragment = new MusicFragment();
        musicFragment.toolbar = toolBar;
        musicFragment.musicEnum = musicEnum;
        return musicFragment;
    }

    /**
     * Configures the shared toolbar for this screen. Its close listener restores the toolbar state
     * and returns to HomeFragment.
     */
    @Override
    public void setUI() {
        toolbar.initAudiomanage();
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setCloseVisible(false);
        toolbar.setPlusOkVisibel(View.GONE);
        toolbar.setPlusVisible(View.GONE);
        toolbar.setTitle(getString(R.string.music));
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.recoveryState();
                toolbar.refreshFragment(HomeFragment.getInstance(toolbar));
            }
        });
    }

    /**
     * Ranges and listeners are set on the views before the service is bound, because
     * onServiceConnected calls loadRefresh, which writes into these views. The current device is
     * also connected over A2DP and headset first.
     */
    @Override
    public void initView(View view) {
        audiomanage = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        A2dpService.getInstance().a2dpConnect(DeviceManager.getInstance().getCurrentDevice());
        A2dpService.getInstance().HeadsetConnect(DeviceManager.getInstance().getCurrentDevice());
        // Progress is kept in per-mille of the track (0 to 1000), not in milliseconds. For
        // example, 90 000 ms into a 180 000 ms track gives 500.
        progressSeekBar.setMax(1000);
        //获取最大音乐音量
        maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        soundSeekBar.setMax(maxVolume);
        //获取当前音量
        currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        soundSeekBar.setProgress(currentVolume);
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //这里调节声音
                audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                // The bar is reset to the volume that AudioManager actually reports, so a value
                // the system clamps shows on the bar. SeekBar does not call back again when the
                // progress is unchanged, so this does not loop.
                currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
                soundSeekBar.setProgress(currentVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the track. Programmatic setProgress calls from
                // updateElapsedTime arrive with fromUser false. The raw bar value (0 to 1000) is
                // what setPosition receives.
                if (fromUser && musicService != null) {
                    musicService.setPosition(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mSeekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeekBarTracking = false;
            }
        });
        // Bound through the application context, and released with that same context in onDestroy.
        getActivity().getApplicationContext().bindService(new Intent(getActivity(), MusicService.class), mMusicServiceConnection, Context.BIND_AUTO_CREATE);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("musicplayer.statechange".equals(action)) {
                    // 状态改变
                    mUiHandler.sendEmptyMessage(MSG_STATE_CHANGE);
                    GlobalApplication.getInstance().prepareMusic();

                }else if ("musicplayer.playmodechange".equals(action)) {
                    mUiHandler.sendEmptyMessage(MSG_PLAYMODE_CHANGE);
                }
            }
        };
        // These action strings must match exactly the ones the service broadcasts.
        IntentFilter filter = new IntentFilter("musicplayer.statechange");
        filter.addAction("musicplayer.playmodechange");
        getActivity().registerReceiver(mReceiver, filter);
        EventBus.getDefault().register(this);
    }

    /**
     * refreshStateChange runs before updateElapsedTime because it stores the duration that
     * updateElapsedTime divides by. The bar is then set from the static MusicService.temPostition
     * and temDuration. For example, 45 000 and 180 000 give 45 000*1000/180 000 = 250, and a zero
     * temDuration gives 0.
     */
    public void loadRefresh() {
        refreshPlayMode();
        refreshStateChange();
        updateElapsedTime();
        if (musicService != null) {
            progressSeekBar.setProgress(MusicService.temDuration == 0 ? 0 : MusicService.temPostition * 1000 / MusicService.temDuration);
        }
    }

    /**
     * 刷新播放模式
     */
    private void refreshPlayMode() {
        if (musicService != null) {
            playModel.setBackgroundResource(SHUFFLE_ICONS[musicService.mPlayMode.ordinal()]);
        } else
            playModel.setBackgroundResource(SHUFFLE_ICONS[0]);
    }

    /**
     * 刷新播放状态
     */
    private void refreshStateChange() {
        // While Playing, the titles are overwritten even with empty values. In any other state
        // they change only when the service has non-empty text, so a stopped player keeps showing
        // the last song.
        if (musicService != null) {
            if (musicService.getState() == MusicService.State.Playing) {
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                tvSong.setText(musicService.songname);
                tvSinger.setText(musicService.singer);
            } else {
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                if (musicService.songname != null && !"".equals(musicService.songname)) {
                    tvSong.setText(musicService.songname);
                }
                if (musicService.singer != null && !"".equals(musicService.singer)) {
                    tvSinger.setText(musicService.singer);
                }
            }
            // Duration is only taken in Playing or Paused. Other states store 0, which makes the
            // progress bar read 0.
            long duration = (musicService.getState() == MusicService.State.Playing || musicService.getState() == MusicService.State.Paused) ? musicService.getDuration() : 0;
            setDuration(duration);
        } else {
            tvSong.setText(null);
            play.setVisibility(View.VISIBLE);
            pause.setVisibility(View.GONE);
        }
    }

    /**
     * 更新播放时间
     */
    private void updateElapsedTime() {
        if (musicService != null) {
            BLog.d("------------------>musicService.mState=" + musicService.mState + "  " + !mSeekBarTracking);

            // Position and mDuration share a unit. For example, position 30 000 of duration 120
            // 000 gives 1000*30 000/120 000 = 250 on the bar. The product is computed in long
            // before the int cast, so large positions do not overflow.
            long position = musicService.getPosition();
            if (!mSeekBarTracking) {
                long duration = mDuration;
                progressSeekBar.setProgress(duration == 0 ? 0 : (int) (1000 * position / duration));
                if (musicService.mState == MusicService.State.Playing) {
                    // Remembers the bar value last seen while Playing. In Paused it is written
                    // back to the bar below, so a pause keeps showing where playback stopped.
                    temPostion = duration == 0 ? 0 : (int) (1000 * position / duration);
                }
            }
            if (!mPaused && musicService.mState == MusicService.State.Playing) {
                //播放时约每秒刷新一次
                long nextUpdate = 1050 - (position % 1000);
                mUiHandler.removeMessages(MSG_UPDATE_PROGRESS);
                mUiHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, nextUpdate);
            }
            //暂停状态
            if (MusicService.State.Paused == (musicService.mState)) {
                progressSeekBar.setProgress(temPostion);
            }
        }
    }

    private void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Returning false lets Handler fall through to its own handleMessage, which does nothing for a
     * plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_PROGRESS:
                updateElapsedTime();
                break;

            case MSG_STATE_CHANGE:
                refreshStateChange();
                updateElapsedTime();
                break;
            case MSG_PLAYMODE_CHANGE:
                refreshPlayMode();
                break;
        }
        return false;
    }

    /**
     * The transport buttons do not call the bound service object. Each sends an action intent
     * limited to this package with startService, so it works even before the binding completes.
     * Results come back through the broadcasts registered in initView.
     */
    @Event({R.id.backPlay, R.id.pause, R.id.nextPlay, R.id.soundSubtract, R.id.play, R.id.playModel, R.id.soundAdd, R.id.music_playList})
    private void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.backPlay:
                //上一首
                System.out.println("backPlay");
                Intent intentBack = new Intent("musicplayer.action.REWIND");
                intentBack.setPackage(getActivity().getPackageName());
                getActivity().startService(intentBack);
                break;
            case R.id.nextPlay:
                Intent skipFowardIntent = new Intent("musicplayer.action.SKIP");
                skipFowardIntent.setPackage(getActivity().getPackageName());
                getActivity().startService(skipFowardIntent);
                break;
            case R.id.pause:
                Intent stopIntent = new Intent("musicplayer.action.PAUSE");
                stopIntent.setPackage(getActivity().getPackageName());
                getActivity().startService(stopIntent);
                // Pausing also clears the global play flag. The other buttons leave that flag
                // untouched.
                GlobalApplication.getInstance().setPlayMusicStatus(false);
                break;
            case R.id.play:
                Intent intent = new Intent("musicplayer.action.PLAY");
                intent.setPackage(getActivity().getPackageName());
                getActivity().startService(intent);
                break;
            case R.id.playModel:
                Intent shIntent = new Intent("musicplayer.action.SHUFFLE");
                shIntent.setPackage(getActivity().getPackageName());
                getActivity().startService(shIntent);
                break;
            case R.id.soundAdd:
                // Steps the music stream from currentVolume, then reads the level back so the bar
                // shows where AudioManager settled.
                audiomanage.adjustVolume(AudioManager.ADJUST_RAISE, 0);
                audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, 0);
                currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
                soundSeekBar.setProgress(currentVolume);
                break;
            case R.id.soundSubtract:
                audiomanage.adjustVolume(AudioManager.ADJUST_LOWER, 0);
                audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, 0);
                currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
                soundSeekBar.setProgress(currentVolume);
                break;
            case R.id.music_playList:
                // Same check as in the service connection but with request code 2, so a grant
                // opens the list from onRequestPermissionsResult.
                int checkPermission= ContextCompat.checkSelfPermission(GlobalApplication.getInstance(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if(checkPermission!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(GlobalApplication.getInstance().getCurActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},2);
                }else {
                    toolbar.refreshFragment(MusicListFragment.getInstance(toolbar));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        soundSeekBar.setProgress(audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void onDestroy() {
        // The receiver and EventBus are removed so no callbacks reach this fragment. mPaused and
        // removeCallbacksAndMessages stop the progress loop. The unbind is posted after that
        // clear, so the clear does not drop it.
        super.onDestroy();
        toolbar.recoveryState();
        getActivity().unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        mPaused = true;
        mUiHandler.removeCallbacksAndMessages(null);
        // Unbound once this screen change is done, so the list screen that it opens binds first
        // and the service keeps the songs it found.
        final Context appContext = getActivity().getApplicationContext();
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                appContext.unbindService(mMusicServiceConnection);
            }
        });
        audiomanage = null;
        SHUFFLE_ICONS.clone();
    }

    /**
     * Moves the bar one step from the reported volume. Because the sound bar listener does not
     * check fromUser, a changed bar value is also applied to the music stream.
     */
    @Subscribe
    public void mSubsribe(AudiomanageAddEvent event) {
        if (event != null) {
            soundSeekBar.setProgress(event.volume + 1);
        }
    }

    @Subscribe
    public void mSubsribe(AudiomanageRedEvent event) {
        if (event != null) {
            soundSeekBar.setProgress(event.volume - 1);
        }
    }

}
