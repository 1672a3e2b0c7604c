/*
 * Drives PickerView with synthetic touch events and ColorSelectBar through its progress, under
 * Robolectric with a plain Application. Each picker reports to the shared list picked, which
 * records every onSelect callback in order, so a test can compare all its selections at once.
 * JUnit makes a fresh instance for every test method, so the list starts empty in each one.
 */
package com.renrelio.Timebox.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The time pickers and the colour bar of the alarm, memorial, planner and light screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    /**
     * Entries look like "text|am_pm". Concatenating a null am_pm gives "null", which the expected
     * lists rely on.
     */
    private final List<String> picked = new ArrayList<>();

    /** A 100 x 250 wheel: five rows of 50 px. */
    private PickerView picker(List<String> data, boolean split) {
        PickerView pv = new PickerView(RuntimeEnvironment.getApplication());
        // The raw ints count as MeasureSpecs of mode UNSPECIFIED, and layout then fixes the 100 x
        // 250 bounds that touches are measured against.
        pv.measure(100, 250);
        pv.layout(0, 0, 100, 250);
        pv.setData(data);
        // The split flag is passed together with the listener.
        pv.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text, String am_pm_param) {
                picked.add(text + "|" + am_pm_param);
            }
        }, split);
        return pv;
    }

    private static void drag(PickerView pv, float dy) {
        // Down at the centre, one move by dy, then up at the same spot, 10 ms apart. A negative dy
        // drags upward.
        long t = SystemClock.uptimeMillis();
        pv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 125, 0));
        pv.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 125 + dy, 0));
        pv.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 125 + dy, 0));
    }

    @Test
    public void pickerRunsRoundBothWaysAndReportsOnlyChanges() {
        PickerView pv = picker(Arrays.asList("00", "01", "02", "23"), false);
        // setSelected reports nothing; the first entry comes from the drag.
        pv.setSelected("23");
        drag(pv, -30);          // up past half a row: the next label, after the last the first
        drag(pv, 30);           // down: back before the first
        drag(pv, 10);           // less than half a row: stays, nothing reported
        pv.setSelected("99");   // not a label: ignored
        // Still at "23", so 30 px down (more than half of a 50 px row) reaches the label before
        // it, "02".
        drag(pv, 30);
        assertEquals(Arrays.asList("00|null", "23|null", "02|null"), picked);
    }

    @Test
    public void twelveHourPickerReportsHourAndHalfOfDaySeparately() {
        // Each label joins hour and half of day with a comma. With split set, the listener gets
        // "01" and "PM" apart.
        PickerView pv = picker(Arrays.asList("11,AM", "12,AM", "01,PM"), true);
        pv.setSelected("12,AM");
        // 60 px is 1.2 rows of 50 px, so exactly one step.
        drag(pv, -60);          // more than a row, less than one and a half: the next label
        assertEquals(Arrays.asList("01|PM"), picked);
    }

    @Test
    public void colourBarFindsTheProgressOfAColour() {
        ColorSelectBar bar = new ColorSelectBar(RuntimeEnvironment.getApplication());
        // Orange lies between the pure hues, so it checks interpolation and not only the end
        // points.
        for (int rgb : new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.rgb(255, 128, 0)}) {
            // matchingColor gives a float progress, which is rounded before use; the 3-level
            // tolerance per channel allows for that rounding.
            bar.setProgress(Math.round(bar.matchingColor(rgb)));
            int c = bar.getColor();
            assertTrue(Math.abs(Color.red(c) - Color.red(rgb)) <= 3
                    && Math.abs(Color.green(c) - Color.green(rgb)) <= 3
                    && Math.abs(Color.blue(c) - Color.blue(rgb)) <= 3);
        }
    }
}
