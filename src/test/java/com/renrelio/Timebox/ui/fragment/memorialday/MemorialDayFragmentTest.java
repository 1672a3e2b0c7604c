/*
 * Opens memorial days from the tools list and adds two entries through the new-entry form. Each
 * entry gets its picture from a sticky event posted on the default EventBus. It then deletes the
 * first entry through a confirm dialog. The test checks the 0x54 frames the device receives, that
 * the list keeps only the second entry, and that the list still shows one row after further 0x53
 * frames arrive.
 */
package com.renrelio.Timebox.ui.fragment.memorialday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.ConnectedMainScreen;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The memorial days of the tools menu, against the stand-in device. */
@RunWith(NativeOnceRunner.class)
public class MemorialDayFragmentTest {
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
     * Looked up each time, because the list view can be replaced when the fragment is shown again.
     */
    private RecyclerView list() {
        return (RecyclerView) run.main.findViewById(R.id.lV_memorialday_list);
    }

    private void add(String title) throws Exception {
        // The same add button first opens the new-entry form, then, clicked again, saves it.
        run.click(R.id.image_base_add);
        assertTrue(run.shown() instanceof MemorialNewFragment);
        ((EditText) run.main.findViewById(R.id.memorial_title)).setText(title);
        // what the picture gallery posts for the picture picked
        AnimationData picture = new AnimationData();
        picture.name = "heart";
        // A sticky post stays on the bus for a subscriber that registers later, and a new sticky
        // post of the same class replaces the old one, so each add sees its own picture.
        EventBus.getDefault().postSticky(picture);
        run.click(R.id.image_base_add);
    }

    @Test
    public void twoDaysAddedOneDeletedTheOtherStays() throws Exception {
        run.click(R.id.tvTool);
        // getChildAt counts laid-out rows, so this is the second visible row of the tools list.
        run.click(((RecyclerView) run.main.findViewById(R.id.recycle_tools)).getChildAt(1).findViewById(R.id.layout_more_item));
        assertTrue(run.shown() instanceof MemorialDayFragment);
        // Opening the screen sends one 0x53 frame before any entry is added.
        run.until(() -> run.box.received(0x53).size() == 1);

        add("Mom");
        add("Dad");
        // Both saves land asynchronously, so the row count is polled.
        run.until(() -> list().getChildCount() == 2);

        run.click(list().getChildAt(0).findViewById(R.id.memorial_delete));
        // The delete asks for confirmation; the positive button carries it out.
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));

        // Two adds and one delete give three 0x54 frames; the third is the delete, with its first
        // two bytes both zero.
        List<StandInTimeBox.Frame> sent = run.box.await(0x54, 3, ConnectedMainScreen.WAIT);
        assertEquals(0, sent.get(2).payload[0]);
        assertEquals(0, sent.get(2).payload[1]);
        run.until(() -> list().getChildCount() == 1);
        // Mom was row 0, so the remaining entry must be Dad.
        assertEquals("Dad", ((MemorialDayFragment) run.shown()).getMemorialTitle(0));
        run.until(() -> run.box.received(0x53).size() >= 4);
        // Checked again after the later 0x53 frames, so their arrival must not bring the deleted
        // entry back.
        run.until(() -> list().getChildCount() == 1);
    }
}
