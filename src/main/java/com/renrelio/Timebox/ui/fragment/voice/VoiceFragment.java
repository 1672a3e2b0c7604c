/*
 * initView registers with EventBus, and because the subscriber is sticky, the last PlayVoiceStatus
 * posted is delivered at once, so the text shows the current state even when the device reported
 * it before the screen opened. Later reports update it on the main thread until onDestroyView
 * unregisters. The close button swaps in a new HomeFragment.
 */
package com.renrelio.Timebox.ui.fragment.voice;

import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.PlayVoiceStatus;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The device's voice screen: it explains the voice commands and shows whether the device is
 * playing a voice message, as the device reports it. Only reachable while a device is connected;
 * the host returns home on a disconnect.
 */
@ContentView(R.layout.fragment_voice)
public class VoiceFragment extends BaseFragment {
    /**
     * Set only by getInstance; setUI uses it without a check.
     */
    IToolBar toolbar;
    @ViewInject(R.id.voice_text)
    TextView voice_text;

    public static VoiceFragment getInstance(IToolBar toolbar) {
        VoiceFragment ourInstance = new VoiceFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Override
    public void setUI() {
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.sound_command));
        toolbar.setCloseVisible(true);
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.refreshFragment(HomeFragment.getInstance(toolbar));
            }
        });
    }

    @Override
    public void initView(View view) {
        // Until a PlayVoiceStatus has been posted, voice_text keeps the text from the layout.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, so no event reaches voice_text once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A status of 0 means no voice is playing; any other value that one is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PlayVoiceStatus event) {
        // Uses the setText overload that takes a string resource id.
        voice_text.setText(event.status == 0 ? R.string.voice_status_stopped : R.string.voice_status_playing);
    }
}
