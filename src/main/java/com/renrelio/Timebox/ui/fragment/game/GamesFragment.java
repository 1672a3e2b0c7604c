/*
 * Runs the games screen and keeps the connected device's game mode in step with the selected game
 * over the SPP connection. Creating the view turns game mode on with index 0. Each of the four
 * game icons sends its own index from 0 to 3, and destroying the fragment closes game mode. While
 * the screen is up, the app-wide shake flag is off and a ShakeListener wobbles the two half-screen
 * backgrounds instead; onDestroy stops that listener and restores the flag. Background drawables
 * are scaled to the window size during setup and released on destroy.
 */
package com.renrelio.Timebox.ui.fragment.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.ShakeListener;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.GameCarFragment;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.CloseGameModeUtils;
import com.renrelio.Timebox.util.ImageFree;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.WindowUtils;
import com.renrelio.Timebox.util.WobbleAnimation;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * xUtils inflates fragment_five for this fragment and fills each ViewInject field below from the
 * view with the matching id.
 */
@ContentView(R.layout.fragment_five)
public class GamesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The four game_N icons are the selectors that onClick handles; the current game's icon shows
     * its _w drawable and the others show their dimmed variants.
     */
    @ViewInject(R.id.game_1)
    ImageView type_game_bg_1;

    @ViewInject(R.id.game_2)
    ImageView type_game_bg_2;

    @ViewInject(R.id.game_3)
    ImageView type_game_bg_3;

    @ViewInject(R.id.game_4)
    ImageView type_game_bg_4;

    @ViewInject(R.id.game_bg_show)
    ImageView game_bg_show;

    /**
     * game_bg_1 switches between the arcade and racing images in onClick, while game_bg_2 and
     * game_bg_3 are the halves wobbled on shake.
     */
    @ViewInject(R.id.game_bg_1)
    LinearLayout game_bg_1;

    @ViewInject(R.id.game_bg_2)
    ImageView game_bg_2;

    @ViewInject(R.id.game_bg_3)
    ImageView game_bg_3;

    /**
     * Set only by getInstance, and initView uses it without a null check, so the fragment must be
     * built through getInstance.
     */
    private IToolBar itb;

    /**
     * Created in initView and stopped in onDestroy, so onDestroy relies on initView having run.
     */
    private ShakeListener mShakeListener = null;
    private WobbleAnimation Animation;

    public static GamesFragment getInstance(IToolBar toolbar) {
        GamesFragment fragment = new GamesFragment();
        fragment.itb = toolbar;
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sends game mode on with index 0, the same command the game_1 icon sends, before the view
        // is inflated.
        SPPService.getInstance().write(CmdManager.setGameMode(true, (byte) 0));
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView runs before super.onActivityCreated and needs the injected views and the
        // toolbar to be non-null.
        initView();
        super.onActivityCreated(savedInstanceState);
    }

    public void initView() {
        itb.setToolBarVisible(View.VISIBLE);
        itb.setTitle(getString(R.string.menu_GAMES));
        mShakeListener = new ShakeListener(getActivity());
        Animation = new WobbleAnimation();
        mShakeListener.setOnShakeListener(new shakeLitener());

        game_bg_show.setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_smile, WindowUtils.getWidth(), WindowUtils.getHeight()));
        game_bg_1.setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_arcade, WindowUtils.getWidth(), WindowUtils.getHeight()));
        // The two halves get bitmaps sized to half the window height; for example, a
        // 1920-pixel-tall window gives two 960-pixel-tall images.
        game_bg_2.setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_top_b, WindowUtils.getWidth(), WindowUtils.getHeight() / 2));
        game_bg_3.setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_down_b, WindowUtils.getWidth(), WindowUtils.getHeight() / 2));
        type_game_bg_1.setOnClickListener(this);
        type_game_bg_2.setOnClickListener(this);
        type_game_bg_3.setOnClickListener(this);
        type_game_bg_4.setOnClickListener(this);

        // The shake flag stays off for as long as this screen exists; onDestroy sets it back from
        // the saved shake preference, not from a copy of the value it had before.
        GlobalApplication.getInstance().setShake(false);
    }

    private class shakeLitener implements ShakeListener.OnShakeListener {

        @Override
        public void onShake() {
            // Passes this fragment and both half-screen views to the wobble animation on each
            // shake.
            Animation.startAnim(GamesFragment.this, game_bg_2, game_bg_3);
        }
    }

    @Subscribe
    public void onMessageEvent(LightInfo info1) {
    }

    @Override
    public void onDestroy() {
        // Teardown stops shake detection, restores the global shake flag, tells the device to
        // leave game mode, and only then frees the four background drawables.
        mShakeListener.stop();
        GlobalApplication.getInstance().setShake(SharedPerferenceUtils.getShakeMode());
        CloseGameModeUtils.closeGame();
        ImageFree.free(game_bg_show, false);
        ImageFree.free(game_bg_1, false);
        ImageFree.free(game_bg_2, false);
        ImageFree.free(game_bg_3, false);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first three cases share the arcade background and differ only in which icon gets
            // its _w drawable and in the index sent: game_1 sends 0, game_2 sends 1 and game_3
            // sends 2.
            case R.id.game_1:
                game_bg_1.setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_arcade, WindowUtils.getWidth(), WindowUtils.getHeight()));
                type_game_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_w));
                type_game_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_h));
                type_game_bg_3.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_h));
                type_game_bg_4.setImageDrawable(getResources().getDrawable(R.drawable.timebox_game_icon_car_s));
                SPPService.getInstance().write(CmdManager.setGameMode(true, (byte) 0));
                break;
            case R.id.game_2:
                game_bg_1.setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_arcade, WindowUtils.getWidth(), WindowUtils.getHeight()));
                type_game_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_h));
                type_game_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_w));
                type_game_bg_3.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_h));
                type_game_bg_4.setImageDrawable(getResources().getDrawable(R.drawable.timebox_game_icon_car_s));
                SPPService.getInstance().write(CmdManager.setGameMode(true, (byte) 1));
                break;
            case R.id.game_3:
                game_bg_1.setBackground(BitMapUtils.getMyDrawable(R.drawable.game_bg_arcade, WindowUtils.getWidth(), WindowUtils.getHeight()));
                type_game_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_h));
                type_game_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_h));
                type_game_bg_3.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_w));
                type_game_bg_4.setImageDrawable(getResources().getDrawable(R.drawable.timebox_game_icon_car_s));
                SPPService.getInstance().write(CmdManager.setGameMode(true, (byte) 2));
                break;
            // game_4 differs from the other three: it loads the racing background, may show the
            // tip dialog, highlights the car icon and sends index 3.
            case R.id.game_4:
                game_bg_1.setBackground(BitMapUtils.getMyDrawable(R.drawable.timebox_game_racing_bg, WindowUtils.getWidth(), WindowUtils.getHeight()));
                checkTipGame();
                type_game_bg_1.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s1_h));
                type_game_bg_2.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s2_h));
                type_game_bg_3.setImageDrawable(getResources().getDrawable(R.drawable.game_icon_s3_h));
                type_game_bg_4.setImageDrawable(getResources().getDrawable(R.drawable.timebox_game_icon_car_h));
                SPPService.getInstance().write(CmdManager.setGameMode(true, (byte) 3));
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily and reused, so repeated taps on game_4 show the same dialog instance.
     */
    GameCarFragment gameCarFragment = null;
    private void checkTipGame() {
        // Reads the tip value from the notification package's SharedPerferenceUtils, not the util
        // one imported above. The dialog appears on every game_4 tap for as long as this value
        // stays null.
        String carTip = com.renrelio.Timebox.notification.SharedPerferenceUtils.getGameTip();
        if (carTip == null) {
            if (gameCarFragment == null) {
                gameCarFragment = new GameCarFragment();
            }
            // Shown through the activity's framework FragmentManager under the tag
            // GameCarFragment.
            gameCarFragment.show(getActivity().getFragmentManager(),"GameCarFragment");
        }
    }

    /**
     * Accessors give code holding this fragment, such as the startAnim call that receives it,
     * access to the three background views.
     */
    public ImageView getGame_bg_3() {
        return game_bg_3;
    }

    public ImageView getGame_bg_2() {
        return game_bg_2;
    }

    public LinearLayout getGame_bg_1() {
        return game_bg_1;
    }
}
