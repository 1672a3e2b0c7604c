/*
 * Lets the user choose which weather and time items a connected device shows, and sends each
 * choice to it over the Bluetooth serial service. initView wires listeners on three switches and a
 * temperature-unit toggle. Each switch change stores its 0/1 flag in a field and resends all four
 * flags together with a minute-of-day read from the time text. initData asks the device for its
 * current settings, and the NetTempDispEvent reply copies them into the fields, the time text and
 * the switches. returnMinute parses the shared time text into minutes, and returnTime formats
 * minutes back into it.
 */
package com.renrelio.Timebox.ui.fragment.weather;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.NetTempDispEvent;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.WeatherUtils;
import com.renrelio.Timebox.widget.UISwitchButtonForWeather;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_weather_setting)
public class WeatherSettingFragment extends BaseFragment {

    @ViewInject(R.id.switch_button_hourly)
    UISwitchButtonForWeather switch_button_hourly;
    @ViewInject(R.id.switch_button_specifc)
    UISwitchButtonForWeather switch_button_specifc;
    @ViewInject(R.id.switch_button_outdoor)
    UISwitchButtonForWeather switch_button_outdoor;
    @ViewInject(R.id.toggle_button_change_temp)
    ToggleButton toggle_button_change_temp;
    @ViewInject(R.id.text_specifc)
    TextView text_specifc;
    @ViewInject(R.id.layout_display)
    LinearLayout layout_display;

    /**
     * Toolbar host set only by newInstance; setUI and the close listener use it without a null
     * check.
     */
    private IToolBar itb;

    //发布整点报时的条件。
    private int hour = 0;
    //发布指定时间的条件，精确到分。

    private int specifc = 0;
    //发布室外温度;
    private int outdoor = 0;
    //发布室内温度
    private int indoor = 0;

    public static WeatherSettingFragment newInstance(IToolBar itb) {
        WeatherSettingFragment fragment = new WeatherSettingFragment();
        fragment.itb = itb;
        return fragment;
    }

