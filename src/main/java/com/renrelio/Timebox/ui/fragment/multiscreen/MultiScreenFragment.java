/*
 * Drives a nine-cell grid editor. A GImageAdapter backs the MGidView, and the color buttons, the
 * seek bar and ChangeColorEvent each set its current color, while the reset and play buttons
 * forward straight to the adapter. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, receiving ChangeColorEvent and CtrflagEvent in between. The
 * resetBackground checkbox works as a one-shot flag: when a new color is applied and the box is
 * checked, the adapter's background is reset and the box is cleared. The static tag is set false
 * when ColorPicketActivity is launched, and set true again when setUI runs or the fragment becomes
 * visible.
 */
package com.renrelio.Timebox.ui.fragment.multiscreen;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.GImageAdapter;
import com.renrelio.Timebox.event.ChangeColorEvent;
import com.renrelio.Timebox.event.CtrflagEvent;
import com.renrelio.Timebox.ui.activity.ColorPicketActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.widget.ColorSelectBar;
import com.renrelio.Timebox.widget.MGidView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_multi_screen)
public class MultiScreenFragment extends BaseFragment {

    @ViewInject(R.id.mulit_grid_view)
    MGidView mulit_grid_view;
    @ViewInject(R.id.colorGroup2)
    RadioGroup colorGroup2;
    @ViewInject(R.id.colorSelector)
    public ColorSelectBar colorSelector;
    @ViewInject(R.id.resetBackground)
    public CheckBox resetBackground;
    @ViewInject(R.id.colorPicket)
    public ImageView colorPicket;

    /**
     * Static, so every instance shares one flag. It is false only between opening
     * ColorPicketActivity and the next setUI call or true visibility hint.
     */
    public static boolean tag = true;
    IToolBar toolbar;
    GImageAdapter gImageAdapter;

    @Override
    public void setUI() {
        super.setUI();
        BLog.e("---------->tag=" + tag);
        tag = true;
        toolbar.setTitle(getString(R.string.multi_screen_title));
    }

    @Override
    public void initView(View view) {
        // intitDraw must run before startMultiScreen because it creates the adapter that
        // startMultiScreen uses. The seek-bar listener set first reads the adapter only when a
        // drag ends.
        EventBus.getDefault().register(this);
        setListen();
        intitDraw();
        startMultiScreen();
    }

    private void startMultiScreen() {
        gImageAdapter.reseView();
    }

    private void intitDraw() {
        // Nine zeroed ints handed to the adapter as its starting data.
        int[] m = new int[9];
        gImageAdapter = new GImageAdapter(getActivity(), m);
        mulit_grid_view.setAdapter(gImageAdapter);
    }


    private void setListen() {

        // Only the end of a drag applies the color, so moving the thumb does not repaint cells at
        // every step.
        colorSelector.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The color is applied and colorPicket is tinted with it. If resetBackground is
                // checked, the same color is set again, the background is reset, the box is
                // cleared and the adapter's startMultiScreen is called, a step the color buttons
                // do not take.
                gImageAdapter.setCurrentColor(colorSelector.getColor());
                colorPicket.setBackgroundColor(colorSelector.getColor());
                if(resetBackground.isChecked()) {
                    gImageAdapter.setCurrentColor(colorSelector.getColor());
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                    gImageAdapter.startMultiScreen();
                }
            }
        });
    }

    public static MultiScreenFragment getInstance(IToolBar toolbar) {
        final MultiScreenFragment ourInstance = new MultiScreenFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CtrflagEvent msg) {
        if (msg != null) {
            if (msg.ctrflag == 1) {

            }
        }
    }

    @Event({2131231403, 2131230798, 2131231168, 2131231420, 2131230951, 2131230866, 2131230855, 2131230856, 2131230857,
            2131230858, 2131230859, 2131230860, 2131230861, 2131230862})
    private void mOnClick(View v) {
        // Each color case applies its resource color only when the RadioButton at the matching
        // index of colorGroup2 is checked, but the resetBackground step runs either way. For
        // example, tapping color3 while child 2 is checked sets R.color.color3, and if the box is
        // ticked it also resets the background and unticks the box.
        switch (v.getId()) {
            case R.id.reset:
                gImageAdapter.reseView();
                break;
            case R.id.play:
                gImageAdapter.playToDevice();
                break;
            case R.id.color1:
                if(((RadioButton)colorGroup2.getChildAt(0)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color1));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.color2:
                if(((RadioButton)colorGroup2.getChildAt(1)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color2));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.color3:
                if(((RadioButton)colorGroup2.getChildAt(2)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color3));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.color4:
                if(((RadioButton)colorGroup2.getChildAt(3)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color4));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.color5:
                if(((RadioButton)colorGroup2.getChildAt(4)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color5));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.color6:
                if(((RadioButton)colorGroup2.getChildAt(5)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color6));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.color7:
                if(((RadioButton)colorGroup2.getChildAt(6)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color7));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.color8:
                if(((RadioButton)colorGroup2.getChildAt(7)).isChecked())
                    gImageAdapter.setCurrentColor(getResources().getColor(R.color.color8));
                if(resetBackground.isChecked()) {
                    gImageAdapter.resetBackGround();
                    resetBackground.setChecked(false);
                }
                break;
            case R.id.colorPicket:
                // tag goes false before ColorPicketActivity opens; setUI or a true visibility hint
                // sets it back.
                tag = false;
                Intent colorPicker = new Intent(getActivity(), ColorPicketActivity.class);
                getActivity().startActivity(colorPicker);
                break;
            default:
                break;
        }
    }

    /**
     * With no threadMode this runs on the posting thread, and it touches the adapter and the
     * checkbox, which Android allows only from the main thread.
     */
    @Subscribe
    public void onMessageEvent(ChangeColorEvent msg) {
        BLog.e("------ChangeColorEvent--------->" + (msg == null));
        if (msg != null) {
            gImageAdapter.setCurrentColor(msg.colorValue);
            if(resetBackground.isChecked()) {
                gImageAdapter.resetBackGround();
                resetBackground.setChecked(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        BLog.e("-------------->isVisibleToUser=" + isVisibleToUser);
        // Only a true hint writes tag; becoming hidden leaves it unchanged.
        if (isVisibleToUser) {
            tag = isVisibleToUser;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BLog.e("------------> onDestroyView()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BLog.e("------------> onDestroy()");
        // exitDesign runs before unregistering, while the adapter from intitDraw still exists.
        gImageAdapter.exitDesign();
        EventBus.getDefault().unregister(this);
    }
}
