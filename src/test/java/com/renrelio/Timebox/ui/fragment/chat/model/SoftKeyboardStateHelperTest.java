/*
 * Calls SoftKeyboardStateHelper.update directly with a pair of heights, skipping real layout
 * passes. A recording listener checks that the helper reports only the moments the keyboard opens
 * and closes, not every height change while it stays in one state.
 */
package com.renrelio.Timebox.ui.fragment.chat.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chat screen hears of the keyboard once per opening and once per closing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoftKeyboardStateHelperTest {

    @Test
    public void opensAndClosesAreReportedOnceEach() {
        // A plain View is enough here because the test feeds update itself instead of relying on
        // layout callbacks.
        SoftKeyboardStateHelper helper = new SoftKeyboardStateHelper(new View(RuntimeEnvironment.getApplication()));
        // Records events in order so the check can catch an event that is missing, repeated or out
        // of place.
        final List<String> heard = new ArrayList<>();
        helper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                heard.add("open " + keyboardHeightInPx);
            }

            @Override
            public void onSoftKeyboardClosed() {
                heard.add("closed");
            }
        });
        // a status bar alone is no keyboard
        helper.update(1000, 950);
        // A 400 px gap reports opened once; the height passed on is the first number minus the
        // second.
        helper.update(1000, 600);
        // The gap grows to 420 while the keyboard is already open, so nothing new is reported.
        helper.update(1000, 580);
        // The gap falls back to 50, a status bar's worth, so closed is reported.
        helper.update(1000, 950);
        // Already closed, so a gap of 0 reports nothing more.
        helper.update(1000, 1000);
        assertEquals(Arrays.asList("open 400", "closed"), heard);
    }
}
