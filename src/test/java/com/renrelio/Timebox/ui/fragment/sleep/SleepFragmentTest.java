/*
 * Opens the sleep screen and waits for it to load the device's settings, with the switch off. A
 * time and a scene are picked while the switch is off, which must only send a 0xa3 preview frame
 * and no 0x40 frame. Turning the switch on then sends the full settings in one 0x40 frame, and
 * going home sends a second, all-zero 0xa3 frame that ends the preview.
 */
package com.renrelio.Timebox.ui.fragment.sleep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The sleep scene from the home screen, on the stand-in device. */
@RunWith(NativeOnceRunner.class)
public class SleepFragmentTest {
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
     * Clicks the row by adapter position, which must be laid out or its view holder is null.
     */
    private void pick(int list, int position) throws InterruptedException {
        RecyclerView rows = (RecyclerView) run.main.findViewById(list);
        run.click(rows.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aSceneIsPreviewedWhileOffThenTheSwitchSetsTimeAndSceneOnTheDevice() throws Exception {
        run.click(R.id.tvMotion);
        assertTrue(run.shown() instanceof SleepFragment);
        // the screen shows the device's sleep settings (off) before it takes input
        run.until(() -> ((SleepFragment) run.shown()).getInfo() != null);

        pick(R.id.time, 2);              // 30 minutes
        // Scene row 3 is the value expected in the second byte of both the preview and the
        // settings frame.
        pick(R.id.scene_RecyclerView, 3);
        // while the switch is off a scene is only played for listening: on, scene, volume
        assertArrayEquals(new byte[]{1, 3, 0}, run.box.await(0xa3, 1, WAIT).get(0).payload);
        // Nothing goes to 0x40 while the switch is off.
        assertEquals(0, run.box.received(0x40).size());

        run.click(R.id.switchBut);
        // time, scene, on, FM frequency (2), volume, r, g, b, light
        assertArrayEquals(new byte[]{30, 3, -1, 0, 0, 0, 0, 0, 0, 0}, run.box.await(0x40, 1, WAIT).get(0).payload);

        // leaving the screen ends the preview
        run.click(R.id.home);
        // Second 0xa3 frame, all zeros: leaving stops the preview.
        assertArrayEquals(new byte[]{0, 0, 0}, run.box.await(0xa3, 2, WAIT).get(1).payload);
    }
}
