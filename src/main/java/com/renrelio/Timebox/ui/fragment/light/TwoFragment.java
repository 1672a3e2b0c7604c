/*
 * Drives the light's temperature scene with a Celsius/Fahrenheit radio group saved through
 * SharedPerferenceUtils and a colour swatch that opens ColorPicketActivity. The chosen colour
 * comes back as a TwoLightColorEvent through EventBus. Choices update the temp fields of the
 * shared LightInfo and go out through SPPService as a unit-switch command, a TEMPRETURE light
 * command, or both. The fragment registers with EventBus in InitView but unregisters only in
 * onDestroy, so events can arrive after onDestroyView has cleared view. onResume resends the saved
 * unit each time the fragment resumes.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.content.Intent;
import android.graphics.Color;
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
import com.renrelio.Timebox.event.TwoLightColorEvent;
import com.renrelio.Timebox.ui.activity.ColorPicketActivity;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.ImageFree;
import com.renrelio.Timebox.util.PositiveUtils;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.WindowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TwoFragment extends Fragment {

    public static final String TAG = "octopus.TwoFragment";

    private RadioGroup radio_group;
    private RadioButton tem_c, tem_f;
    /**
     * Shared LightInfo from GlobalApplication; the temp colour and unit type kept here are what
     * each light command sends.
     */
    private LightInfo info;
    private View view;


    public static TwoFragment newInstance() {
        TwoFragment fragment = new TwoFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_two, null);
        InitView();
        return view;
    }

    public void InitView() {
        info = GlobalApplication.getInstance().getLightInfo();

        ((FrameLayout) view.findViewById(R.id.two_layout)).setBackground(BitMapUtils.getMyDrawable(R.drawable.scene02, WindowUtils.getWidth(), WindowUtils.getHeight()));
        // InitView runs on every onCreateView while the fragment instance, and its registration,
        // may survive, and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
        tem_c = (RadioButton) view.findViewById(R.id.tem_c);
        tem_f = (RadioButton) view.findViewById(R.id.tem_f);

        // A saved true means Celsius.
        if (SharedPerferenceUtils.getTempMode()) {
            tem_c.setChecked(true);
            tem_f.setChecked(false);
        } else {
            tem_c.setChecked(false);
            tem_f.setChecked(true);
        }

        // The listener is attached after the initial check, so restoring the buttons neither saves
        // nor sends anything.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tem_c:
                        SharedPerferenceUtils.saveTempMode(true);
                        // Commands are written only while connected; the unit choice is saved
                        // regardless. The light command needs info and is skipped without it.
                        if (GlobalApplication.getInstance().getIsConnectDevice()) {
                            SPPService.getInstance().write(CmdManager.getTemSwitcherCmd(true));
                            if (info != null) {
                                // temp_type 0x00 is Celsius and 0x01 is Fahrenheit, matching the
                                // switch near the end of InitView.
                                info.temp_type = (byte) 0x00;
                                SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.TEMPRETURE,
                                        info.temp_type, info.temp_r, info.temp_g, info.temp_b));
                            }
                        }
                        break;
                    case R.id.tem_f:
                        SharedPerferenceUtils.saveTempMode(false);
                        if (GlobalApplication.getInstance().getIsConnectDevice()) {
                            SPPService.getInstance().write(CmdManager.getTemSwitcherCmd(false));
                            if (info != null) {
                                info.temp_type = (byte) 0x01;
                                SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.TEMPRETURE,
                                        info.temp_type, info.temp_r, info.temp_g, info.temp_b));
                            }
                        }
                        break;
                }
            }
        });

        view.findViewById(R.id.select_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(getActivity(), ColorPicketActivity.class);
                // The extra's value is the name of the event type this fragment subscribes to.
                t.putExtra("event", "TwoLightColorEvent");
                startActivity(t);
            }
        });
        if (info != null) {
            // The stored signed bytes pass through PositiveUtils.toPositive before reaching
            // Color.rgb, which takes channels from 0 to 255.
            view.findViewById(R.id.select_color).setBackgroundColor(Color.rgb(PositiveUtils.toPositive(info.temp_r),
                    PositiveUtils.toPositive(info.temp_g), PositiveUtils.toPositive(info.temp_b)));
            // Copies the unit held in info into the preference, but only after the buttons were
            // set from the old preference. Any other type value leaves the preference as it was.
            switch (info.temp_type) {
                case 0x00:
                    SharedPerferenceUtils.saveTempMode(true);
                    break;
                case 0x01:
                    SharedPerferenceUtils.saveTempMode(false);
                    break;
            }
        }
    }

    @Subscribe
    public void onMessageEvent(TwoLightColorEvent event) {
        // Delivered while registered, even after onDestroyView, when view is null, so the
        // background is set only while the view exists.
        if (event != null) {
            // Same unpacking as the seven-colour scene. For example, 0x00ff8040 gives r=255,
            // g=128, b=64.
            int r = (int) ((event.colorValue & 0x00ff0000) >> 16);
            int g = (int) ((event.colorValue & 0x0000ff00) >> 8);
            int b = (int) (event.colorValue & 0x000000ff);
            if (view != null) {
                view.findViewById(R.id.select_color).setBackgroundColor(Color.rgb(r, g, b));
            }
            if (info != null) {
                info.temp_r = (byte) r;
                info.temp_g = (byte) g;
                info.temp_b = (byte) b;
                // Unlike the unit switch, this write does not check the connection first.
                SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.TEMPRETURE,
                        info.temp_type, info.temp_r, info.temp_g, info.temp_b));
                // Clears any sticky copy of this event so a later sticky subscriber does not get
                // the same colour again; this happens only when info exists.
                EventBus.getDefault().removeStickyEvent(TwoLightColorEvent.class);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unit command is written on every resume, whether or not a device is connected.
        SPPService.getInstance().write(CmdManager.getTemSwitcherCmd(SharedPerferenceUtils.getTempMode()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onDestroyView keeps colour events arriving while the
        // view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout holding the scaled background is passed to ImageFree before view is dropped.
        // The EventBus handler checks view for null because of this.
        ImageFree.free(view.findViewById(R.id.two_layout), false);
        view = null;
    }
}
