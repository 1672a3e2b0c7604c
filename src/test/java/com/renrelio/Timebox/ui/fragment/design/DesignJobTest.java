package com.renrelio.Timebox.ui.fragment.design;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.event.ChatDesignEvent;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.sqlite.DesignDao;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.fragment.chat.plugin.DesignPlugin;
import com.renrelio.Timebox.widget.DrawGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The design screen against the stand-in device: draw live, save, send; back from the gallery; the chat's Draw page. */
@RunWith(NativeOnceRunner.class)
public class DesignJobTest {
    /**
     * Built before each test and closed after it, even when the test fails.
     */
    private ConnectedMainScreen run;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    /** A tap of a finger on one cell of the grid. */
    public static void paint(DrawGridView grid, int cell) throws InterruptedException {
        // Assumes child index equals cell index, which holds only while every cell of the grid is
        // a laid-out child.
        View c = grid.getChildAt(cell);
        // Touches the cell's centre in the grid's own coordinates, which is what
        // dispatchTouchEvent on the grid expects.
        float x = c.getLeft() + c.getWidth() / 2f;
        float y = c.getTop() + c.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart, with no meta state, make one tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // strokes more than 55 ms apart are sent one by one
        Thread.sleep(60);
        // Runs the main-thread work the tap queued before the caller checks anything.
        ConnectedMainScreen.idle();
    }

    /** Types the name into the app's name dialog and confirms. */
    public static void name(String name) {
        // Takes the newest dialog, so this must be called right after the click that opens the
        // name dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_edit)).setText(name);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    private static DesignData saved(String name) {
        // Returns the first design of type 0 with that name, or null while the save is still
        // pending.
        for (DesignData d : DesignDao.queryByType(0)) {
            if (name.equals(d.name)) return d;
        }
        return null;
    }

    @Test
    public void drawnCellsReachTheDeviceLiveThenTheSavedPictureIsSent() throws Exception {
        run.click(R.id.tvDesign);
        assertTrue(run.shown() instanceof DesignFragment);
        DrawGridView grid = (DrawGridView) run.main.findViewById(R.id.gridView1);
        // Opening the screen sends one 0x44 frame; waiting for it here makes the 0x44 that play
        // sends later the second one recorded.
        run.box.await(0x44, 1, ConnectedMainScreen.WAIT);

        paint(grid, 0);
        paint(grid, 60);
        // a cell goes out as the finger goes down, and again as it comes up
        List<StandInTimeBox.Frame> live = run.box.await(0x58, 4, ConnectedMainScreen.WAIT);
        // Each live payload is the colour 0xfe,0,0, then 1, then the cell index: 0 for the first
        // tap and 60 for the last frame of the second.
        assertArrayEquals(new byte[]{(byte) 0xfe, 0, 0, 1, 0}, live.get(0).payload);
        assertArrayEquals(new byte[]{(byte) 0xfe, 0, 0, 1, 60}, live.get(live.size() - 1).payload);

        run.click(R.id.save);
        name("Two dots");
        run.until(() -> saved("Two dots") != null);
        byte[] saved = saved("Two dots").data;

        run.click(R.id.play);
        // Index 1 is the frame sent by play; index 0 is the one sent when the screen opened.
        byte[] shown = run.box.await(0x44, 2, ConnectedMainScreen.WAIT).get(1).payload;
        assertArrayEquals(saved, shown);
        byte[] red = {(byte) 0xfe, 0, 0};
        // Unlike 0x49 there is no header, so cell n starts at byte 3n: cell 0 at 0 and cell 60 at
        // 180, while cell 1 at bytes 3 to 5 stays dark.
        assertArrayEquals(red, Arrays.copyOfRange(shown, 0, 3));
        assertArrayEquals(red, Arrays.copyOfRange(shown, 180, 183));
        assertArrayEquals(new byte[3], Arrays.copyOfRange(shown, 3, 6));
    }

    @Test
    public void backFromTheGalleryWithNoColourTappedKeepsTheDrawingAndRed() throws Exception {
        run.click(R.id.tvDesign);
        paint((DrawGridView) run.main.findViewById(R.id.gridView1), 0);
        paint((DrawGridView) run.main.findViewById(R.id.gridView1), 60);
        // Enters the gallery and leaves it again without choosing anything there.
        run.click(R.id.gallery);
        run.click(R.id.image_base_back);

        assertTrue(run.shown() instanceof DesignFragment);
        // The first colour button is still selected after coming back.
        assertTrue(((RadioButton) run.main.findViewById(R.id.color1)).isChecked());
        DrawGridView grid = (DrawGridView) run.main.findViewById(R.id.gridView1);
        paint(grid, 120);
        int[] colors = grid.getColorValues();
        // Colours are ARGB ints: 0xFFFE0000 is opaque with red 0xfe, the same red the device bytes
        // carry; cells painted before and after the gallery visit all hold it.
        for (int cell : new int[]{0, 60, 120}) assertEquals(0xFFFE0000, colors[cell]);
        // Masking with 0xFFFFFF ignores alpha, so an unpainted cell only needs black RGB.
        assertEquals(0, colors[1] & 0xFFFFFF);
    }

    /** What the conversation under the picker hears. */
    public static class Conversation {
        /**
         * Filled by EventBus when a ChatDesignEvent is posted; the class and method are public as
         * EventBus subscribers need.
         */
        final List<ChatDesignEvent> heard = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(ChatDesignEvent event) {
            heard.add(event);
        }
    }

    @Test
    public void theChatsDrawPageSendsToTheChatAfterGalleryAndBack() throws Exception {
        // The plugin is called with null arguments; the intent it starts is then taken from the
        // main screen's started activities.
        new DesignPlugin().onClick(null, null);
        // Robolectric records a started activity but never launches it, so the picker is built
        // from that intent by hand.
        PackingActivity picker = Robolectric.buildActivity(PackingActivity.class,
                shadowOf(run.main).getNextStartedActivity()).setup().get();
        ConnectedMainScreen.idle();
        paint((DrawGridView) picker.findViewById(R.id.gridView1), 60);
        run.click(picker.findViewById(R.id.gallery));
        run.click(picker.findViewById(R.id.image_base_back));

        // Registered only around the play click, so the one event counted is the one that click
        // posts.
        Conversation chat = new Conversation();
        EventBus.getDefault().register(chat);
        run.click(picker.findViewById(R.id.play));
        // EventBus.getDefault is process-wide, so the subscriber is removed before it can hear
        // posts from later tests.
        EventBus.getDefault().unregister(chat);
        assertEquals(1, chat.heard.size());
        // Cell 60, painted before the gallery visit, arrives red, and cell 0, never painted here,
        // arrives dark.
        assertEquals(0xFFFE0000, chat.heard.get(0).colorValues[60]);
        assertEquals(0, chat.heard.get(0).colorValues[0] & 0xFFFFFF);
        // After sending, the picker closes itself.
        assertTrue(picker.isFinishing());
    }
}