    @Override
    public void setUI() {
        itb.setToolBarVisible(View.VISIBLE);
        itb.setTitle(getString(R.string.wheather));
        itb.setCloseVisible(true);
        itb.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hands the host a new weather fragment, which replaces this settings
                // screen.
                itb.refreshFragment(WeatherFragment.newInstance(itb));
            }
        });
    }

    @Override
    public void initView(View view) {
        // Checked shows °F; the saved unit is set before the listener, so it sends nothing.
        toggle_button_change_temp.setChecked(!SharedPerferenceUtils.getTempMode());
        toggle_button_change_temp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The saved mode is the inverse of the checked state, so checking the toggle (°F)
                // saves false; the preference is saved even when no device is connected.
                SharedPerferenceUtils.saveTempMode(!isChecked);
                if (GlobalApplication.getInstance().getIsConnectDevice()) {
                    SPPService.getInstance().write(CmdManager.getTemSwitcherCmd(!isChecked));
                }
            }
        });


        // The three switch listeners share one pattern: set the matching flag to 1 or 0, then send
        // every flag at once, so the other flags must already hold the device's values.
        switch_button_hourly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    hour = 1;
                } else {
                    hour = 0;
                }
                sendOrderToDevice(hour, specifc, outdoor, indoor, 0, 0);
            }
        });

        switch_button_specifc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    specifc = 1;
                } else {
                    specifc = 0;
                }
                BLog.d("------->2");
                sendOrderToDevice(hour, specifc, outdoor, indoor, 0, 0);
            }
        });

        switch_button_outdoor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    outdoor = 1;
                } else {
                    outdoor = 0;
                }
                BLog.d("------->3");
                sendOrderToDevice(hour, specifc, outdoor, indoor, 0, 0);
            }
        });

        // Registration here is paired with unregistering in onDestroy.
        EventBus.getDefault().register(this);

        // The TIMEBOX_MIN model hides the display section; every other model shows it.
        if(GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
            layout_display.setVisibility(View.GONE);
        }else {
            layout_display.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the packet from the four flags, the fifth byte argument and the minute-of-day parsed
     * from the time text, so the text must hold "HH:mm" before any send.
     */
    private void sendOrderToDevice(int model0, int model1, int model2, int model3, int model4, int model5) {
        byte[] ret = CmdManager.sendNetTempDispInfo((byte) model0, (byte) model1, (byte) model2, (byte) model3, (byte) model4, returnMinute());
        SPPService.getInstance().write(ret);

    }

    @Override
    public void initData() {
        // Ask the device for its current display settings
        byte[] ret = CmdManager.getNetTempInfo();
        SPPService.getInstance().write(ret);
    }

    /**
     * Only a tap on text_specifc does anything; any other view id falls through the switch.
     */
    @Event(value = {2131231519, 2131231497})
    private void mEvent(View v) {
        switch (v.getId()) {
            case R.id.text_specifc:
                showDialog();
                break;
        }
    }


    private void showDialog() {
        Calendar cal = Calendar.getInstance();
        // The picker opens at the current time, in 24-hour mode when WeatherUtils.is24() says so.
        new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                int hour = hourOfDay;
                // Zero-pads both parts; for example, 7 and 5 give "07:05", which returnMinute can
                // parse.
                text_specifc.setText((hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                // The new time is sent only while the specific-time switch is on; otherwise it
                // stays in the text until the next switch change sends it.
                if (switch_button_specifc.isChecked()) {
                    if (switch_button_hourly.isChecked()) {
                        // WeatherSettingFragment.this.hour is needed because the local hour
                        // declared above hides the field.
                        byte[] ret = CmdManager.sendNetTempDispInfo((byte) WeatherSettingFragment.this.hour, (byte) specifc, (byte) outdoor, (byte) indoor, (byte) 0, returnMinute());
                        SPPService.getInstance().write(ret);
                    } else {
                        byte[] ret = CmdManager.sendNetTempDispInfo((byte) WeatherSettingFragment.this.hour, (byte) specifc, (byte) outdoor, (byte) indoor, (byte) 0, returnMinute());
                        SPPService.getInstance().write(ret);
                    }
                }
            }
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), WeatherUtils.is24()).show();
    }


    /**
     * Turns the "HH:mm" time text into minutes since midnight, the unit the device command takes.
     */
    private int returnMinute() {
        String specifc = text_specifc.getText().toString();
        BLog.e("  returnMinute    specifc ==" + specifc);
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
        Calendar date1 = Calendar.getInstance();
        date1.setTime(new Date());

        Date dt7 = null;
        try {
            // The date part is built only so the "yy-MM-dd HH:mm" pattern can parse; only the hour
            // and minute are read back afterwards.
            dt7 = sdf.parse(date1.get(Calendar.YEAR) + "-" + date1.get(Calendar.MONTH) + "-" + 5 + " " + specifc);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar dt = Calendar.getInstance();
        dt.setTime(dt7);
        int hour = dt.get(Calendar.HOUR_OF_DAY);
        int minute = dt.get(Calendar.MINUTE);
        BLog.e("   hour==" + hour + "   minute==" + minute);
        // For example, "07:05" gives 7 * 60 + 5 = 425; valid text always gives 0 to 1439.
        int specifc_time = hour * 60 + minute;
        return specifc_time;
    }

    /**
     * Runs on the main thread because it touches views; fields and the time text are set before the
     * switches so any listener triggered by setChecked resends the device's own values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mSubscribe(NetTempDispEvent event) {
        if (event != null) {
            BLog.e( " ----> event.model0="+event.model0+"  event.model1="+event.model1+" event.model2="+event.model2
            +" event.model3="+event.model3);
            BLog.e( "   ----> returnTime(event.time_second)="+returnTime(event.time_second ));
            // Fields are set from the device reply so that the next send from any switch carries
            // all four current values.
            this.hour = event.model0;
            this.specifc = event.model1;
            this.outdoor = event.model2;
            // The indoor flag has no switch on this screen; it changes only here and is resent
            // unchanged.
            this.indoor = event.model3;
            // The time text is filled first and whether or not the specific time flag is set, so
            // the resends below carry the stored time and the text still shows it when off.
            text_specifc.setText(returnTime(event.time_second));

            // Any nonzero flag from the device counts as on.
            if (event.model0 == 0) {
                switch_button_hourly.setChecked(false);
            } else {
                switch_button_hourly.setChecked(true);
            }

            if (event.model1 == 0) {
                switch_button_specifc.setChecked(false);
            } else {
                switch_button_specifc.setChecked(true);
            }

            if (event.model2 == 0) {
                switch_button_outdoor.setChecked(false);
            } else {
                switch_button_outdoor.setChecked(true);
            }
        }
    }


    /**
     * Does the inverse of returnMinute: it treats the value as minutes since midnight and splits
     * it by 60. For example, 425 gives minute 5 and hour 7, which is "07:05". Hours do not wrap,
     * so 1440 gives "24:00".
     */
    public String returnTime(int time_second) {
        String time_show = "";
        int time_minute = time_second % 60; //minute
        int time_hour = time_second / 60; //hour
        if (time_hour < 10) {
            if (time_minute < 10) {
                time_show = "0" + time_hour + ":0" + time_minute;
            } else {
                time_show = "0" + time_hour + ":" + time_minute;
            }
        } else {
            if (time_minute < 10) {
                time_show = time_hour + ":0" + time_minute;
            } else {
                time_show = time_hour + ":" + time_minute;
            }
        }
        return time_show;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering at destroy matches the registration in initView, so no event reaches this
        // fragment once it is gone.
        EventBus.getDefault().unregister(this);
    }
}
