/*
 * Uses the More list on a connected screen to open About, which must show the app version and the
 * version the device reported. It also opens the light settings, where the shake switch must be
 * remembered across visits and must send one 0x88 frame per shake only while on. A third test
 * opens the voice screen, whose status text must follow what run.box reports about playback.
 */
package com.renrelio.Timebox.ui.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.fragment.voice.VoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** About with the app's and the device's versions, light settings and the voice screen, on the stand-in device. */
@RunWith(NativeOnceRunner.class)
public class MoreJobsTest {
    /**
     * Same timeout as the shared screen helper.
     */
    private static final long WAIT = ConnectedMainScreen.WAIT;
    private ConnectedMainScreen run;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    /**
     * Opens More each time and clicks a row by its laid-out index, which matches the adapter
     * position only while the list is scrolled to the top.
     */
    private void openMoreRow(int row) throws InterruptedException {
        run.click(R.id.more);
        RecyclerView items = (RecyclerView) run.main.findViewById(R.id.recycl_more_item);
        run.click(items.getChildAt(row).findViewById(R.id.layout_more_item));
    }

    private String text(int id) {
        return ((TextView) run.main.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheAppVersionAndTheConnectedDevicesVersion() throws Exception {
        // the app asks the device for its version once it is connected
        run.until(() -> "1013".equals(GlobalApplication.getInstance().getDeviceVersion()));
        // Row 6 opens About only once the version is known, so the screen shows it from the start.
        openMoreRow(6);
        assertEquals("1013", text(R.id.text_more_device_version));
        assertTrue(run.shown() instanceof AboutFragment);
        // The label string is followed directly by the version name, with no separator.
        assertEquals(run.main.getString(R.string.tv_vesion) + "1.0", text(R.id.text_more_version));
    }

    @Test
    public void shakeSwitchIsKeptAndWhileOnSendsTheDeviceEachShake() throws Exception {
        SensorManager sensors = (SensorManager) run.main.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        float g = SensorManager.GRAVITY_EARTH;
        // Readings of (2g, 2g, g) have a magnitude of 3g, far above gravity at rest; wrapped so
        // the same shake can be sent twice.
        Runnable shake = () -> shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{2 * g, 2 * g, g}).build());

        openMoreRow(5);
        assertTrue(run.shown() instanceof LightSettingsFragment);
        // Turns the switch on before the first shake.
        run.click(R.id.switch_shake);
        shake.run();
        // This shake frame carries one byte, unlike the empty 0x88 frame the games screen sends.
        assertEquals(1, run.box.await(0x88, 1, WAIT).get(0).payload.length);

        // the choice is kept: the screen opens again with the switch on
        openMoreRow(5);
        assertTrue(((CompoundButton) run.main.findViewById(R.id.switch_shake)).isChecked());
        // Turns it off again.
        run.click(R.id.switch_shake);
        Thread.sleep(1100); // past the shake listener's quiet time
        shake.run();
        // Gives any delayed send time to arrive before the count is read.
        Thread.sleep(200);
        // Still one, so the second shake sent nothing while the switch was off.
        assertEquals(1, run.box.received(0x88).size());
    }

    @Test
    public void voiceScreenShowsWhenTheDevicePlaysAVoiceMessage() throws Exception {
        run.click(R.id.tvVoice);
        assertTrue(run.shown() instanceof VoiceFragment);
        // Playback start and stop are each triggered from the device side, and the text is polled
        // until the screen has reacted.
        run.box.playVoice(true);
        run.until(() -> run.main.getString(R.string.voice_status_playing).equals(text(R.id.voice_text)));
        run.box.playVoice(false);
        run.until(() -> run.main.getString(R.string.voice_status_stopped).equals(text(R.id.voice_text)));
    }
}
