/*
 * Shows a screen-sized background with seven mode icons and keeps the icon for the current
 * special-light mode highlighted. InitView reads the LightInfo from GlobalApplication and gives
 * the matching icon its "_w" drawable. A tap gives the tapped icon its "_w" drawable and every
 * other icon its "_h" drawable, writes the new mode (0x00 to 0x06) into that LightInfo, and sends
 * a SPECIAL_LIGHT command through SPPService. InitView has to run after inflation because every
 * lookup goes through the view field, and onDestroyView releases the background layout before it
 * drops that field.
 */
package com.renrelio.Timebox.ui.fragment.light;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.util.BitMapUtils;
import com.renrelio.Timebox.util.ImageFree;
import com.renrelio.Timebox.util.WindowUtils;

public class FourFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, set in onCreateView and cleared in onDestroyView. InitView and
     * onClick find their icons through it, so it is non-null only between those two callbacks.
     */
    private View view;
    /**
     * LightInfo read once in InitView and changed in place by onClick. While it is null, no icon
     * is highlighted at start and taps do nothing.
     */
    private LightInfo info;

    public FourFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments and sets none, so the fragment depends only on the LightInfo it reads
     * from GlobalApplication.
     */
    public static FourFragment newInstance() {
        FourFragment fragment = new FourFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout_ attributes are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_four, null);
        // Must come after the assignment above, because InitView calls findViewById on the view
        // field.
        InitView();
        return view;
    }

    public void InitView() {
        info = GlobalApplication.getInstance().getLightInfo();
        FrameLayout framelayout = (FrameLayout) view.findViewById(R.id.four_layout);
        // The background drawable is requested at the screen's width and height from WindowUtils,
        // so its size does not depend on the container.
        Drawable d = BitMapUtils.getMyDrawable(R.drawable.tb_dx2_bg_4, WindowUtils.getWidth(), WindowUtils.getHeight());
        framelayout.setBackground(d);

        // Seven icons get this fragment as their listener. The ids skip box_tx_4, so id numbers
        // and mode values drift apart after box_tx_3.
        view.findViewById(R.id.box_tx_1).setOnClickListener(this);
        view.findViewById(R.id.box_tx_2).setOnClickListener(this);
        view.findViewById(R.id.box_tx_3).setOnClickListener(this);
        view.findViewById(R.id.box_tx_5).setOnClickListener(this);
        view.findViewById(R.id.box_tx_6).setOnClickListener(this);
        view.findViewById(R.id.box_tx_7).setOnClickListener(this);
        view.findViewById(R.id.box_tx_8).setOnClickListener(this);

        // With no LightInfo, every icon keeps the drawable set in the layout.
        if (info != null) {
            // Only the icon for the current mode is changed; the rest keep their layout drawables.
            // The mapping is 0x00 to 0x02 onto box_tx_1 to box_tx_3 and 0x03 to 0x06 onto box_tx_5
            // to box_tx_8. For example, light_mode 0x04 sets box_tx_6 to dx2_icon_d_x5_w.
            switch (info.light_mode) {
                case 0x00:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_w));
                    break;
                case 0x01:
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_w));
                    break;
                case 0x02:
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_w));
                    break;
                case 0x03:
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_w));
                    break;
                case 0x04:
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_w));
                    break;
                case 0x05:
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_w));
                    break;
                case 0x06:
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_w));
                    break;
                // Any other mode value highlights no icon.
                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        // With a null LightInfo, a tap changes no icon, stores no mode and sends no command.
        if (info != null) {
            // Each case redraws all seven icons, so the icon highlighted earlier (by InitView or a
            // previous tap) goes back to its "_h" drawable.
            switch (v.getId()) {
                case R.id.box_tx_1:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_w));
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_h));
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_h));
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_h));
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_h));
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_h));
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_h));
                    // The mode is stored before the command is built, because setLightCmd is given
                    // info.light_mode and must get the new value.
                    info.light_mode = 0x00;
                    // The command always uses SPECIAL_LIGHT as its light mode, and the selected
                    // index is the only thing that changes between cases.
                    byte[] cmd = CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode);
                    // The bytes go out through the SPPService singleton as soon as they are built;
                    // nothing here checks the result of the write.
                    SPPService.getInstance().write(cmd);
                    break;
                case R.id.box_tx_2:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_h));
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_w));
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_h));
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_h));
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_h));
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_h));
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_h));
                    // The second icon selects mode 0x01.
                    info.light_mode = 0x01;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode));
                    break;
                case R.id.box_tx_3:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_h));
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_h));
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_w));
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_h));
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_h));
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_h));
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_h));
                    // The third icon selects mode 0x02, the last case where the id number is one
                    // more than the mode.
                    info.light_mode = 0x02;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode));
                    break;
                case R.id.box_tx_5:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_h));
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_h));
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_h));
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_w));
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_h));
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_h));
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_h));
                    // box_tx_5 maps to 0x03, not 0x04, because box_tx_4 is absent. From here on
                    // the mode is the id number minus two.
                    info.light_mode = 0x03;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode));
                    break;
                case R.id.box_tx_6:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_h));
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_h));
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_h));
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_h));
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_w));
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_h));
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_h));
                    // box_tx_6 selects mode 0x04.
                    info.light_mode = 0x04;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode));
                    break;
                case R.id.box_tx_7:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_h));
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_h));
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_h));
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_h));
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_h));
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_w));
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_h));
                    // box_tx_7 selects mode 0x05.
                    info.light_mode = 0x05;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode));
                    break;
                case R.id.box_tx_8:
                    ((ImageView) view.findViewById(R.id.box_tx_1)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_1_h));
                    ((ImageView) view.findViewById(R.id.box_tx_2)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_2_h));
                    ((ImageView) view.findViewById(R.id.box_tx_3)).setImageDrawable(getResources().getDrawable(R.drawable.dx_ld_icon_m_3_h));
                    ((ImageView) view.findViewById(R.id.box_tx_5)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x4_h));
                    ((ImageView) view.findViewById(R.id.box_tx_6)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x5_h));
                    ((ImageView) view.findViewById(R.id.box_tx_7)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x6_h));
                    ((ImageView) view.findViewById(R.id.box_tx_8)).setImageDrawable(getResources().getDrawable(R.drawable.dx2_icon_d_x7_w));
                    // box_tx_8 selects 0x06, the highest mode this screen sends. InitView
                    // recognises the same value.
                    info.light_mode = 0x06;
                    SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SPECIAL_LIGHT, info.light_mode));
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // view is still set here, so the background layout can be found and passed to
        // ImageFree.free before the reference is dropped.
        ImageFree.free(view.findViewById(R.id.four_layout), false);
        // After this, any onClick would dereference a null view, so clicks are only expected while
        // the view exists.
        view = null;
    }
}
