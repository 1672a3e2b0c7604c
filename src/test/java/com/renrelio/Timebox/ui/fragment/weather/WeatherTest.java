package com.renrelio.Timebox.ui.fragment.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.model.GlobalApplicationModel;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Weather: the screen and the device's weather settings, from the main screen with the device connected. */
@RunWith(NativeOnceRunner.class)
public class WeatherTest {
    private static final long WAIT = 5000;
    private StandInTimeBox box;
    private DeviceConnectActivity main;

    @Before
    public void mainScreenWithTheDevice() throws Exception {
        box = StandInTimeBox.pair();
        SPPService.getInstance().connect(DeviceManager.getInstance().getPairedDevices().get(0));
        box.await(0xb0, 1, WAIT);
        main = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
        idle();
    }

    @After
    public void disconnect() throws InterruptedException {
        SPPService.getInstance().stop();
        Thread.sleep(200);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private void click(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
        idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the settings and waits for the device's reply to reach the screen. */
    private WeatherSettingFragment openSettings(int queries) throws Exception {
        click(main.findViewById(R.id.image_base_add));
        box.await(0x73, queries, WAIT);
        Thread.sleep(300);
        idle();
        return (WeatherSettingFragment) shown();
    }

    @Test
    public void weatherSettingsReopenShowingWhatWasSet() throws Exception {
        // the weather of an earlier day, as the app keeps it
        GlobalApplicationModel.setNowWeather("{\"main\":{\"temp\":20,\"humidity\":50,\"pressure\":1010},\"weather\":[{\"icon\":\"01d\"}]}");
        for (long end = System.currentTimeMillis() + WAIT; GlobalApplicationModel.getNowWeather() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        click(main.findViewById(R.id.layout_weather_com_in));
        WeatherSettingFragment settings = openSettings(1);
        click(settings.text_specifc);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(settings.switch_button_hourly);
        click(settings.switch_button_specifc);
        click(settings.switch_button_outdoor);
        assertArrayEquals(new byte[]{1, 1, 1, 0, 0, (byte) 425, 425 >> 8}, box.await(0x5e, 3, WAIT).get(2).payload);

        click(main.findViewById(R.id.image_base_back));
        assertTrue(shown() instanceof WeatherFragment);
        settings = openSettings(2);
        assertTrue(settings.switch_button_hourly.isChecked());
        assertTrue(settings.switch_button_specifc.isChecked());
        assertTrue(settings.switch_button_outdoor.isChecked());
        assertEquals("07:05", settings.text_specifc.getText().toString());
    }
}
