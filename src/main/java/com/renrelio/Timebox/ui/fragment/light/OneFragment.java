/*
 * Clock settings screen with a 12/24-hour radio group and a colour swatch. Changing the radio
 * choice saves the choice with SharedPerferenceUtils, writes time_type 0x00 or 0x01 into the
 * LightInfo and sends a CLOCK command that includes the current time_r/g/b. Tapping the swatch
 * opens ColorPicketActivity with the event name "OneLightColorEvent". The chosen colour comes back
 * over EventBus to onMessageEvent, which repaints the swatch, stores the colour bytes and sends
 * the same CLOCK command. The EventBus registration lasts from the first InitView until onDestroy,
 * so it survives view recreation.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.event.OneLightColorEvent;
import com.renrelio.Timebox.ui.activity.ColorPicketActivity;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.ImageFree;
import com.renrelio.Timebox.util.PositiveUtils;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.WindowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OneFragment extends Fragment {
    private RadioGroup radio_group;
    private RadioButton tem_12;
    private RadioButton tem_24;
    /**
     * LightInfo that the radio listener and the colour event both update. It is looked up again
     * whenever it is still null.
     */
    private LightInfo info;
    private View view;

    public OneFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_one, null);
        InitView();
        return view;
    }

    public static OneFragment newInstance() {
        OneFragment fragment = new OneFragment();
        return fragment;
    }


    public void InitView() {
        info = GlobalApplication.getInstance().getLightInfo();

        FrameLayout framelayout = (FrameLayout) view.findViewById(R.id.one_layout);
        Drawable d = BitMapUtils.getMyDrawable(R.drawable.scene01, WindowUtils.getWidth(), WindowUtils.getHeight());
        framelayout.setBackground(d);
        // InitView runs on every view creation, but unregistering happens only in onDestroy.
        // Registering the same subscriber twice makes EventBus throw, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        tem_12 = (RadioButton) view.findViewById(R.id.tem_12);
        tem_24 = (RadioButton) view.findViewById(R.id.tem_24);

        // A stored value of true means the 12-hour button is checked.
        if (SharedPerferenceUtils.getClockMode()) {
            tem_12.setChecked(true);
            tem_24.setChecked(false);
        } else {
            tem_12.setChecked(false);
            tem_24.setChecked(true);
        }
        // The listener is attached after the initial setChecked calls, so restoring the saved
        // choice does not send a command.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A second lookup lets a radio change work even when LightInfo was unavailable at
                // InitView. If it is still null, the change is neither saved nor sent.
                if (info == null) {
                    info = GlobalApplication.getInstance().getLightInfo();
                    if (info == null) {
                        return;
                    }
                }
                switch (checkedId) {
                    case R.id.tem_12:
                        SharedPerferenceUtils.saveClockMode(true);
                        info.time_type = 0x00;
                        // The CLOCK command always carries all four values, so a mode change
                        // resends the stored colour.
                        SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.CLOCK, info.time_type, info.time_r, info.time_g, info.time_b));
                        break;
                    case R.id.tem_24:
                        SharedPerferenceUtils.saveClockMode(false);
                        info.time_type = 0x01;
                        SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.CLOCK, info.time_type, info.time_r, info.time_g, info.time_b));
                        break;
                }
            }
        });
        view.findViewById(R.id.select_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ColorPicketActivity.class);
                intent.putExtra("event", "OneLightColorEvent");
                startActivity(intent);
            }
        });

        // The swatch shows the stored colour bytes only when a LightInfo exists; otherwise it
        // keeps its layout background.
        if (info != null) {
            view.findViewById(R.id.select_color).setBackgroundColor(Color.rgb(PositiveUtils.toPositive(info.time_r), PositiveUtils.toPositive(info.time_g), PositiveUtils.toPositive(info.time_b)));
            // This runs after the radio buttons were set from the preference. It updates the
            // stored preference to match time_type, but the buttons shown now stay unchanged until
            // the next view creation.
            switch (info.time_type) {
                case 0x00:
                    SharedPerferenceUtils.saveClockMode(true);
                    break;
                case 0x01:
                    SharedPerferenceUtils.saveClockMode(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onMessageEvent(OneLightColorEvent event) {
        // If no LightInfo has been loaded yet, the colour is shown but not stored or sent.
        if (event != null) {
            // The colour is read as packed 0xRRGGBB with the alpha byte masked off. For example,
            // 0x12AB34 gives r=18, g=171, b=52.
            int r = (event.colorValue & 0xff0000) >> 16;
            int g = (event.colorValue & 0xff00) >> 8;
            int b = (event.colorValue & 0xff);
            // The event can arrive while no view exists, because registration outlives the view.
            // In that case the swatch is skipped, but the colour is still stored and sent.
            if (view != null) {
                view.findViewById(R.id.select_color).setBackgroundColor(Color.rgb(r, g, b));
            }
            if (info == null) {
                info = GlobalApplication.getInstance().getLightInfo();
            }
            if (info != null) {
                // Casting to byte stores values above 127 as negatives; for example, 171 is stored
                // as -85.
                info.time_r = (byte) r;
                info.time_g = (byte) g;
                info.time_b = (byte) b;
                SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.CLOCK, info.time_type, info.time_r, info.time_g, info.time_b));
            }
            // Clearing the sticky copy stops the same colour from being delivered again to a later
            // registration.
            EventBus.getDefault().removeStickyEvent(OneLightColorEvent.class);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here, not in onDestroyView, keeps colour events arriving while the view is
        // being rebuilt.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // view must still be non-null here for the background layout lookup.
        ImageFree.free(view.findViewById(R.id.one_layout), false);
        view = null;
    }
}
