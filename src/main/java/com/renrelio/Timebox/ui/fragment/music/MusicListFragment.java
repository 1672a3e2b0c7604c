/*
 * Lists the titles of scanned songs and lets the user pick one to play. initView registers the
 * media-button receiver, attaches an empty adapter and binds to MusicService. When the binding
 * arrives, the list is filled from the service's current retriever, and a new scan starts whose
 * result replaces the list. Tapping a row sends a LISTINDEX intent with the row position to the
 * service and returns to MusicFragment. The binding is released in onDestroyView.
 */
package com.renrelio.Timebox.ui.fragment.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.musicplayer.MusicIntentReceiver;
import com.renrelio.Timebox.musicplayer.MusicRetriever;
import com.renrelio.Timebox.musicplayer.MusicService;
import com.renrelio.Timebox.musicplayer.PrepareMusicRetrieverTask;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.MusicEnum;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 音乐列表界面
 */
@ContentView(R.layout.fragment_music_list)
public class MusicListFragment extends BaseFragment {

    /**
     * Holds a retriever's item list by reference. Rows are added to the adapter in the same order,
     * so a row position is also an index into this list.
     */
    private List<MusicRetriever.Item> Items = null;
    IToolBar toolbar;
    @ViewInject(R.id.listview_musiclist)
    ListView musicList;
    private ArrayAdapter<String> musicArrayAdapter = null;
    MusicService musicService = null;

    @Override
    public void setUI() {
        super.setUI();
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.music));
        toolbar.setPlusOkVisibel(View.VISIBLE);
        toolbar.setCloseVisible(false);
        toolbar.setPlusOkText(getString(R.string.ok));
        toolbar.setPlusOkClose(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.recoveryState();
                toolbar.refreshFragment(MusicFragment.getInstance(toolbar, MusicEnum.MUSIC_LIST_ENUM));

            }
        });
    }

    @Override
    public void initView(View view) {
        //注册MusicIntentReceiver
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        ComponentName mComponentName = new ComponentName(getActivity(), MusicIntentReceiver.class);
        mAudioManager.registerMediaButtonEventReceiver(mComponentName);
        MusicRetriever mRetriever = new MusicRetriever(getActivity().getContentResolver());
        // On a new instance musicService is still null here, since only onServiceConnected sets
        // it, and the scan starts from there instead.
        if (musicService != null) {
            new PrepareMusicRetrieverTask(mRetriever, musicService).execute();
        }
        musicArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.musiclist_item);
        musicList.setAdapter(musicArrayAdapter);
        musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent actionIntent = new Intent();
                actionIntent.setAction("musicplayer.action.LISTINDEX");//发送点击Item的action
                // The tapped row position is sent as the playlist index, which depends on the rows
                // matching the order of Items.
                actionIntent.putExtra("INTENTEXTRA_PLAYLISTINDEX", i);
                actionIntent.setPackage(getActivity().getPackageName());
                getActivity().startService(actionIntent);
                toolbar.refreshFragment(MusicFragment.getInstance(toolbar, MusicEnum.MUSIC_LIST_ENUM));

            }
        });
        getActivity().getApplicationContext().bindService(new Intent(getActivity(), MusicService.class), mMusicServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public static MusicListFragment getInstance(IToolBar toolBar) {
        MusicListFragment musicListFragment = new MusicListFragment();
        musicListFragment.toolbar = toolBar;
        return musicListFragment;
    }

    @Override
    public void onDestroyView() {
        // Unbinds with the same application context used to bind, before the view goes away.
        getActivity().getApplicationContext().unbindService(mMusicServiceConnection);
        musicService = null;
        super.onDestroyView();
    }

    private ServiceConnection mMusicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            musicService = ((MusicService.LocalBinder) service).getService();

            MusicRetriever mRetriever = new MusicRetriever(getActivity().getContentResolver());
            final MusicService scanFor = musicService;
            // The scan task runs asynchronously. Items is read right after it starts, so the list
            // shows whatever the retriever already holds, and is filled again once the scan ends.
            new PrepareMusicRetrieverTask(mRetriever, new PrepareMusicRetrieverTask.MusicRetrieverPreparedListener() {
                @Override
                public void onMusicRetrieverPrepared(MusicRetriever retriever) {
                    // The service is given the new retriever first. Then the adapter is cleared
                    // and refilled, so rows are not duplicated.
                    scanFor.onMusicRetrieverPrepared(retriever);
                    Items = retriever.mItems;
                    musicArrayAdapter.clear();
                    loadMusicList();
                }
            }).execute();
            Items = musicService.mRetriever.mItems;
            loadMusicList();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * 加载播放列表
     */
    private void loadMusicList() {
        // Appends to the adapter without clearing it, so callers clear it first when replacing the
        // list. Items must be non-null here.
        for (int i = 0; i < Items.size(); i++) {
            MusicRetriever.Item item = Items.get(i);
            musicArrayAdapter.add(item.getTitle());
        }
    }

}
