/*
 * Drives a sound-light screen that sends Bluetooth commands and plays local mix samples. Seven
 * music_light icons choose a music type from 0 to 6, two colour swatches open ColorPicketActivity,
 * and nine btn_mix buttons each play one raw clip while telling the device which mix mode is
 * active. Each light change writes the full state from the shared LightInfo through SPPService:
 * the type plus the top and active RGB bytes. Picked colours come back as EventBus events and
 * reach the views through a Handler. Nine mediaTag flags record which clips count as playing, and
 * once the last flag clears, mix mode -1 is sent.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.event.HomeBackEvent;
import com.renrelio.Timebox.event.SixLightDownColorEvent;
import com.renrelio.Timebox.event.SixLightTopColorEvent;
import com.renrelio.Timebox.ui.activity.ColorPicketActivity;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.ImageFree;
import com.renrelio.Timebox.util.PositiveUtils;
import com.renrelio.Timebox.util.WindowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One fragment instance owns nine MediaPlayers, nine mediaTag flags and one EventBus registration.
 * InitView creates them and onDestroyView releases them, so their lifetimes follow the view rather
 * than the fragment.
 */
public class SixFragment extends Fragment implements View.OnClickListener{
    /**
     * Root of the inflated layout. Every lookup in InitView, onClick, setVisibility and the
     * Handler goes through it, and onDestroyView sets it to null when the view is torn down.
     */
    private View view;
    /**
     * LightInfo obtained from GlobalApplication in InitView. Its music and colour fields are
     * written in place by the click handlers and colour subscribers, and each Bluetooth light
     * command is built from its current values.
     */
    private LightInfo info;
    /**
     * One player per btn_mix button, created in InitView only when info is non-null. Players 1 to
     * 3 load the mix_low clips, 4 to 6 the mix_alto clips and 7 to 9 the mix_high clips.
     */
    MediaPlayer mediaPlayer1 ;
    MediaPlayer mediaPlayer2 ;
    MediaPlayer mediaPlayer3 ;
    MediaPlayer mediaPlayer4 ;
    MediaPlayer mediaPlayer5 ;
    MediaPlayer mediaPlayer6 ;
    MediaPlayer mediaPlayer7 ;
    MediaPlayer mediaPlayer8 ;
    MediaPlayer mediaPlayer9 ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_* attributes on the top element of fragment_six are not
        // applied against a parent. view must be assigned here before InitView runs, because
        // InitView reads it on its first lookup.
        view = inflater.inflate(R.layout.fragment_six,null);
        // Runs on every onCreateView, so players, listeners and the EventBus registration are
        // rebuilt each time the view is recreated.
        InitView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before view is set to null further down, since it looks up six_layout through
        // view.
        ImageFree.free(view.findViewById(R.id.six_layout), false);
        // The null checks are needed because InitView creates the players only when info is
        // non-null. Releasing them frees their native resources once the screen is gone.
        if(mediaPlayer1!=null){
            mediaPlayer1.release();
        }
        if(mediaPlayer2!=null){
            mediaPlayer2.release();
        }
        if(mediaPlayer3!=null){
            mediaPlayer3.release();
        }
        if(mediaPlayer4!=null){
            mediaPlayer4.release();
        }
        if(mediaPlayer5!=null){
            mediaPlayer5.release();
        }
        if(mediaPlayer6!=null){
            mediaPlayer6.release();
        }
        if(mediaPlayer7!=null){
            mediaPlayer7.release();
        }
        if(mediaPlayer8!=null){
            mediaPlayer8.release();
        }
        if(mediaPlayer9!=null){
            mediaPlayer9.release();
        }
        // Sends mix mode -1 unconditionally, without consulting returnTag(), so leaving the view
        // resets the device's mix mode even if some mediaTag flags are still set.
        setMixMuiseMode((byte) -1);
        view = null;
        // Pairs with the guarded register call in InitView, so the next onCreateView can register
        // again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Passes no argument bundle. All state comes from GlobalApplication when InitView runs.
     */
    public static SixFragment newInstance() {
        SixFragment fragment = new SixFragment();
        return fragment;
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. That is why the
     * swatch update is routed through the Handler instead of touching the view directly.
     */
    @Subscribe
    public void onMessageEvent(SixLightTopColorEvent event) {
        if (event != null) {
            // The masks pick out one channel each and drop the alpha byte. For example, 0xFF336699
            // gives r = 0x33 = 51, g = 0x66 = 102 and b = 0x99 = 153.
            int r = (event.colorValue & 0x00FF0000) >> 16;
            int g = (event.colorValue & 0x0000FF00) >> 8;
            int b = (event.colorValue & 0x000000FF);
            // The casts keep the low eight bits in a signed byte, so 153 is stored as -103. The
            // bit pattern sent to the device is unchanged.
            info.music_top_r = (byte) r;
            info.music_top_g = (byte) g;
            info.music_top_b = (byte) b;

            // Every colour change resends the whole sound-light state, including the unchanged
            // active colour and music type, so the device always receives a complete command.
            SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT,info.music_type,
                    info.music_top_r, info.music_top_g , info.music_top_b ,
                    info.music_active_r , info.music_active_g , info.music_active_b));
            // what = 1 selects the top swatch in handleMessage. The packed colour travels in arg1
            // and is split into channels again there.
            Message msg = hand.obtainMessage(1);
            msg.arg1 = event.colorValue;
            hand.sendMessage(msg);
            // Removes any sticky event of this class that EventBus still holds, so the same colour
            // is not delivered again later.
            EventBus.getDefault().removeStickyEvent(SixLightTopColorEvent.class);
        }
    }

    /**
     * Mirrors the top-colour subscriber but writes the music_active fields and posts what = 2,
     * which updates the down swatch.
     */
    @Subscribe
    public void onMessageEvent(SixLightDownColorEvent event) {
        if (event != null) {
            int r = (event.colorValue & 0x00FF0000) >> 16;
            int g = (event.colorValue & 0x0000FF00) >> 8;
            int b = (event.colorValue & 0x000000FF);
            info.music_active_r = (byte) r;
            info.music_active_g = (byte) g;
            info.music_active_b = (byte) b;

            SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT,info.music_type,
                    info.music_top_r , info.music_top_g , info.music_top_b ,
                    info.music_active_r , info.music_active_g , info.music_active_b));
            // what = 2 selects the down_color view in handleMessage.
            Message msg = hand.obtainMessage(2);
            msg.arg1 = event.colorValue;
            hand.sendMessage(msg);
            EventBus.getDefault().removeStickyEvent(SixLightDownColorEvent.class);
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * Messages posted from the event subscribers are handled on that thread.
     */
    Handler hand = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 2 come only from the two colour subscribers. Any other what value falls
            // through the switch with no effect.
            switch(msg.what){
                case 1:
                    // Repeats the channel split done in the subscriber. Color.rgb then rebuilds an
                    // opaque colour, so any alpha in the picked value is dropped.
                    int r1 = (msg.arg1 & 0x00FF0000) >> 16;
                    int g1 = (msg.arg1 & 0x0000FF00) >> 8;
                    int b1 = (msg.arg1 & 0x000000FF);
                    view.findViewById(R.id.top_color).setBackgroundColor(Color.rgb(r1,g1,b1));
                    // Requests a redraw of the swatch after its background changes. postInvalidate
                    // may be called from any thread.
                    view.findViewById(R.id.top_color).postInvalidate();
                    break;
                case 2:
                    int r2 = (msg.arg1 & 0x00FF0000) >> 16;
                    int g2 = (msg.arg1 & 0x0000FF00) >> 8;
                    int b2 = (msg.arg1 & 0x000000FF);
                    view.findViewById(R.id.down_color).setBackgroundColor(Color.rgb(r2,g2,b2));
                    view.findViewById(R.id.down_color).postInvalidate();
                    break;
            }
        }
    };
    /**
     * Reads the shared LightInfo, registers for events, paints the background and swatches, and
     * wires all eighteen clickable views to onClick. When info is present, it also marks the
     * current music icon and builds the nine players with their completion listeners. view must
     * already be inflated when this runs.
     */
    public void InitView(){
        // Everything below that depends on info is skipped when it is null. That includes the
        // players, so onClick's own null check on info also keeps the btn_mix cases from touching
        // them.
        info = GlobalApplication.getInstance().getLightInfo();
        // Registering a subscriber twice makes EventBus throw. The check keeps repeated InitView
        // calls safe while the matching unregister has not yet happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ((LinearLayout)view.findViewById(R.id.six_layout)).setBackground( BitMapUtils.getMyDrawable(R.drawable.bg_lighting_h3x, WindowUtils.getWidth(), WindowUtils.getHeight()));


        // The stored channels are signed bytes, so values above 127 read back negative. Each one
        // passes through PositiveUtils.toPositive before reaching Color.rgb.
        if (info !=null)
        {
            view.findViewById(R.id.top_color).setBackgroundColor(Color.rgb(PositiveUtils.toPositive(info.music_top_r), PositiveUtils.toPositive(info.music_top_g), PositiveUtils.toPositive(info.music_top_b)));
            view.findViewById(R.id.down_color).setBackgroundColor(Color.rgb(PositiveUtils.toPositive(info.music_active_r), PositiveUtils.toPositive(info.music_active_g), PositiveUtils.toPositive(info.music_active_b)));
        }
        // All seven music icons, both swatches and all nine mix buttons share this fragment as
        // their listener, and onClick dispatches on the view id.
        view.findViewById(R.id.music_light_1).setOnClickListener(this);
        view.findViewById(R.id.music_light_2).setOnClickListener(this);
        view.findViewById(R.id.music_light_3).setOnClickListener(this);
        view.findViewById(R.id.music_light_4).setOnClickListener(this);
        view.findViewById(R.id.music_light_5).setOnClickListener(this);
        view.findViewById(R.id.music_light_6).setOnClickListener(this);
        view.findViewById(R.id.music_light_7).setOnClickListener(this);
        view.findViewById(R.id.top_color).setOnClickListener(this);
        view.findViewById(R.id.down_color).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_1).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_2).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_3).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_4).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_5).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_6).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_7).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_8).setOnClickListener(this);
        view.findViewById(R.id.btn_mix_9).setOnClickListener(this);
        // Without info, no icon is marked and no player is created, so the layout keeps the icons
        // it was inflated with.
        if (info!=null) {
            // The colour-selection layout is shown only for music type 0. onClick applies the same
            // rule: music_light_1 shows it and the other six hide it.
            if(info.music_type != 0){
                setVisibility(View.GONE);
            }
            // Exactly one icon gets its _y drawable and the other six get _n. For example,
            // music_type 3 highlights music_light_4. A type outside 0 to 6 matches no case and
            // leaves the icons unchanged.
            switch (info.music_type){
                case 0:
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_1_y));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    break;
                case 1:
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_2_y));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    break;
                case 2:
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_3_y));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    break;
                case 3:
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_4_y));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    break;
                case 4:
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_y));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    break;
                case 5:
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_y));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    break;
                case 6:
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_y));
                    break;
            }
            // Each create call loads one raw resource using the activity as context. These players
            // are replaced on every InitView, and the previous ones are released in onDestroyView.
            mediaPlayer1  = MediaPlayer.create(getActivity(), R.raw.mix_low1);
            mediaPlayer2  = MediaPlayer.create(getActivity(), R.raw.mix_low2);
            mediaPlayer3  = MediaPlayer.create(getActivity(), R.raw.mix_low3);
            mediaPlayer4  = MediaPlayer.create(getActivity(), R.raw.mix_alto4);
            mediaPlayer5  = MediaPlayer.create(getActivity(), R.raw.mix_alto5);
            mediaPlayer6  = MediaPlayer.create(getActivity(), R.raw.mix_alto6);
            mediaPlayer7 = MediaPlayer.create(getActivity(), R.raw.mix_high7);
            mediaPlayer8  = MediaPlayer.create(getActivity(), R.raw.mix_high8);
            mediaPlayer9  = MediaPlayer.create(getActivity(), R.raw.mix_high9);
            // Fires when clip 1 plays to its end. It clears flag 1, and if returnTag() then
            // reports that no clip is flagged, mode -1 is sent. For example, with clips 1 and 4
            // both started, the end of clip 1 sends nothing, and the later end of clip 4 sends -1.
            mediaPlayer1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Cleared before returnTag() is checked, so this clip no longer counts as
                    // playing when that test runs.
                    mediaTag1 = false;
                    BLog.d("-----------mediaTag1------------>"+returnTag());
                    // Only the last flagged clip to finish triggers mode -1. Any clip still
                    // flagged keeps the device in its current mix mode.
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            // The same completion handling as player 1, applied to flag 2. Players 3 to 9 below
            // repeat it for their own flags.
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag2 = false;
                    BLog.d("-----------mediaTag2------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            mediaPlayer3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag3 = false;
                    BLog.d("-----------mediaTag3------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            mediaPlayer4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag4 = false;
                    BLog.d("-----------mediaTag4------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            mediaPlayer5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag5 = false;
                    BLog.d("-----------mediaTag5------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            mediaPlayer6.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag6 = false;
                    BLog.d("-----------mediaTag6------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            mediaPlayer7.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag7 = false;
                    BLog.d("-----------mediaTag7------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            mediaPlayer8.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag8 = false;
                    BLog.d("-----------mediaTag8------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
            // The last of the nine identical listeners. Any new mix clip needs its own player,
            // flag, listener and entry in returnTag() to take part in the -1 logic.
            mediaPlayer9.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaTag9 = false;
                    BLog.d("-----------mediaTag9------------>"+returnTag());
                    if(returnTag()){
                        setMixMuiseMode((byte) -1);
                    }
                }
            });
        }
    }

    /**
     * Every branch runs only when info is non-null. Music icons set the music type and resend the
     * light command, swatches open the colour picker, and mix buttons start or restart a clip and
     * report its mix mode.
     */
    @Override
    public void onClick(View v) {
        // When info is null, clicks do nothing at all, mix buttons included. This also keeps the
        // mix cases away from players that were never created.
        if (info !=null)
            switch (v.getId()){
                case R.id.music_light_1:
                    // Type 0 is the only music type that shows select_color_layout. Each of the
                    // other six icon cases hides it.
                    setVisibility(View.VISIBLE);
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_1_y));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    // The music type equals the icon number minus one, so music_light_1 maps to
                    // type 0 and music_light_7 to type 6. InitView relies on the same mapping to
                    // pick the highlighted icon.
                    info.music_type = 0;
                    // The type is stored in info before the command is built, so the command and
                    // the shared LightInfo agree on the current music type.
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, info.music_type,
                            info.music_top_r, info.music_top_g, info.music_top_b,
                            info.music_active_r, info.music_active_g, info.music_active_b));
                    break;
                case R.id.music_light_2:
                    // Any music type other than 0 hides the colour layout.
                    setVisibility(View.GONE);
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_2_y));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    info.music_type = 1;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, info.music_type,
                            info.music_top_r, info.music_top_g, info.music_top_b,
                            info.music_active_r, info.music_active_g, info.music_active_b));
                    break;
                case R.id.music_light_3:
                    setVisibility(View.GONE);
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_3_y));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    info.music_type = 2;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, info.music_type,
                            info.music_top_r, info.music_top_g, info.music_top_b,
                            info.music_active_r, info.music_active_g, info.music_active_b));
                    break;
                case R.id.music_light_4:
                    setVisibility(View.GONE);
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_4_y));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    info.music_type = 3;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, info.music_type,
                            info.music_top_r, info.music_top_g, info.music_top_b,
                            info.music_active_r, info.music_active_g, info.music_active_b));
                    break;
                case R.id.music_light_5:
                    setVisibility(View.GONE);
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_y));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    info.music_type = 4;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, info.music_type,
                            info.music_top_r, info.music_top_g, info.music_top_b,
                            info.music_active_r, info.music_active_g, info.music_active_b));
                    break;
                case R.id.music_light_6:
                    setVisibility(View.GONE);
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_y));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_n));
                    info.music_type = 5;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, info.music_type,
                            info.music_top_r, info.music_top_g, info.music_top_b,
                            info.music_active_r, info.music_active_g, info.music_active_b));
                    break;
                case R.id.music_light_7:
                    setVisibility(View.GONE);
                    ((ImageView)view.findViewById(R.id.music_light_1)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_1_n));
                    ((ImageView)view.findViewById(R.id.music_light_2)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_2_n));
                    ((ImageView)view.findViewById(R.id.music_light_3)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_3_n));
                    ((ImageView)view.findViewById(R.id.music_light_4)).setImageDrawable(getActivity().getResources().getDrawable(R.drawable.dx_music_icon_4_n));
                    ((ImageView)view.findViewById(R.id.music_light_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_5_n));
                    ((ImageView)view.findViewById(R.id.music_light_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_6_n));
                    ((ImageView)view.findViewById(R.id.music_light_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx_music_icon_7_y));
                    info.music_type = 6;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, info.music_type,
                            info.music_top_r, info.music_top_g, info.music_top_b,
                            info.music_active_r, info.music_active_g, info.music_active_b));
                    break;
                case R.id.top_color:
                    // Opens ColorPicketActivity with the name of the event class handled by the
                    // top-colour subscriber in this fragment.
                    Intent intent = new Intent(getActivity(), ColorPicketActivity.class);
                    intent.putExtra("event", "SixLightTopColorEvent");
                    startActivity(intent);
                    break;
                case R.id.down_color:
                    // The same as the top swatch, but passes the name of the down-colour event
                    // class.
                    Intent intent2 = new Intent(getActivity(), ColorPicketActivity.class);
                    intent2.putExtra("event", "SixLightDownColorEvent");
                    startActivity(intent2);
                    break;
                case R.id.btn_mix_1:
                    // A clip that is already playing is rewound with seekTo(0) and keeps playing.
                    // An idle clip is started. In both cases the flag ends up true.
                    if(mediaPlayer1.isPlaying()){
                        mediaPlayer1.seekTo(0);
                        // This false value is overwritten a few lines below, so the flag after a
                        // restart is still true.
                        mediaTag1=false;
                    }else{
                        mediaPlayer1.start();
                    }
                    // The mix mode byte is the button number minus one, so btn_mix_1 sends 0 and
                    // btn_mix_9 sends 8. It is sent on every press, restarts included.
                    setMixMuiseMode((byte) 0);
                    // Marks clip 1 as playing, so its completion listener and returnTag() treat it
                    // as active until it ends.
                    mediaTag1=true;
                    break;
                case R.id.btn_mix_2:
                    if(mediaPlayer2.isPlaying()){
                        mediaPlayer2.seekTo(0);
                        mediaTag2=false;
                    }else{
                        mediaPlayer2.start();
                    }
                    setMixMuiseMode((byte) 1);
                    mediaTag2=true;
                    break;
                case R.id.btn_mix_3:
                    if(mediaPlayer3.isPlaying()){
                        mediaPlayer3.seekTo(0);
                        mediaTag3=false;
                    }else{
                        mediaPlayer3.start();
                    }
                    setMixMuiseMode((byte) 2);
                    mediaTag3=true;
                    break;
                case R.id.btn_mix_4:
                    if(mediaPlayer4.isPlaying()){
                        mediaPlayer4.seekTo(0);
                        mediaTag4=false;
                    }else{
                        mediaPlayer4.start();
                    }
                    setMixMuiseMode((byte) 3);
                    mediaTag4=true;
                    break;
                case R.id.btn_mix_5:
                    if(mediaPlayer5.isPlaying()){
                        mediaPlayer5.seekTo(0);
                        mediaTag5=false;
                    }else{
                        mediaPlayer5.start();
                    }
                    setMixMuiseMode((byte) 4);
                    mediaTag5=true;
                    break;
                case R.id.btn_mix_6:
                    if(mediaPlayer6.isPlaying()){
                        mediaPlayer6.seekTo(0);
                        mediaTag6=false;
                    }else{
                        mediaPlayer6.start();
                    }
                    setMixMuiseMode((byte) 5);
                    mediaTag6=true;
                    break;
                case R.id.btn_mix_7:
                    if(mediaPlayer7.isPlaying()){
                        mediaPlayer7.seekTo(0);
                        mediaTag7=false;
                    }else{
                        mediaPlayer7.start();
                    }
                    setMixMuiseMode((byte) 6);
                    mediaTag7=true;
                    break;
                case R.id.btn_mix_8:
                    if(mediaPlayer8.isPlaying()){
                        mediaPlayer8.seekTo(0);
                        mediaTag8=false;
                    }else{
                        mediaPlayer8.start();
                    }
                    setMixMuiseMode((byte) 7);
                    mediaTag8=true;
                    break;
                case R.id.btn_mix_9:
                    // The flag is cleared before the seek here, unlike the other eight cases, but
                    // the flag still ends as true after the switch.
                    if(mediaPlayer9.isPlaying()){
                        mediaTag9=false;
                        mediaPlayer9.seekTo(0);
                    }else{
                        mediaPlayer9.start();
                    }
                    setMixMuiseMode((byte) 8);
                    mediaTag9=true;
                    break;
            }

    }
    /**
     * One flag per player. Each is set true in onClick when its button is pressed and cleared by
     * that player's completion listener. Together they decide, through returnTag(), when mode -1
     * is sent.
     */
    private boolean mediaTag1 = false;
    private boolean mediaTag2 = false;
    private boolean mediaTag3 = false;
    private boolean mediaTag4 = false;
    private boolean mediaTag5 = false;
    private boolean mediaTag6 = false;
    private boolean mediaTag7 = false;
    private boolean mediaTag8 = false;
    private boolean mediaTag9 = false;
    // true when none of the mix samples is flagged as playing
    public boolean returnTag(){
        // Tests all nine flags in one expression. For example, if only mediaTag5 is true, the OR
        // is true and this returns false. With every flag false, it returns true.
        return (mediaTag1||mediaTag2||mediaTag3||mediaTag4||mediaTag5||mediaTag6||mediaTag7||mediaTag8||mediaTag9)?false:true;
    }
    /**
     * Builds the mix-mode command through CmdManager and writes it via SPPService. Callers pass a
     * button index from 0 to 8, or -1 when no clip is flagged or the view is being destroyed.
     */
    public void setMixMuiseMode(byte mode){
        BLog.d("------------->发送混音模式给设备="+mode);
        SPPService.getInstance().write(CmdManager.setMixMuiseMode(mode));
    }
    /**
     * Shows or hides select_color_layout. It uses view, so it is called only between onCreateView
     * and onDestroyView.
     */
    public void setVisibility(int type){
        view.findViewById(R.id.select_color_layout).setVisibility(type);
    }
    /**
     * Runs on the main thread. It sends mode -1 only if no clip is flagged, then rewinds every
     * playing clip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mSubscribe(HomeBackEvent event) {
        BLog.d("----------------setMixMuiseMode-->");
        // While any flag is set, the device keeps its current mix mode here. In that case the -1
        // comes later, from the completion listener of the last flagged clip.
        if(returnTag()){
            setMixMuiseMode((byte) -1);
        }
        // Each check also tests for null, because players exist only when InitView found info.
        // seekTo(0) on a playing clip continues playback from the start, and it does not change
        // the flags.
        if(mediaPlayer1!=null&&mediaPlayer1.isPlaying()){
            mediaPlayer1.seekTo(0);
        }
        if(mediaPlayer2!=null&&mediaPlayer2.isPlaying()){
            mediaPlayer2.seekTo(0);
        }
        if(mediaPlayer3!=null&&mediaPlayer3.isPlaying()){
            mediaPlayer3.seekTo(0);
        }
        if(mediaPlayer4!=null&&mediaPlayer4.isPlaying()){
            mediaPlayer4.seekTo(0);
        }
        if(mediaPlayer5!=null&&mediaPlayer5.isPlaying()){
            mediaPlayer5.seekTo(0);
        }
        if(mediaPlayer6!=null&&mediaPlayer6.isPlaying()){
            mediaPlayer6.seekTo(0);
        }
        if(mediaPlayer7!=null&&mediaPlayer7.isPlaying()){
            mediaPlayer7.seekTo(0);
        }
        if(mediaPlayer8!=null&&mediaPlayer8.isPlaying()){
            mediaPlayer8.seekTo(0);
        }
        if(mediaPlayer9!=null&&mediaPlayer9.isPlaying()){
            mediaPlayer9.seekTo(0);
        }
    }
}
