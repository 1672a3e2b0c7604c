/*
 * Checks the weather screen and the device's weather settings from a main screen that is already
 * connected to a paired box, with a local weather server and a geocoder shadow. Setup resets a
 * static first-show flag, starts the server, grants location and pairs the box. It waits for one
 * 0xb0 frame and only then builds DeviceConnectActivity. Location fixes are simulated through
 * LocationManager, and frames polls the box while running the main looper. Settings tests use
 * openSettings and rely on the count of 0x73 frames growing by one each time the settings open.
 */
package com.renrelio.Timebox.ui.fragment.weather;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInServer;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.host.StandInWeather;
import com.renrelio.Timebox.model.GlobalApplicationModel;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherManger;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Weather: the screen and the device's weather settings, from the main screen with the device connected. */
@RunWith(NativeOnceRunner.class)
@Config(shadows = StandInWeather.AndroidGeocoder.class)
public class WeatherTest {
    /**
     * Five seconds, the limit for every wait on the box in this class.
     */
    private static final long WAIT = 5000;
    private StandInTimeBox box;
    private StandInWeather weather;
    private DeviceConnectActivity main;

    @Before
    public void mainScreenWithTheDevice() throws Exception {
        // a start is a new process, but Robolectric keeps the app's classes from test to test
        Field firstStart = WeatherManger.class.getDeclaredField("isFirstShow");
        firstStart.setAccessible(true);
        firstStart.set(null, true);
        weather = StandInServer.start().weather;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        box = StandInTimeBox.pair();
        // Connects to the first paired device, the box paired just above.
        SPPService.getInstance().connect(DeviceManager.getInstance().getPairedDevices().get(0));
        // One 0xb0 frame proves the link is up, so the activity starts already connected.
        box.await(0xb0, 1, WAIT);
        main = Robolectric.buildActivity(DeviceConnectActivity.class).setup().get();
        idle();
    }

