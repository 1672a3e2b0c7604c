/*
 * Checks the alarm Model's encodings without any UI. The tests cover the ten-byte slot frame and
 * its read-back through AlarmSppHandle, the mapping between week bits and a Monday-first array,
 * the animation frame commands, the time text for 12- and 24-hour clocks, and the one animation
 * name stored per slot in the xUtils database. The frame tests compare Model output with
 * SppDecodeHolder.encodeCmd on hand-written payloads, so the byte order is fixed by the test.
 */
package com.renrelio.Timebox.ui.fragment.alarm.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.bean.AlarmSaveImgBean;
import com.renrelio.Timebox.bluetooth.LinkTestApplication;
import com.renrelio.Timebox.bluetooth.SppDecodeHolder;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.bluetooth.alarm.AlarmGetInfo;
import com.renrelio.Timebox.bluetooth.alarm.AlarmSetInfo;
import com.renrelio.Timebox.bluetooth.alarm.AlarmSppHandle;
import com.renrelio.Timebox.sqlite.AnimationData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.xutils.x;

import java.util.List;

/** The alarm Model's commands, weekday mapping, time text and the slot's saved animation name. */
@RunWith(NativeOnceRunner.class)
@Config(application = LinkTestApplication.class)
public class AlarmModelTest {

    /**
     * Builds a slot with fixed time, week, mode, trigger and volume, so only the index, the on
     * flag and the frequency vary between cases.
     */
    private static AlarmSetInfo slot(int index, boolean on, float freq) {
        AlarmSetInfo info = new AlarmSetInfo();
        info.alarm_idnex = (byte) index;
        info.on_off = on;
        info.hour = 7;
        info.minuter = 5;
        info.week = 0x41;
        info.mode = 3;
        info.trigger_mode = 5;
        info.fm_freq = freq;
        info.volume = 9;
        return info;
    }

    @Test
    public void aSlotIsSentInTheLayoutTheDeviceReadsBack() {
        // 101.1 becomes 1011 tenths, sent as 11 (1011 % 100) and then 10 (1011 / 100); the bytes
        // before and after are the slot's fields in order.
        byte[] on = {0, 1, 7, 5, 0x41, 3, 5, 11, 10, 9};
        assertArrayEquals(SppDecodeHolder.encodeCmd(SppProc.CMD_TYPE.SPP_SET_ALARM_TIME_SCENE, on),
                Model.getAlarmCmd(slot(0, true, 101.1f)));
        // Likewise 87.5 gives 875 tenths, sent as 75 then 8.
        byte[] off = {2, 0, 7, 5, 0x41, 3, 5, 75, 8, 9};
        assertArrayEquals(SppDecodeHolder.encodeCmd(SppProc.CMD_TYPE.SPP_SET_ALARM_TIME_SCENE, off),
                Model.getAlarmCmd(slot(2, false, 87.5f)));

        // the same ten bytes per slot, read back as the device's reply is read
        byte[] reply = new byte[30];
        System.arraycopy(on, 0, reply, 0, 10);
        System.arraycopy(off, 0, reply, 10, 10);
        System.arraycopy(off, 0, reply, 20, 10);
        // The handler posts its result as a sticky AlarmGetInfo, which is read back without a
        // subscriber.
        AlarmSppHandle.HandleGetInfo(reply);
        AlarmGetInfo back = EventBus.getDefault().getStickyEvent(AlarmGetInfo.class);
        assertTrue(back.on_off[0]);
        assertEquals(101.1f, back.fm_freq[0], 0.001f);
        assertEquals(87.5f, back.fm_freq[1], 0.001f);
        // The reply's slot 1 still carries index byte 2, yet the rebuilt frame matches slot(1,
        // ...), so the index comes from the argument rather than the reply.
        assertArrayEquals(Model.getAlarmCmd(slot(1, false, 87.5f)), Model.getAlarmCmd(Model.getSetInfo(back, 1)));
    }

    @Test
    public void weekdayFlagsRunMondayToSundayAndMapBack() {
        // bit 0 is Sunday, bit 1 Monday
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0, 0, 1}, Model.getByteArray((byte) 3));
        // 0x40 is bit 6, Saturday, which sits at array index 5.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 0, 1, 0}, Model.getByteArray((byte) 0x40));
        // Every seven-bit value survives the round trip, so the two mappings are exact inverses.
        for (int week = 0; week < 128; week++) {
            assertEquals(week, Model.getWeekByte(Model.getByteArray((byte) week)));
        }
    }

    @Test
    public void animationFramesSkipEmptyOnesAndDefaultTheDelay() {
        AnimationData data = new AnimationData();
        data.aniSet.set(0, new byte[]{10, 11, 12});
        data.aniSet.set(3, new byte[]{20, 21, 22});
        // Frames 1 and 2 are left empty and produce no command, leaving commands for frames 0 and
        // 3 only.
        List<byte[]> cmds = Model.getAnimationCmds((byte) 1, data);
        assertEquals(2, cmds.size());
        // 0xe8 then 3 is 1000 with the low byte first, which the test's name ties to the default
        // delay; the frame's own bytes follow.
        assertArrayEquals(SppDecodeHolder.encodeCmd(SppProc.CMD_TYPE.SPP_SET_ALARM_TIME_GIF,
                new byte[]{1, 2, 1, (byte) 0xe8, 3, 20, 21, 22}), cmds.get(1));
    }

    @Test
    public void timeTextFollowsThePhonesClockFormat() {
        ShadowSettings.set24HourTimeFormat(false);
        // On a 12-hour clock, hour 0 reads 12 and 12 stays 12. 13 becomes 01, and the text carries
        // no AM or PM.
        assertEquals("12:05", Model.setTime((byte) 0, (byte) 5).toString());
        assertEquals("12:30", Model.setTime((byte) 12, (byte) 30).toString());
        assertEquals("01:07", Model.setTime((byte) 13, (byte) 7).toString());
        ShadowSettings.set24HourTimeFormat(true);
        assertEquals("13:07", Model.setTime((byte) 13, (byte) 7).toString());
    }

    @Test
    public void savingWithAnAnimationKeepsOneNamePerSlot() throws Exception {
        // xUtils must be initialised before `addAlarm` or the test can open its database.
        x.Ext.init(RuntimeEnvironment.getApplication());
        AnimationData first = new AnimationData();
        first.name = "sun";
        first.aniSet.set(0, new byte[363]);
        // Monday to Friday in the array encode as bits 1 to 5, 0x3e, as `info.week` later shows.
        Model.addAlarm(slot(1, true, 87.5f), first, new byte[]{1, 1, 1, 1, 1, 0, 0});
        AnimationData second = new AnimationData();
        second.name = "moon";
        second.aniSet.set(0, new byte[363]);
        AlarmSetInfo info = slot(1, true, 87.5f);
        Model.addAlarm(info, second, new byte[]{1, 1, 1, 1, 1, 0, 0});
        // A slot saved with no animation adds no row, which the single-row count below relies on.
        Model.addAlarm(slot(2, true, 87.5f), null, new byte[7]);

        assertEquals(0x3e, info.week);
        // Opens the database as named and versioned here to read the rows `addAlarm` wrote.
        List<AlarmSaveImgBean> rows = x.getDb(new org.xutils.DbManager.DaoConfig().setDbName("dibot_db").setDbVersion(2))
                .selector(AlarmSaveImgBean.class).findAll();
        // Slot 1 was saved twice; only the second name, "moon", remains.
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getIndex());
        assertEquals("moon", rows.get(0).getName());
    }
}
