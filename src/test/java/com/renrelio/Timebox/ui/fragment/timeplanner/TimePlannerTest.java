/*
 * Tests the day planner against StandInTimeBox, reached from the home screen of
 * ConnectedMainScreen, with the built-in plans stored first. Robolectric only records started
 * activities, so each editor is built by hand from the intent the screen before it started. One
 * test checks that an item added to a plan closed without saving is gone from the next empty plan.
 * The other adds timed items with pictures, has an overlapping item refused, names and saves the
 * plan, then reads the frames the device got, and finally switches the plan off. Both tests close
 * the link afterwards.
 */
package com.renrelio.Timebox.ui.fragment.timeplanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.PlannerMainAdapter;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.activity.CurrencyPlannerActivity;
import com.renrelio.Timebox.ui.fragment.timeplanner.model.SqlModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** A new plan of two items made from the home screen, sent to the stand-in device and switched off. */
@RunWith(NativeOnceRunner.class)
public class TimePlannerTest {
    /**
     * The same deadline ConnectedMainScreen uses, for each box.await here.
     */
    private static final long WAIT = ConnectedMainScreen.WAIT;
    private ConnectedMainScreen run;

    @Before
    public void start() throws Exception {
        // Built first, since storing the plans needs its activity.
        run = new ConnectedMainScreen();
        // the built-in plans, as the start stores them
        SqlModel.initDefault(run.main);
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    private static byte[] picture(int seed) {
        // 11 x 11 pixels of three bytes each: 363 bytes.
        byte[] rgb = new byte[11 * 11 * 3];
        // Each byte is i times seed cut to a byte, e.g. seed 5 at i = 60 gives 300, stored as 44,
        // so pictures with different seeds differ.
        for (int i = 0; i < rgb.length; i++) rgb[i] = (byte) (i * seed);
        return rgb;
    }

    private void setTime(Activity editor, int view, int hour) throws InterruptedException {
        run.click(editor.findViewById(view));
        // The latest dialog is the picker the click opened.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so an hour fully fixes the time.
        picker.updateTime(hour, 0);
        // The positive button hands the set time back to the editor.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anItemSavedInAPlanLeftUnsavedIsNotInTheNextNewPlan() throws Exception {
        run.click(R.id.tvPlanner);
        run.click(((RecyclerView) run.main.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        run.click(((RecyclerView) run.main.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        // The editor is built from the intent the plan list started.
        Activity editor = Robolectric.buildActivity(CurrencyPlannerActivity.class,
                shadowOf(run.main).getNextStartedActivity()).setup().get();
        ConnectedMainScreen.idle();
        run.click(editor.findViewById(R.id.image_base_add));
        // The editor's plus added at least one item.
        assertTrue(((RecyclerView) editor.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // the plan is closed unsaved; the plan list's "add new" opens an empty plan
        run.click(editor.findViewById(R.id.image_base_back));
        // Position 3 of the plan list is the entry that opens an empty plan.
        run.click(((RecyclerView) editor.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(3).itemView);
        // No item is left over from the plan that was closed.
        assertEquals(0, ((RecyclerView) editor.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The item editor that the plus of the shown list opens; the item is stored with the tick. */
    private Activity addItem(Activity list, String title, int from, int to, byte[] rgb) throws InterruptedException {
        // The plus starts a new CurrencyPlannerActivity, built from its intent below.
        run.click(list.findViewById(R.id.image_base_add));
        Activity editor = Robolectric.buildActivity(CurrencyPlannerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ConnectedMainScreen.idle();
        ((EditText) editor.findViewById(R.id.title)).setText(title);
        // the picture, as the gallery's picker for the planner hands it back
        DesignData design = new DesignData();
        // Sent as a sticky event, so a subscriber that registers later still receives it.
        design.data = rgb;
        design.width = 11;
        design.height = 11;
        EventBus.getDefault().postSticky(design);
        // Start and end are set after the picture, each through its own picker.
        setTime(editor, R.id.time_start, from);
        setTime(editor, R.id.time_end, to);
        // The tick stores the item; the editor is returned so the next item starts from it.
        run.click(editor.findViewById(R.id.image_base_add));
        return editor;
    }

    private static byte[] head(List<StandInTimeBox.Frame> frames, int i) {
        // The first 11 bytes of a frame are its header; the picture follows.
        return Arrays.copyOf(frames.get(i).payload, 11);
    }

    @Test
    public void newPlanOfTwoItemsIsSentToTheDeviceAndSwitchedOff() throws Exception {
        run.click(R.id.tvPlanner);
        RecyclerView plans = (RecyclerView) run.main.findViewById(R.id.recyclerView);
        // Four rows after initDefault; position 3 opens a new daily plan.
        assertEquals(4, plans.getAdapter().getItemCount());
        run.click(plans.findViewHolderForAdapterPosition(3).itemView);
        assertTrue(run.shown() instanceof DailyPlannerkFragment);

        Activity first = addItem(run.main, "Read", 9, 10, picture(3));
        Activity second = addItem(first, "Walk", 10, 11, picture(5));
        // an item that covers both is refused and not stored: the plan still sends two items
        Activity covering = addItem(second, "Nap", 8, 12, picture(7));
        TextView refused = ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        assertEquals(covering.getString(R.string.planner_time_overlap), refused.getText().toString());
        // The refused editor stays open.
        assertFalse(covering.isFinishing());
        // a delete that is cancelled keeps the item
        ((RecyclerView) second.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));

        // ok asks for the plan's name, and the positive button saves the plan.
        run.click(second.findViewById(R.id.ok));
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.txt_edit).setText("Weekday");
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));

        // items, item, from hh mm, to hh mm, total time (2), sound on, display, repeat (every day); the picture
        List<StandInTimeBox.Frame> sent = run.box.await(0x56, 2, WAIT);
        assertEquals(2, sent.size());
        // Item 0, "Read": two items, index 0, 9:00 to 10:00.
        assertArrayEquals(new byte[]{2, 0, 9, 0, 10, 0, 0, 0, 1, 0, 0x7f}, head(sent, 0));
        // Item 1, "Walk": index 1, 10:00 to 11:00.
        assertArrayEquals(new byte[]{2, 1, 10, 0, 11, 0, 0, 0, 1, 0, 0x7f}, head(sent, 1));
        // Bytes 11 to 373 of the second frame are picture(5), all 363 bytes.
        assertArrayEquals(picture(5), Arrays.copyOfRange(sent.get(1).payload, 11, 11 + 363));

        // the plan list again, with the new plan, and the device's planner on
        final RecyclerView saved = (RecyclerView) second.findViewById(R.id.recyclerView);
        // The saved plan appears at position 3 under its name.
        assertEquals("Weekday", ((PlannerMainAdapter.ViewHolder) saved.findViewHolderForAdapterPosition(3)).title.getText().toString());
        // The switch is polled, since it turns on only after the device's reply.
        run.until(() -> ((CompoundButton) second.findViewById(R.id.switchBut)).isChecked());

        run.click(second.findViewById(R.id.switchBut));
        // await returns every 0x57 frame so far; the third, from this click, carries 1.
        assertArrayEquals(new byte[]{1}, run.box.await(0x57, 3, WAIT).get(2).payload);
        assertFalse(second.findViewById(R.id.switchBut).isEnabled());
    }
}