    @After
    public void disconnect() throws InterruptedException {
        StandInServer.stop();
        SPPService.getInstance().stop();
        // A short pause after stopping, before the next test pairs a box again.
        Thread.sleep(200);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private void click(View view) throws InterruptedException {
        // 350 ms stays above the 300 ms in which a second click would be dropped.
        Thread.sleep(350);
        view.performClick();
        idle();
    }

    /** Waits for count frames of cmd, letting the app's main thread run meanwhile. */
    private List<StandInTimeBox.Frame> frames(int cmd, int count) throws InterruptedException {
        // Idling every 20 ms lets main-thread work run that may send the frames; the loop ends on
        // the count or the deadline.
        for (long end = System.currentTimeMillis() + WAIT; box.received(cmd).size() < count && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
        idle();
        // The list returned holds every frame of cmd so far, which can be more than count; index 0
        // is always the first frame.
        assertTrue(box.received(cmd).size() >= count);
        return box.received(cmd);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the settings and waits for the device's reply to reach the screen. */
    private WeatherSettingFragment openSettings(int queries) throws Exception {
        click(main.findViewById(R.id.image_base_add));
        box.await(0x73, queries, WAIT);
        // The pause and the idle give the box's reply time to arrive and be handled before the
        // fragment is read.
        Thread.sleep(300);
        idle();
        return (WeatherSettingFragment) shown();
    }

    @Test
    public void aFixAbroadShowsItsCitysWeatherAndSendsItToTheDevice() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // Local midnight in seconds, the time the first forecast entry starts from.
        long today = midnight.getTimeInMillis() / 1000;
        StandInWeather.Place newYork = weather.place("New York", 40.7128, -74.006, 18.6, 64, 1016, "10d");
        // six days of 3-hour entries, 10 °C at midnight up to 17 °C at 21:00
        for (int i = 0; i < 48; i++) {
            newYork.forecast(today + i * 3 * 3600, 10 + i % 8, i % 2 == 0 ? "04d" : "13n");
        }
        // A second place far from the fix, so only the first place matches the location.
        weather.place("Shenzhen", 22.543, 114.058, 29, 80, 1008, "01d");

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.73);
        fix.setLongitude(-73.94);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Advances the main looper's clock by a second so the location update is delivered and
        // handled.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // 18 °C, rain by day (type 6)
        assertArrayEquals(new byte[]{18, 6}, frames(0x5f, 1).get(0).payload);
        byte[] forecast = frames(0x5d, 1).get(0).payload;
        // 102 bytes: a 6-byte header, then 2 bytes for each of the 48 entries.
        assertEquals(6 + 2 * 48, forecast.length);
        // The year is stored low byte first, at index 0 then index 1.
        assertEquals(midnight.get(Calendar.YEAR), forecast[0] & 0xff | (forecast[1] & 0xff) << 8);
        // Calendar months start at 0, hence + 1; header bytes 4 and 5 are zero.
        assertArrayEquals(new byte[]{(byte) (midnight.get(Calendar.MONTH) + 1), (byte) midnight.get(Calendar.DAY_OF_MONTH), 0, 0},
                Arrays.copyOfRange(forecast, 2, 6));
        // 10 °C broken clouds (type 4), then 11 °C snow at night (type 17)
        assertArrayEquals(new byte[]{10, 4, 11, 17}, Arrays.copyOfRange(forecast, 6, 10));

        click(main.findViewById(R.id.layout_weather_com_in));
        WeatherFragment screen = (WeatherFragment) shown();
        assertEquals("New York", screen.cityName.getText().toString());
        assertEquals("18°  ", screen.now_temp.getText().toString());
        assertEquals("64%", screen.humidity.getText().toString());
        assertEquals("1016hpa", screen.pressure.getText().toString());
        assertEquals(5, screen.getFiveWeatherAdapter().getItemCount());
        // today: the entries after midnight
        assertEquals("17°", screen.today_max_temp.getText().toString());
        assertEquals("11°", screen.today_min_temp.getText().toString());
        // the screen asks once more
        frames(0x5f, 2);
        frames(0x5d, 2);
    }

    @Test
    public void aCityTheWeatherServerDoesNotKnowIsAskedByCoordinatesOnTheOpenScreen() throws Exception {
        click(main.findViewById(R.id.layout_weather_com_in));
        WeatherFragment screen = (WeatherFragment) shown();
        // its own questions, with no fix yet, find no place
        Thread.sleep(500);
        idle();
        // The place is added only now, with a locality, so the name the screen shows must come
        // from the later request.
        weather.place("Berlin", 52.52, 13.405, 12, 70, 1012, "01d")
                .forecast(System.currentTimeMillis() / 1000, 12, "01d").locality = "Charlottenburg";

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.51);
        fix.setLongitude(13.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        frames(0x5d, 1);
        // The screen shows the locality, not the place's name.
        assertEquals("Charlottenburg", screen.cityName.getText().toString());
    }

    @Test
    public void weatherSettingsReopenShowingWhatWasSet() throws Exception {
        // the weather of an earlier day, as the app keeps it
        GlobalApplicationModel.setNowWeather("{\"main\":{\"temp\":20,\"humidity\":50,\"pressure\":1010},\"weather\":[{\"icon\":\"01d\"}]}");
        // The stored weather is polled for up to WAIT until it reads back as non-null.
        for (long end = System.currentTimeMillis() + WAIT; GlobalApplicationModel.getNowWeather() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        click(main.findViewById(R.id.layout_weather_com_in));
        WeatherSettingFragment settings = openSettings(1);
        click(settings.text_specifc);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 07:05 is 7 * 60 + 5 = 425 minutes, which the frame below checks.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(settings.switch_button_hourly);
        click(settings.switch_button_specifc);
        click(settings.switch_button_outdoor);
        // The third 0x5e frame has all three switches on, then 425 low byte first: 425 cut to a
        // byte is 169, and 425 >> 8 is 1.
        assertArrayEquals(new byte[]{1, 1, 1, 0, 0, (byte) 425, 425 >> 8}, box.await(0x5e, 3, WAIT).get(2).payload);
        assertFalse(settings.toggle_button_change_temp.isChecked());
        click(settings.toggle_button_change_temp);
        // The first 0x4c frame is the toggle's click and carries the byte 1.
        assertArrayEquals(new byte[]{1}, box.await(0x4c, 1, WAIT).get(0).payload);

        click(main.findViewById(R.id.image_base_back));
        assertTrue(shown() instanceof WeatherFragment);
        // Opening the settings a second time brings the 0x73 count to 2.
        settings = openSettings(2);
        assertTrue(settings.switch_button_hourly.isChecked());
        assertTrue(settings.switch_button_specifc.isChecked());
        assertTrue(settings.switch_button_outdoor.isChecked());
        assertEquals("07:05", settings.text_specifc.getText().toString());
        assertTrue(settings.toggle_button_change_temp.isChecked());
        // The temperature mode is read from preferences; after the toggle it must be false.
        assertFalse(SharedPerferenceUtils.getTempMode());
    }
}
