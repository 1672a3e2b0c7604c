/*
 * Checks the games screen against run.box, which records what the device receives. Opening the
 * screen, picking the third game and leaving each send one more 0xa0 frame. A simulated shake
 * between the pick and leaving must send a single empty 0x88 frame and no other 0x88 frame. Frames
 * are counted cumulatively, so each await asks for one more frame than the step before and reads
 * the newest by index.
 */
package com.renrelio.Timebox.ui.fragment.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The games screen from the home screen: a game picked and a shake of the phone reach the device. */
@RunWith(NativeOnceRunner.class)
public class GamesFragmentTest {
    /**
     * Same timeout as the shared screen helper, so every wait in these tests has one bound.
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

    @Test
    public void pickedGameRunsOnTheDeviceAShakeReachesItAndLeavingEndsTheGame() throws Exception {
        // The accelerometer is added to the shadow sensor manager before any screen opens, so it
        // already exists whenever a listener registers.
        SensorManager sensors = (SensorManager) run.main.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);

        run.click(R.id.tvGame);
        assertTrue(run.shown() instanceof GamesFragment);
        // Opening the screen alone sends the first 0xa0 frame.
        assertArrayEquals(new byte[]{1, 0}, run.box.await(0xa0, 1, WAIT).get(0).payload);
        run.click(R.id.game_3);
        // Asks for two 0xa0 frames and reads index 1, the one sent by the pick rather than by
        // opening.
        assertArrayEquals(new byte[]{1, 2}, run.box.await(0xa0, 2, WAIT).get(1).payload);

        // Readings of (2g, 2g, g) have a magnitude of 3g, about 29.4 m/s², well above the roughly
        // 9.8 of gravity alone at rest.
        float g = SensorManager.GRAVITY_EARTH;
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{2 * g, 2 * g, g}).build());
        // Lets the main thread handle the sensor event before the frame count is read.
        ConnectedMainScreen.idle();
        // the game's shake, and only that: the phone's own shake command is off during a game
        assertEquals(0, run.box.await(0x88, 1, WAIT).get(0).payload.length);

        run.click(R.id.home);
        // Leaving for home is the third 0xa0 frame, all zeros.
        assertArrayEquals(new byte[]{0, 0}, run.box.await(0xa0, 3, WAIT).get(2).payload);
        // Still exactly one 0x88 frame after leaving, so the shake produced no second frame.
        assertEquals(1, run.box.received(0x88).size());
    }
}
