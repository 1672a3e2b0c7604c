/*
 * Lets the user set a light's colour and brightness with two seek bars, seven preset colour
 * buttons and four mode buttons, and sends each choice as a COLOR_LIGHT command through
 * SPPService. onCreateView inflates the layout and InitView looks up the controls, restores them
 * from the shared LightInfo and attaches listeners. Every control writes its values into that
 * LightInfo and then calls sendData, which writes only while tag is true. Picking a preset colour
 * clears the mode group and picking a mode clears the colour group, so at most one group shows a
 * choice.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.ImageFree;
import com.renrelio.Timebox.util.RGBUtils;
import com.renrelio.Timebox.util.WindowUtils;

public class ThreeFragment extends Fragment implements View.OnClickListener {

    private RadioButton modeType1, modeType2, modeType3, modeType4;
    private RadioButton color1, color2, color3, color4, color5, color6, color7;

    /**
     * Shared LightInfo from GlobalApplication; when it is null the seek bars and buttons change
     * nothing and send nothing.
     */
    private LightInfo info;
    private View view;
    /**
     * Visibility flag from setUserVisibleHint; while false, sendData neither writes nor records
     * the mode type.
     */
    private boolean tag = false;

    public static ThreeFragment newInstance() {
        ThreeFragment fragment = new ThreeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_three, null);
        InitView();
        return view;
    }

    public void InitView() {
        modeType1 = (RadioButton) view.findViewById(R.id.mode_type_1);
        modeType2 = (RadioButton) view.findViewById(R.id.mode_type_2);
        modeType3 = (RadioButton) view.findViewById(R.id.mode_type_3);
        modeType4 = (RadioButton) view.findViewById(R.id.mode_type_4);

        modeType1.setOnClickListener(this);
        modeType2.setOnClickListener(this);
        modeType3.setOnClickListener(this);
        modeType4.setOnClickListener(this);

        color1 = (RadioButton) view.findViewById(R.id.color1);
        color2 = (RadioButton) view.findViewById(R.id.color2);
        color3 = (RadioButton) view.findViewById(R.id.color3);
        color4 = (RadioButton) view.findViewById(R.id.color4);
        color5 = (RadioButton) view.findViewById(R.id.color5);
        color6 = (RadioButton) view.findViewById(R.id.color6);
        color7 = (RadioButton) view.findViewById(R.id.color7);

        color1.setOnClickListener(this);
        color2.setOnClickListener(this);
        color3.setOnClickListener(this);
        color4.setOnClickListener(this);
        color5.setOnClickListener(this);
        color6.setOnClickListener(this);
        color7.setOnClickListener(this);
        info = GlobalApplication.getInstance().getLightInfo();

        ((FrameLayout) view.findViewById(R.id.three_layout)).setBackground(BitMapUtils.getMyDrawable(R.drawable.dx_3_bg3x, WindowUtils.getWidth(), WindowUtils.getHeight()));
        // Controls are restored before any listener is attached, so setting their state here sends
        // no command.
        if (info != null) {
            ((SeekBar) view.findViewById(R.id.bulb_luminance)).setProgress(info.light_level);
            ((SeekBar) view.findViewById(R.id.bulb_color)).setProgress((int) RGBUtils.rgbToX(info.light_r, info.light_g, info.light_b));
            // Values other than 1 to 4, such as the 0 stored after a seek bar or preset colour,
            // leave every mode button unchecked.
            if (info.three_mode_type == 1) {
                ((RadioButton) view.findViewById(R.id.mode_type_1)).setChecked(true);
            } else if (info.three_mode_type == 2) {
                ((RadioButton) view.findViewById(R.id.mode_type_2)).setChecked(true);
            } else if (info.three_mode_type == 3) {
                ((RadioButton) view.findViewById(R.id.mode_type_3)).setChecked(true);
            } else if (info.three_mode_type == 4) {
                ((RadioButton) view.findViewById(R.id.mode_type_4)).setChecked(true);
            }
        }
        ((SeekBar) view.findViewById(R.id.bulb_color)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Acting only on release sends one command per drag rather than one per progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (info != null) {
                    // The double channels are narrowed to bytes, so a value such as 200 is stored
                    // as -56 with the same low eight bits.
                    double[] rgb = RGBUtils.xToRgb(seekBar.getProgress());
                    info.light_r = (byte) rgb[0];
                    info.light_g = (byte) rgb[1];
                    info.light_b = (byte) rgb[2];
                    // Type 0 marks a plain colour rather than a mode, and sendData stores it as
                    // three_mode_type.
                    sendData((byte) 0);
                    // The mode buttons are cleared because a hand-picked colour replaces any mode.
                    reset();
                }
            }
        });

        ((SeekBar) view.findViewById(R.id.bulb_luminance)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (info != null) {
                    // Brightness goes out with the current colour and type 0, but the mode buttons
                    // keep whatever they showed.
                    info.light_level = (byte) seekBar.getProgress();
                    sendData((byte) 0);
                }
            }
        });
    }

    /**
     * Builds the command from info's current colour and level plus type; callers have already
     * checked that info is not null. When tag is false the colour fields keep the new values, but
     * the device and three_mode_type are not updated.
     */
    public void sendData(byte type) {
        if (tag) {
            byte[] cmd = CmdManager.setLightCmd_light(SppProc.LIGHT_MODE.COLOR_LIGHT, info.light_r, info.light_g, info.light_b, info.light_level, type);
            info.three_mode_type = type;
            SPPService.getInstance().write(cmd);
        }
    }

    /**
     * Splits a 0xRRGGBB value into channel bytes. For example, Color.rgb(255, 50, 0) is
     * 0xffff3200; the masks drop the alpha byte and give r=255, g=50, b=0, stored as bytes -1, 50
     * and 0.
     */
    public void setColorData(int initColor, byte type, int index) {
        if (info != null) {
            int r = (int) ((initColor & 0x00ff0000) >> 16);
            int g = (int) ((initColor & 0x0000ff00) >> 8);
            int b = (int) (initColor & 0x000000ff);
            info.light_r = (byte) r;
            info.light_g = (byte) g;
            info.light_b = (byte) b;
            sendData(type);
        }
    }

    /**
     * Unchecks every button in the mode group.
     */
    public void reset() {
        ((RadioGroup) view.findViewById(R.id.mode_type_group)).clearCheck();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout holding the scaled background is passed to ImageFree before the reference is
        // dropped. The next onCreateView assigns view again.
        ImageFree.free(view.findViewById(R.id.three_layout), false);
        view = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may report visibility before onCreateView has run, so only this flag is set
        // here.
        tag = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A RadioButton has already toggled when its click reaches this method, so the isChecked
        // guards see the new state. Each preset colour sends type 0 with a fixed colour. Each mode
        // button sends types 1 to 4 with its own fixed colour.
        switch (v.getId()) {
            case R.id.color1:
                if (color1.isChecked()) {
                    setColorData(0xff0000, (byte) 0x00, 0);
                }
                reset();
                break;
            case R.id.color2:
                if (color2.isChecked()) {
                    setColorData(0x00ff00, (byte) 0x00, 1);
                }
                reset();
                break;
            case R.id.color3:
                if (color3.isChecked()) {
                    setColorData(0x0000ff, (byte) 0x00, 2);
                }
                reset();
                break;
            case R.id.color4:
                if (color4.isChecked()) {
                    setColorData(0xffff00, (byte) 0x00, 3);
                }
                reset();
                break;
            case R.id.color5:
                if (color5.isChecked()) {
                    setColorData(0x00ffff, (byte) 0x00, 4);
                }
                reset();
                break;
            case R.id.color6:
                if (color6.isChecked()) {
                    setColorData(0xff00ff, (byte) 0x00, 5);
                }
                reset();
                break;
            case R.id.color7:
                if (color7.isChecked()) {
                    setColorData(0xffffff, (byte) 0x00, 6);
                }
                reset();
                break;
            case R.id.mode_type_1:
                if (modeType1.isChecked()) {
                    // Mode 1 uses full white, and its type tells the device which mode to run.
                    setColorData(Color.rgb(255, 255, 255), (byte) 0x01, 7);
                }
                clearReset();
                break;
            case R.id.mode_type_2:
                if (modeType2.isChecked()) {
                    setColorData(Color.rgb(0, 250, 20), (byte) 0x02, 8);
                }
                clearReset();
                break;
            case R.id.mode_type_3:
                if (modeType3.isChecked()) {
                    setColorData(Color.rgb(255, 255, 255), (byte) 0x03, 9);
                }
                clearReset();
                break;
            case R.id.mode_type_4:
                if (modeType4.isChecked()) {
                    // Mode 4 unpacks to r=255, g=50, b=0 in setColorData.
                    setColorData(Color.rgb(255, 50, 0), (byte) 0x04, 10);
                }
                clearReset();
                break;
        }
    }

    /**
     * Unchecks every preset colour button.
     */
    private void clearReset() {
        ((RadioGroup) view.findViewById(R.id.colorGroup)).clearCheck();
    }
}
