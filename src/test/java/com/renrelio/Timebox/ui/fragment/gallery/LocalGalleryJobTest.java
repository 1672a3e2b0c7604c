/*
 * Drives the gallery of saved pictures through a freshly connected main screen and checks the
 * frames that reach run.box. Each test seeds one picture named Dot in the database. The first test
 * taps it, renames it through the long-press menu, then deletes it. The second reaches the picker
 * from the last light page. The third reaches it from a row of the More list. In both of those,
 * the bytes the device receives must carry Dot's data after a short header. Helpers find pictures
 * by name in the grid's adapter, so no test depends on where a picture sits.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.sqlite.DesignDao;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.fragment.design.DesignJobTest;
import com.renrelio.Timebox.ui.fragment.home.LightFragment;
import com.renrelio.Timebox.ui.fragment.light.TenFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The gallery's own pictures against the stand-in device: send, rename, delete, pick, boot picture. */
@RunWith(NativeOnceRunner.class)
public class LocalGalleryJobTest {
    /**
     * Connected screen for one test, made in start and closed in stop, so every test begins from a
     * newly connected app.
     */
    private ConnectedMainScreen run;
    /**
     * The seeded picture; its data array is the exact payload every assertion compares against.
     */
    private DesignData dot;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
        dot = new DesignData();
        dot.name = "Dot";
        // one of that name: the database outlives a test in this sandbox
        DesignDao.deteleRecord(dot);
        // Only one byte is set, so the expected payload is not all zeros and a zero-filled buffer
        // of the same length would fail the comparison.
        dot.data = new byte[363];
        dot.data[180] = 0x40;
        // Inserting after the delete leaves exactly one record named Dot, so at() cannot land on a
        // leftover copy from an earlier test.
        DesignDao.insert(dot);
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    /**
     * Looked up on each call rather than kept in a field, because the screen passed in may be the
     * main activity or the picker, which both use this grid id.
     */
    private GridView pictures(android.app.Activity screen) {
        return (GridView) screen.findViewById(R.id.loca_image_grid_view);
    }

    /** Where the picture of that name is in the grid, -1 if it is not there. */
    private int at(android.app.Activity screen, String name) {
        // Linear scan of the adapter in order, first name match wins; every item is cast to
        // DesignData, so an adapter holding anything else throws.
        GridView grid = pictures(screen);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((DesignData) grid.getAdapter().getItem(i)).name)) return i;
        }
        return -1;
    }

    private void tapDot(android.app.Activity screen) {
        // Passes the adapter position found by name to the grid's click listener, with no view and
        // id 0; idle then runs the work the click posted before anything is asserted.
        pictures(screen).performItemClick(null, at(screen, "Dot"), 0);
        ConnectedMainScreen.idle();
    }

    private static void choose(Dialog dialog, String item) {
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.sLayout_content);
        // Matches menu entries by their visible text and clicks every match, not just the first;
        // each child must be a TextView or the cast fails.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        }
    }

    private void longPressAndChoose(String name, int item) {
        GridView grid = pictures(run.main);
        // Calls the long-click listener directly instead of simulating a touch; the menu it opens
        // is then taken as the latest dialog, so no other dialog may open in between.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, at(run.main, name), 0);
        // The entry's text is resolved from the resource id through the main screen, so it matches
        // whatever locale the dialog was built with.
        choose(ShadowDialog.getLatestDialog(), run.main.getString(item));
        ConnectedMainScreen.idle();
    }

    @Test
    public void aSavedPictureIsSentRenamedAndDeleted() throws Exception {
        run.click(R.id.tvHomeGallery);
        // Counted before anything changes, so the end of the test can expect exactly one fewer
        // type-0 picture.
        int pictures = DesignDao.queryByType(0).size();
        tapDot(run.main);
        // Waits up to WAIT for the first 0x44 frame; the tap must send the picture's bytes
        // unchanged.
        assertArrayEquals(dot.data, run.box.await(0x44, 1, ConnectedMainScreen.WAIT).get(0).payload);

        longPressAndChoose("Dot", R.string.gallery_dialog_rename);
        DesignJobTest.name("Star");
        // The rename lands asynchronously, so the grid is polled until the new name shows instead
        // of being checked once.
        run.until(() -> at(run.main, "Star") >= 0);
        // The old name must be gone, so a rename replaces the entry rather than adding a second
        // one.
        assertEquals(-1, at(run.main, "Dot"));

        longPressAndChoose("Star", R.string.gallery_dialog_delete);
        assertEquals(-1, at(run.main, "Star"));
        // Grid and database are checked separately, so a delete that updates only one of them
        // fails.
        assertEquals(pictures - 1, pictures(run.main).getAdapter().getCount());
        assertEquals(pictures - 1, DesignDao.queryByType(0).size());
    }

    @Test
    public void thePickerHandsAPictureToTheLightPageThatShowsItOnTheDevice() throws Exception {
        // the app asks the device's version two seconds after connecting; it decides the last page
        run.until(() -> Constant.deviceVersion == 1013);
        run.click(R.id.light);
        run.until(() -> run.shown() instanceof LightFragment && ((LightFragment) run.shown()).info != null);
        LightFragment light = (LightFragment) run.shown();
        ((ViewPager) run.main.findViewById(R.id.pager)).setCurrentItem(5);
        ConnectedMainScreen.idle();
        // fs holds the pager's fragments by index; the add button is looked up in page 5's own
        // view.
        assertTrue(light.fs.get(5) instanceof TenFragment);
        run.click(light.fs.get(5).getView().findViewById(R.id.iv_timebox_custome_add));

        // Robolectric records the started activity instead of launching it; the picker is built
        // from that same intent and taken through create, start and resume by setup.
        Intent pick = shadowOf(run.main).getNextStartedActivity();
        PackingActivity picker = Robolectric.buildActivity(PackingActivity.class, pick).setup().get();
        ConnectedMainScreen.idle();
        // The picker shows the same grid, so the name lookup works on it unchanged.
        tapDot(picker);
        // A pick ends the picker, which hands the choice back to the page that opened it.
        assertTrue(picker.isFinishing());

        // The 0xb1 payload is a four-byte header followed by the picture, 4 + 363 = 367 bytes for
        // Dot.
        byte[] standby = run.box.await(0xb1, 1, ConnectedMainScreen.WAIT).get(0).payload;
        // one frame, number 0, shown 1000 ms
        assertArrayEquals(new byte[]{1, 0, (byte) 0xe8, 3}, Arrays.copyOf(standby, 4));
        assertArrayEquals(dot.data, Arrays.copyOfRange(standby, 4, standby.length));
    }

    @Test
    public void aPictureChosenForTheStartUpGoesToTheDevice() throws Exception {
        run.click(R.id.more);
        RecyclerView items = (RecyclerView) run.main.findViewById(R.id.recycl_more_item);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so row 4
        // must be on screen once More opens.
        run.click(items.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.layout_more_item));
        tapDot(run.main);
        run.click(R.id.image_base_add);

        // The 0x52 header is five bytes, one more leading byte than the light page's 0xb1 header,
        // so the picture starts at offset 5.
        byte[] boot = run.box.await(0x52, 1, ConnectedMainScreen.WAIT).get(0).payload;
        // shown, one frame, number 0, 1000 ms
        assertArrayEquals(new byte[]{1, 1, 0, (byte) 0xe8, 3}, Arrays.copyOf(boot, 5));
        assertArrayEquals(dot.data, Arrays.copyOfRange(boot, 5, boot.length));
    }
}
