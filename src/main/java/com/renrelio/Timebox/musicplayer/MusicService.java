/*
 * Plays audio from a list loaded by MusicRetriever through one reused MediaPlayer, driven by
 * command intents in onStartCommand and by bound clients through LocalBinder. The service starts
 * in Retrieving while PrepareMusicRetrieverTask loads the list in the background, and a play
 * request that arrives during that time is queued until onMusicRetrieverPrepared moves the state
 * to Stopped. Each track change goes through playNextSong, which resets the player, sets its
 * source and calls prepareAsync; onPrepared then starts playback, and onCompletion picks the next
 * track through getNextIndex. State changes and play-mode changes are announced as broadcasts that
 * carry no extras.
 */
package com.renrelio.Timebox.musicplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;

import java.io.IOException;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, PrepareMusicRetrieverTask.MusicRetrieverPreparedListener {

    /**
     * Sent by setState for every new state except Stopped, and also when Playing is set again.
     */
    public static final String STATE_CHANGE= "musicplayer.statechange" ;
    public static final String PLAYMODE_CHANGE= "musicplayer.playmodechange" ;

    public enum State {
        Retrieving, Stopped, Preparing, Playing, Paused
    };
    public enum PlayMode {
        PlayAll, Shuffle,RepeatAll,RepeatOne
    };

    /**
     * When false (set by skip and rewind), playNextSong skips its Stopped and Preparing
     * transitions, so listeners keep seeing Playing or Paused across the track change. It is set
     * back to true only after a data source has been set without error.
     */
    boolean playAndBackButtonChange = true;

    MediaPlayer mPlayer = null;
    public MusicRetriever mRetriever;
    public PlayMode mPlayMode=PlayMode.PlayAll;


    /**
     * Stays Retrieving until onMusicRetrieverPrepared runs, and every request handler checks it
     * first.
     */
    public State mState = State.Retrieving;
    /**
     * Records a play request made while the list is still loading; it is cleared by a pause during
     * loading and consumed once loading finishes.
     */
    boolean mStartPlayingAfterRetrieve = false;
    Uri mWhatToPlayAfterRetrieve = null;


    String mSongTitle = "";

    static final String TAG = "octopus.FuMusicPlayer";


    public static final String ACTION_TOGGLE_PLAYBACK = "musicplayer.action.TOGGLE_PLAYBACK";
    public static final String ACTION_PLAY = "musicplayer.action.PLAY";
    public static final String ACTION_PAUSE = "musicplayer.action.PAUSE";
    public static final String ACTION_SHUFFLE = "musicplayer.action.SHUFFLE";
    public static final String ACTION_STOP = "musicplayer.action.STOP";
    public static final String ACTION_SKIP = "musicplayer.action.SKIP";
    public static final String ACTION_REWIND = "musicplayer.action.REWIND";
    public static final String ACTION_URL = "musicplayer.action.URL";
    public static final String ACTION_PLAY_LISTINDEX = "musicplayer.action.LISTINDEX";
    public static final String ACTION_EXIT = "musicplayer.action.EXIT";

    public static final String INTENT_EXTRA_PLAYLIST_INDEX = "INTENTEXTRA_PLAYLISTINDEX";
    public static final String INTENT_EXTRA_PLAYMODE = "INTENTEXTRA_PLAYMODE";

    final int NOTIFICATION_ID = 1;

    private Handler mHandler;
    /**
     * Position in the retriever list of the current track, rewritten by every getNextIndex call;
     * -1 means no valid track was found.
     */
    private int playIndex=0;
    NotificationManager mNotificationManager;
    /**
     * Last values read by getPosition and getDuration, kept in static fields so they can be read
     * without the service instance.
     */
    public static int temPostition = 0;
    public static int temDuration = 0;

    public String singer = "";
    public String songname = "";

    private BroadcastReceiver receiver;

    Notification mNotification = null;

    public MusicService() {
        super();
    }

    /**
     * The first call builds the player with a partial wake lock, so the CPU keeps running while
     * audio plays, and registers this service for completion, prepared and error callbacks. Later
     * calls reset the existing player to its idle state so setDataSource can be called again.
     */
    void createMediaPlayerIfNeeded() {

        if (mPlayer == null) {
            mPlayer = new MediaPlayer();

            mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnErrorListener(this);
        } else
            mPlayer.reset();
    }
    public MusicRetriever getmRetriever() {
        return mRetriever;
    }

    public void setmRetriever(MusicRetriever mRetriever) {
        this.mRetriever = mRetriever;
    }

    @Override
    public void onCreate() {
        // The list is loaded off the main thread, and the result arrives in
        // onMusicRetrieverPrepared.
        mHandler = new Handler();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mRetriever = new MusicRetriever(getContentResolver());
        (new PrepareMusicRetrieverTask(mRetriever,this)).execute();

        // Only logs volume changes; no playback state depends on it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                    int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                    Log.d(TAG, "volume ");
                    if (streamType == AudioManager.STREAM_MUSIC) {
                        Log.d(TAG, "volume stream music");
                    }
                    Log.d(TAG, "volume ");
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(receiver, intentFilter);
    }
    @Override
    public void onDestroy() {
        relaxResources(true);
        super.onDestroy();
        DLog.i(TAG, "监听到音乐服务退出");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored. The toggle, stop and URL actions are accepted but do nothing.
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals(ACTION_TOGGLE_PLAYBACK)) {
            }else if (action.equals(ACTION_PLAY)) {
                processPlayRequest();
                GlobalApplication.getInstance().prepareMusic();
                GlobalApplication.getInstance().setPlayMusicStatus(true);
            } else if (action.equals(ACTION_PAUSE)) {
                processPauseRequest();
                GlobalApplication.getInstance().setPlayMusicStatus(false);
            } else if (action.equals(ACTION_SKIP)) {
                processSkipRequest();
            } else if (action.equals(ACTION_STOP)) {
            } else if (action.equals(ACTION_REWIND)) {
                processRewindRequest();
            } else if (action.equals(ACTION_URL)) {
            } else if (action.equals(ACTION_PLAY_LISTINDEX)) {
                // A missing extra gives -1, which getNextIndex treats as a request for the
                // automatic next track.
                int listIndex = intent.getIntExtra(INTENT_EXTRA_PLAYLIST_INDEX, -1);
                processPlayListRequest(listIndex);
            } else if (action.equals(ACTION_SHUFFLE)) {
                actionShuffle();
            } else if (action.equals(ACTION_EXIT)) {
                Log.d(TAG, "stopSelf");
                stopSelf();
            }
        }
        // With START_NOT_STICKY, the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    /**
     * Cycles the mode PlayAll, Shuffle, RepeatAll, RepeatOne and back to PlayAll, then broadcasts
     * the change so clients can refresh.
     */
    void actionShuffle() {
        PlayMode autoPlayMode;
        if (mPlayMode == PlayMode.PlayAll) {
            autoPlayMode = PlayMode.Shuffle;
        } else if (mPlayMode == PlayMode.Shuffle) {
            autoPlayMode = PlayMode.RepeatAll;
        } else if (mPlayMode == PlayMode.RepeatAll) {
            autoPlayMode = PlayMode.RepeatOne;
        } else if (mPlayMode == PlayMode.RepeatOne) {
            autoPlayMode = PlayMode.PlayAll;
        } else {
            autoPlayMode = PlayMode.PlayAll;
        }
        setPlayMode(autoPlayMode);
        broadcastEvent(PLAYMODE_CHANGE);
    }

    /**
     * During loading the requested index is dropped and only the play flag is kept. For example, a
     * request for index 3 with playIndex still 0 in PlayAll ends up playing index 1 once loading
     * finishes.
     */
    void processPlayListRequest(int listIndex) {
        Log.d(TAG, "processPlayListRequest:" + listIndex);
        if (mState == State.Retrieving) {
            mWhatToPlayAfterRetrieve = null;
            mStartPlayingAfterRetrieve = true;
        } else {
            playNextSong(null, getNextIndex(listIndex, false, false));
            GlobalApplication.getInstance().setPlayMusicStatus(true);
        }
    }

    //上一首
    void processRewindRequest() {
        // The flag is cleared before the state check, so it also affects the next playNextSong
        // call when nothing is played here.
        playAndBackButtonChange = false;
        if (mState == State.Playing || mState == State.Paused) {
            playNextSong(null, getNextIndex(-1, true, false));
        }
    }

    //下一首
    void processSkipRequest() {
        playAndBackButtonChange = false;
        if (mState == State.Playing || mState == State.Paused) {
            playNextSong(null, getNextIndex(-1, false, true));
            GlobalApplication.getInstance().prepareMusic();
        }
    }

    /**
     * Pausing during loading only cancels the queued start. Pausing while Playing leaves the
     * foreground but keeps the player and its position, so a later play resumes it.
     */
    void processPauseRequest() {
        if (mState == State.Retrieving) {
            mStartPlayingAfterRetrieve = false;
            return;
        }
        if (mState == State.Playing) {
            setState(State.Paused);
            mPlayer.pause();
            relaxResources(false);
        }
    }

    /**
     * Stopped starts the automatic next track, Paused resumes the same player, and Preparing or
     * Playing are left alone.
     */
    void processPlayRequest() {
        Log.d(TAG, "processPlayRequest");
        if (mState == State.Retrieving) {
            mWhatToPlayAfterRetrieve = null;
            mStartPlayingAfterRetrieve = true;
        } else if (mState == State.Stopped) {
            playNextSong(null, getNextIndex(-1, false, false));
        } else if (mState == State.Paused) {
            setState(State.Playing);
            configAndStartMediaPlayer();
        }
    }

    void configAndStartMediaPlayer() {
        Log.d(TAG, "configAndStartMediaPlayer");
        // Guarding with isPlaying stops a second start call when a resume and onPrepared both end
        // up here.
        if (!mPlayer.isPlaying())
            mPlayer.start();
    }

    void playNextSong(String manualUrl, int listindex) {
        if (playAndBackButtonChange)
            setState(State.Stopped);
        // Keeps the MediaPlayer so createMediaPlayerIfNeeded can reset and reuse it.
        relaxResources(false); // release everything except MediaPlayer

        try {
            MusicRetriever.Item item;
            if (manualUrl != null) {
                // set the source of the media player a a specific URL or path
                createMediaPlayerIfNeeded();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(manualUrl);

                item = new MusicRetriever.Item(0, null, manualUrl, null, 0);
            } else {

                item = mRetriever.getIndexItem(listindex);
                // A null item, for example an empty list or an index of -1, stops the whole
                // service instead of leaving the player idle.
                if (item == null) {
                    Toast.makeText(this,
                            "No available music to play. Place some music on your external storage "
                                    + "device (e.g. your SD card) and try again.",
                            Toast.LENGTH_LONG).show();
                    processStopRequest(true); // stop everything!
                    return;
                }
                songname = item.getTitle();
                singer = item.getArtist();
                // set the source of the media player
                createMediaPlayerIfNeeded();
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setDataSource(getApplicationContext(), item.getURI());
            }
            mSongTitle = item.getTitle();

            if (playAndBackButtonChange)
                setState(State.Preparing);
            playAndBackButtonChange = true;
            // Playback continues in onPrepared. If setDataSource throws first, the IOException is
            // only logged and no prepare is started.
            mPlayer.prepareAsync(); // prepare async to not block main thread
        } catch (IOException ex) {
            Log.e("MusicService", "IOException playing next song: " + ex.getMessage());
            ex.printStackTrace();
         }
    }

    /** Called when music cursor has been obtained */
    @Override
    public void onMusicRetrieverPrepared(MusicRetriever retriever) {
        // Done retrieving!
        this.mRetriever = retriever;
        // The late callback moves the state to Stopped and replays a queued play request.
        // Otherwise setState(getState()) returns early unless the state is Playing, in which case
        // it broadcasts again.
        if (getState() == State.Retrieving) {
            setState(State.Stopped);
            if (mStartPlayingAfterRetrieve) {
                mStartPlayingAfterRetrieve = false;
                processPlayRequest();
            }
        } else
            setState(getState());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion next, so an error moves on to the
        // following track.
        return false; // not handled
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The media player is done preparing, so playback can start.
        setState(State.Playing);
        configAndStartMediaPlayer();
    }

    void processStopRequest(boolean force) {
        // With force set, the service stops from any state, including Retrieving and Preparing.
        // The player is released, and stopSelf ends the service.
        if (mState == State.Playing || mState == State.Paused || force) {
            setState(State.Stopped);

            relaxResources(true);

            stopSelf();
        }
    }

    public void setPosition(int pos) {
        if (mPlayer != null && mPlayer.isPlaying()) {
            // pos is in thousandths of the track. For example, with a duration of 200000 ms and
            // pos 250, it seeks to 50000 ms. The long cast keeps a duration of 3000000 ms times
            // 1000 from overflowing an int.
            long progress = (long) mPlayer.getDuration() * pos / 1000;
            mPlayer.seekTo((int) progress);
        }
    }

    public void seekToStudy(int res) {
        // Takes an absolute time in milliseconds and, like setPosition, does nothing unless the
        // player is playing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.seekTo(res);
        }
    }

    public int getPosition() {
        int pos = 0;
        // Returns 0 while paused or without a player, and only then leaves the cached static
        // unchanged.
        if (mPlayer != null && mPlayer.isPlaying()) {
            pos = mPlayer.getCurrentPosition();
            temPostition = mPlayer.getCurrentPosition();
        }
        return pos;
    }

    public void setPlayMode(PlayMode mode) {
        this.mPlayMode = mode;
    }

    public int getDuration() {
        int total = 0;
        // Returns 0 while paused or without a player, and refreshes the cached static only while
        // playing.
        if (mPlayer != null && mPlayer.isPlaying()) {
            total = mPlayer.getDuration();
            temDuration = mPlayer.getDuration();

        }
        return total;
    }

    public String getSinger() {
        return singer;
    }

    public String getSongname() {
        return songname;
    }


    @Override
    public void onCompletion(MediaPlayer player) {
        // In PlayAll the last track yields -1, so the item lookup in playNextSong decides what
        // happens at the end of the list.
        playNextSong(null, getNextIndex(-1, false, false));
    }

    /**
     * An explicit position of 0 or more is used if it is within the list. A position of -1 picks
     * the previous track when prev is set, the next track when skip is set, and otherwise the
     * automatic next track for the current mode. With 5 tracks and playIndex 4: rewind gives 3,
     * skip gives 0 (or a random index in Shuffle), and the automatic next gives 0 in RepeatAll, 4
     * in RepeatOne and -1 in PlayAll.
     */
    private int getNextIndex(int position, boolean prev, boolean skip) {
        int index = -1;
        try {

            int listsize = mRetriever.getList().size();
           if (listsize > 0) {
                if (position == -1) {
                    // Previous wraps from the first track to the last in every mode, because both
                    // branches compute the same value.
                    if (prev == true) {
                        if (mPlayMode == PlayMode.PlayAll) {
                            if (playIndex-1 >= 0) {
                                index = playIndex-1;
                            } else {
                                index = listsize-1;
                            }
                        } else {
                            if (playIndex-1 >= 0) {
                                index = playIndex-1;
                            } else {
                                index = listsize-1;
                            }
                        }
                    } else if (skip == true){
                        if (mPlayMode == PlayMode.PlayAll) {
                            if (playIndex+1 < listsize) {
                                index = playIndex+1;
                            } else {
                                index = 0;
                            }
                        } else if(mPlayMode == PlayMode.Shuffle){
                            index = mRetriever.mRandom.nextInt(listsize);
                        }else{
                            if (playIndex+1 < listsize) {
                                index = playIndex+1;
                            } else {
                                index = 0;
                            }
                        }
                    } else {
                        if (mPlayMode == PlayMode.RepeatOne) {
                            if (playIndex== -1) {
                                index = 0;
                            } else {
                                index = playIndex;
                            }
                        } else if (mPlayMode == PlayMode.RepeatAll) {
                            if (playIndex+1 < listsize) {
                                index = playIndex+ 1;
                            } else {
                                index = 0;
                            }
                        } else if (mPlayMode == PlayMode.Shuffle) {
                            index = mRetriever.mRandom.nextInt(listsize);
                        } else {
                            if (playIndex+1 < listsize) {
                                index = playIndex+ 1;
                            }
                        }
                    }
                } else if (position >= 0 && position < listsize) {
                    index = position;
                }
            }
            // The result is stored even when it is -1. An exception thrown before this line leaves
            // playIndex unchanged, and that old value is returned.
            playIndex = index;

        }catch (Exception exce){
          exce.printStackTrace();
        }
        Log.d(TAG, "playindex:" + playIndex);
        return playIndex;
    }

    /**
     * Always leaves the foreground state. Setting mPlayer to null after release makes
     * createMediaPlayerIfNeeded build a new player instead of resetting a released one.
     */
    void relaxResources(boolean releaseMediaPlayer) {
        // stop being a foreground service
        stopForeground(true);

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }
    void setUpAsForeground(String text) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    private final IBinder mBinder=new LocalBinder();

    public class LocalBinder extends Binder {
        public MusicService getService(){
            return MusicService.this;
        }
    }

    public State getState() {
        return mState;
    }
    void setState(State state) {
        // Setting the same state again is ignored, except for Playing, which broadcasts again each
        // time. Stopped is stored but never broadcast.
        if (state == mState && state != State.Playing)
            return;
        mState = state;
        if (mState != State.Stopped) {
            broadcastEvent(STATE_CHANGE);
        }
        if (mState != State.Playing && mPlayer != null) {
        }

    }
    private void broadcastEvent(String event){
        // The intent carries only the action, so receivers must read state, mode and track details
        // back from the bound service.
        Intent i=new Intent(event);
        sendBroadcast(i);
    }
}
