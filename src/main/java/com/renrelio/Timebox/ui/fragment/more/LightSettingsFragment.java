/*
 * initView first fills the texts and the bar from the last values GlobalApplication holds, then
 * registers with EventBus so that device replies overwrite them on the main thread. The sound and
 * energy handlers also write each reply back into GlobalApplication, which is what initView reads
 * the next time the screen opens; the auto power-off and brightness handlers only touch their
 * views. The shake switch persists its state through SharedPerferenceUtils and mirrors it into
 * GlobalApplication. Closing restores the toolbar and swaps in a new MoreFragment.
 */
package com.renrelio.Timebox.ui.fragment.more;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.AutoPowerOff;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SoundCtrl;
import com.renrelio.Timebox.event.EnergyEvent;
import com.renrelio.Timebox.event.LightEvent;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.widget.UISwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Shows the settings the device reports (sound control, energy saving, automatic power-off and
 * brightness) as it sends them, and holds the shake switch: with it on, shaking the phone sends
 * the device its shake command.
 */
@ContentView(R.layout.fragment_light_settings)
public class LightSettingsFragment extends BaseFragment {
    /**
     * Set only by getInstance, and setUI and the close listener use it without a check, so the
     * fragment has to be created through getInstance.
     */
    IToolBar toolbar;
    @ViewInject(R.id.tv_sound)
    TextView tv_sound;
    @ViewInject(R.id.tv_energy)
    TextView tv_energy;
    @ViewInject(R.id.tv_auto_close)
    TextView tv_auto_close;
    @ViewInject(R.id.seekbar_intensity)
    SeekBar seekbar_intensity;
    @ViewInject(R.id.switch_shake)
    UISwitchButton switch_shake;

    public static LightSettingsFragment getInstance(IToolBar toolbar) {
        LightSettingsFragment ourInstance = new LightSettingsFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Override
    public void setUI() {
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.more_light_settings));
        toolbar.setCloseVisible(true);
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.recoveryState();
                // Restores the toolbar before MoreFragment takes it over, then replaces this
                // screen.
                toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
            }
        });
    }

    @Override
    public void initView(View view) {
        // The bar only shows the level the device reports.
        seekbar_intensity.setEnabled(false);
        // Unlike getLightInfo below, getSoundCtrl and getEnergyEvent are read without a null
        // check, so GlobalApplication must already hold both when the screen opens.
        tv_sound.setText(onOffText(GlobalApplication.getInstance().getSoundCtrl().on_off));
        tv_energy.setText(onOffText(GlobalApplication.getInstance().getEnergyEvent().on_off));
        if (GlobalApplication.getInstance().getLightInfo() != null) {
            // The mask keeps only the low 8 bits as 0..255, so a byte value of -56 reaches the bar
            // as 200 instead of a negative progress.
            seekbar_intensity.setProgress(GlobalApplication.getInstance().getLightInfo().sys_light & 0xff);
        }
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire onCheckedChanged and does not save or send anything again.
        switch_shake.setChecked(SharedPerferenceUtils.getShakeMode());
        switch_shake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Persisted first so the choice survives a restart, then applied to the running
                // app through setShake.
                SharedPerferenceUtils.saveShakeMode(isChecked);
                GlobalApplication.getInstance().setShake(isChecked);
            }
        });
        // Sticky replies that came before this screen are delivered on register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView; without it the bus would keep calling these
        // handlers with views that no longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(SoundCtrl event) {
        // Stored back so that initView shows this value the next time the screen is built.
        GlobalApplication.getInstance().setSoundCtrl(event);
        tv_sound.setText(onOffText(event.on_off));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(EnergyEvent event) {
        GlobalApplication.getInstance().setEnergyEvent(event);
        tv_energy.setText(onOffText(event.on_off));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(AutoPowerOff event) {
        // The auto power-off text is set only here; initView writes nothing to tv_auto_close, so
        // it keeps the layout's text until such a reply arrives.
        tv_auto_close.setText(autoPowerOffText(event.minute));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LightInfo event) {
        // Same 0..255 masking as in initView.
        seekbar_intensity.setProgress(event.sys_light & 0xff);
    }

    /**
     * Not sticky, so only LightEvents posted while the screen is registered move the bar, and
     * event.light is used without a mask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LightEvent event) {
        seekbar_intensity.setProgress(event.light);
    }

    private String onOffText(boolean on) {
        return getString(on ? R.string.light_settings_on : R.string.light_settings_off);
    }

    /**
     * 0 minutes means the device never powers itself off.
     */
    String autoPowerOffText(int minute) {
        // Negative minutes are shown as off too; 30 gives the light_settings_minutes text
        // formatted with 30, while 0 or -1 gives the off text.
        if (minute <= 0) {
            return getString(R.string.light_settings_off);
        }
        return getString(R.string.light_settings_minutes, minute);
    }
}
