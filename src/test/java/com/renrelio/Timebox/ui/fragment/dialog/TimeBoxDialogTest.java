/*
 * Shows TimeBoxDialog on a real Robolectric activity and presses its views to pin down when it
 * closes itself. With the edit field on, an empty name keeps it open. A button with no listener
 * still closes it. A loading dialog hides its buttons and closes only through dismiss. A list item
 * runs its own callback and then closes. The `calls` list records which callbacks ran and in what
 * order.
 */
package com.renrelio.Timebox.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renrelio.Timebox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** When the dialog closes itself: the rules its 29 callers rely on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeBoxDialogTest {
    private Activity activity;
    /**
     * JUnit makes a new test instance per test, so this list starts empty in each one.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, giving the dialogs a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns a listener that only appends its name to `calls`.
     */
    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add(name);
            }
        };
    }

    @Test
    public void emptyNameKeepsEditDialogOpenAndNameClosesIt() {
        // the rename dialog of LocalImageFragment.editFileName
        final TimeBoxDialog box = new TimeBoxDialog(activity);
        // setEdit(true) adds the text field that the positive button's rule depends on.
        box.builder().setCancelable(true).setCanceledOnTouchOutside(false).setEdit(true).setMsg("name");
        // The listener reads getEditText when clicked, so it sees whatever the field holds at that
        // moment.
        box.setPositiveButton("ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("ok:" + box.getEditText());
            }
        });
        box.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.btn_pos);

        // With the field empty, the listener still runs and records "ok:", but the dialog stays
        // open.
        ok.performClick();
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.txt_edit)).setText("cat");
        // With a name typed in, the same button closes the dialog.
        ok.performClick();
        assertFalse(dialog.isShowing());
        // Both presses ran the listener, in order, so it is called whether or not the dialog
        // closes.
        assertEquals("[ok:, ok:cat]", calls.toString());
    }

    @Test
    public void buttonWithoutListenerClosesAndLoadingShowsNoButtons() {
        // The positive button is given a null listener, and pressing it must still close the
        // dialog.
        new TimeBoxDialog(activity).builder().setMsg("offline").setPositiveButton("ok", null).show();
        Dialog message = ShadowDialog.getLatestDialog();
        message.findViewById(R.id.btn_pos).performClick();
        assertFalse(message.isShowing());

        // setLoading is combined with a positive button and setCancelable(false).
        TimeBoxDialog loading = new TimeBoxDialog(activity).builder().setLoading("wait")
                .setPositiveButton("ok", record("ok")).setCancelable(false).show();
        Dialog shown = ShadowDialog.getLatestDialog();
        // In loading mode the positive button is hidden even though one was set.
        assertEquals(View.GONE, shown.findViewById(R.id.btn_pos).getVisibility());
        assertTrue(shown.isShowing());
        // dismiss is the only way shown here to close a loading dialog.
        loading.dismiss();
        assertFalse(shown.isShowing());
    }

    @Test
    public void itemRunsItsCallbackThenCloses() {
        TimeBoxDialog box = new TimeBoxDialog(activity);
        // setEdit(false) leaves out the text field for this list of items.
        box.builder().setEdit(false);
        box.addItem("edit", "", new TimeBoxDialog.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                calls.add("edit");
            }
        });
        box.addItem("delete", "", new TimeBoxDialog.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                calls.add("delete");
            }
        });
        box.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.sLayout_content);
        // There is one child view per addItem, in the order the items were added.
        assertEquals(2, items.getChildCount());
        // Child 1 is "delete"; only its callback runs, and then the dialog closes.
        items.getChildAt(1).performClick();
        assertEquals("[delete]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
