/*
 * Opens the stopwatch and the scoreboard from the home screen's tools tab and checks the 0x72
 * frames the box receives, and what the buttons and scores then show. Each test gets a new
 * ConnectedMainScreen and closes it afterwards. openTool goes through the tools tab first;
 * pickTool alone is for when the tools list is already shown. The stopwatch test also leaves and
 * reopens the tool, checking that the screen follows the box's state rather than its own memory.
 */
package com.renrelio.Timebox.ui.fragment.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The stopwatch and the scoreboard, opened from the home screen's tools, on the stand-in device. */
@RunWith(NativeOnceRunner.class)
public class StopwatchScoreboardTest {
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
     * Row numbers follow the tools list: 0 stopwatch, 1 memorial day, 2 scoreboard.
     */
    private void openTool(int row) throws InterruptedException {
        run.click(R.id.tvTool);
        pickTool(row);
    }

    private void pickTool(int row) throws InterruptedException {
        RecyclerView tools = (RecyclerView) run.main.findViewById(R.id.recycle_tools);
        // getChildAt counts laid-out rows, so row is a position on screen and works only while
        // every row is laid out.
        run.click(tools.getChildAt(row).findViewById(R.id.layout_more_item));
    }

    private String text(int id) {
        return ((TextView) run.main.findViewById(id)).getText().toString();
    }

    @Test
    public void stopwatchStartsOnTheDeviceAndShowsTheDeviceStateWhenOpenedAgain() throws Exception {
        openTool(0);
        assertTrue(run.shown() instanceof StopwatchFragment);
        run.click(R.id.btn_tools_start);
        // The first 0x72 frame is {0, 1} for the start click, and the button's text then switches
        // to stop.
        assertArrayEquals(new byte[]{0, 1}, run.box.await(0x72, 1, WAIT).get(0).payload);
        assertEquals(run.main.getString(R.string.tools_scoreboard_stop), text(R.id.btn_tools_start));

        // back in the tools list and in again: the device's running watch shows as running
        run.click(R.id.image_stopwatch_back);
        pickTool(0);
        // Reopening the tool sends a second 0x71 frame, and the button text that follows must come
        // from the box's reply.
        run.until(() -> run.box.received(0x71).size() == 2);
        run.until(() -> run.main.getString(R.string.tools_scoreboard_stop).equals(text(R.id.btn_tools_start)));

        run.click(R.id.btn_tools_start);
        // The second 0x72 frame is {0, 0}, and the label goes back to start.
        assertArrayEquals(new byte[]{0, 0}, run.box.await(0x72, 2, WAIT).get(1).payload);
        assertEquals(run.main.getString(R.string.tools_scoreboard_start), text(R.id.btn_tools_start));
    }

    @Test
    public void scoreboardSendsBothScoresAtEachPointAndResets() throws Exception {
        openTool(2);
        assertTrue(run.shown() instanceof ScoreboardFragment);
        run.click(R.id.image_red_add);
        run.click(R.id.image_red_add);
        run.click(R.id.image_blue_add);
        run.click(R.id.iamge_blue_red);
        // Scores cannot go below zero and the click sends no frame, so the clicks above send four
        // frames, not five.
        run.click(R.id.iamge_blue_red); // blue is at 0 already: nothing changes
        // Scores are shown as three digits padded with zeros.
        assertEquals("002", text(R.id.text_tools_red));
        assertEquals("000", text(R.id.text_tools_blue));
        // on, red (2 bytes), blue (2 bytes)
        assertArrayEquals(new byte[]{1, 1, 2, 0, 1, 0}, run.box.await(0x72, 4, WAIT).get(2).payload);
        assertArrayEquals(new byte[]{1, 1, 2, 0, 0, 0}, run.box.await(0x72, 4, WAIT).get(3).payload);

        run.click(R.id.image_scoreboard_reset);
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // The reset needs the confirm dialog's btn_pos; it sends the fifth frame with both scores
        // zero and clears the shown score.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0}, run.box.await(0x72, 5, WAIT).get(4).payload);
        assertEquals("000", text(R.id.text_tools_red));
        // Exactly five frames in all, so the refused minus sent nothing.
        assertEquals(5, run.box.received(0x72).size());
    }
}
