/*
 * Shows a title-less FM tip dialog with a "don't show again" checkbox. The checkbox state is
 * tracked in a field and, when OK is pressed, saved as a preference value or cleared. Closing is
 * delegated to the FmFragment that created the dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.notification.SharedPerferenceUtils;
import com.renrelio.Timebox.ui.fragment.fm.FmFragment;

public class FmTipFragment extends DialogFragment {
    @BindView(R.id.cb_fm_tip)
    CheckBox cb_fm_tip;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * The hosting FmFragment; OK calls its dissDialog instead of dismissing this dialog directly.
     */
    FmFragment fmTipFragment;

    /**
     * Mirrors the checkbox and starts false, so pressing OK without touching the box clears the
     * saved tip value.
     */
    private Boolean cbBoolean = false;

    /**
     * A DialogFragment with only this constructor cannot be recreated by the framework after a
     * configuration change, so BaseActivity clears the framework's saved fragments.
     */
    public FmTipFragment(FmFragment fmFragment) {
        fmTipFragment = fmFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is attached, which is why it comes ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_dialog_fm_tip, container);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        cb_fm_tip.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbBoolean = isChecked;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked stores the constant tip value; unchecked saves null, which replaces any
                // earlier value.
                if (cbBoolean){
                    SharedPerferenceUtils.saveFmTip( Constant.FM_TIP_SAVE_VALUE);
                }else {
                    SharedPerferenceUtils.saveFmTip(null);
                }
                fmTipFragment.dissDialog();
            }
        });
    }

    /**
     * A single-method callback for closing the dialog.
     */
    public interface dissDialog {
        void dissDialog();
    }

}
