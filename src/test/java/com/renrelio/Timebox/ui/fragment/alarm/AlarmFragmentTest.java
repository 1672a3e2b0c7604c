/*
 * Opens the alarm list from home on an already connected main screen, reads the three alarms the
 * device returns, then switches one and edits another. Each frame sent is checked byte for byte.
 * The payload layout is slot, on flag, hour, minute, weekday bits, mode, trigger mode, two bytes
 * of radio frequency and volume. ConnectedMainScreen holds the activity, the device and the click
 * and wait helpers; it is rebuilt before each test and closed after.
 */
package com.renrelio.Timebox.ui.fragment.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.fragment.alarm.model.Model;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The alarm list from the home screen, against the stand-in device. */
@RunWith(NativeOnceRunner.class)
public class AlarmFragmentTest {
    private ConnectedMainScreen run;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    private TextView time(int item) {
        // The time text inside an alarm item, read from the item's own R.id.time.
        return (TextView) run.main.findViewById(item).findViewById(R.id.time);
    }

    @Test
    public void showsTheDeviceAlarmsAndSendsASwitchedAndAnEditedOne() throws Exception {
        run.click(R.id.tvAlarm);
        // The third slot is filled last, so 09:00 there means the whole list loaded. Model.setTime
        // builds the expected text in the phone's clock format.
        run.until(() -> Model.setTime((byte) 9, (byte) 0).equals(time(R.id.alarm_item_3).getText().toString()));
        assertEquals(Model.setTime((byte) 7, (byte) 0), time(R.id.alarm_item_1).getText().toString());
        assertEquals(Model.setTime((byte) 8, (byte) 0), time(R.id.alarm_item_2).getText().toString());

        run.click(run.main.findViewById(R.id.alarm_item_1).findViewById(R.id.switch_button));
        // Switching slot 0 sends slot 0, on, 07:00, no weekdays and volume 8.
        assertArrayEquals(new byte[]{0, 1, 7, 0, 0, 0, 0, 0, 0, 8}, run.box.await(0x43, 1, ConnectedMainScreen.WAIT).get(0).payload);

        run.click(R.id.alarm_item_2);
        assertTrue(run.shown() instanceof AddAlarmFragment);
        RecyclerView week = (RecyclerView) run.main.findViewById(R.id.weekList);
        // The week list's first row is Monday; as bit 1 of the week byte, it makes the 2 in the
        // saved frame.
        run.click(week.getChildAt(0)); // Monday
        run.click(R.id.image_base_add);
        // The saved slot 1 frame: on, 08:00, week byte 2 and volume 8, with the other fields 0.
        assertArrayEquals(new byte[]{1, 1, 8, 0, 2, 0, 0, 0, 0, 8}, run.box.await(0x43, 2, ConnectedMainScreen.WAIT).get(1).payload);

        assertTrue(run.shown() instanceof AlarmFragment);
        // A second 0x42 request means the list was fetched again after saving; slot 1 must then
        // read as on and be shown.
        run.until(() -> run.box.received(0x42).size() == 2);
        run.until(() -> ((AlarmFragment) run.shown()).getAlarmGetInfo() != null
                && ((AlarmFragment) run.shown()).getAlarmGetInfo().on_off[1]);
        assertEquals(View.VISIBLE, run.main.findViewById(R.id.alarm_item_2).getVisibility());
    }
}
