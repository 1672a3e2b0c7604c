/*
 * Shows a title-less game tip dialog whose picture depends on the connected device model, with a
 * "don't show again" checkbox. The checkbox state is kept in a field; pressing OK saves or clears
 * the game-tip preference and dismisses the dialog itself. Views are bound through ButterKnife
 * before initView reads them.
 */
package com.renrelio.Timebox.ui.fragment.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.notification.SharedPerferenceUtils;
import com.renrelio.Timebox.util.BLog;

public class GameCarFragment extends DialogFragment {
    @BindView(R.id.cb_game_tip)
    CheckBox cb_game_tip;
    @BindView(R.id.btn_game_ok)
    Button btn_game_ok;
    @BindView(R.id.image_tip_option)
    ImageView image_tip_option;

    /**
     * Tracks the checkbox and starts false, so OK without a change clears the saved value.
     */
    private Boolean cbBoolean = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_game_car_tip, container);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        // TIMEBOX_MIN devices get the mini picture; every other model gets the racing picture.
        if (GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN){
            image_tip_option.setImageDrawable(getResources().getDrawable(R.drawable.pic_game_mini3x));
        }else {
            image_tip_option.setImageDrawable(getResources().getDrawable(R.drawable.timebox_game_racing_pic));
        }
        cb_game_tip.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbBoolean = isChecked;
                BLog.d("--------->onCheckedChanged+cbBoolean="+String.valueOf(cbBoolean));
            }
        });

        btn_game_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BLog.d("--------->onClick==="+String.valueOf(cbBoolean));
                // Checked saves the constant game-tip value; unchecked saves null, which
                // overwrites any earlier choice.
                if (cbBoolean){
                    SharedPerferenceUtils.saveGameTip(Constant.GAME_TIP_SAVE_VALUE);
                }else {
                    SharedPerferenceUtils.saveGameTip(null);
                }
              // Unlike the FM tip, this dialog closes itself rather than going through a host
              // callback.
              dismiss();
            }
        });
    }

}
