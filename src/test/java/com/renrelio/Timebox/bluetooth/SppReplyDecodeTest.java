/*
 * Feeds raw reply bytes to the alarm and FM decoders and reads back the sticky events they post.
 * It checks how a reply's bytes land in the event fields that the screens read. The default
 * EventBus is shared, so a sticky event from an earlier test stays until it is removed.
 */
package com.renrelio.Timebox.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renrelio.Timebox.bluetooth.alarm.AlarmGetInfo;
import com.renrelio.Timebox.bluetooth.alarm.AlarmSppHandle;
import com.renrelio.Timebox.event.fm.FmList;
import com.renrelio.Timebox.event.fm.FmSppHandle;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Device replies decoded into the events that the screens read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SppReplyDecodeTest {

    @Test
    public void alarmReplyFillsThreeSlots() {
        byte[] data = new byte[30];
        // slot 1: on, 7:30, frequency 100.5 (5 + 10 * 100) / 10, volume 12
        byte[] slot = {0, 1, 7, 30, 0x1f, 1, 1, 5, 10, 12};
        // The slot goes into bytes 10 to 19 of the 30-byte reply. The asserts read it back as
        // index 1. Bytes 0 to 9 stay zero, which is why slot 0 reads as off.
        System.arraycopy(slot, 0, data, 10, 10);
        AlarmSppHandle.HandleGetInfo(data);
        // HandleGetInfo reports through a sticky event rather than a return value, so the result
        // is read from the bus without registering a subscriber.
        AlarmGetInfo info = EventBus.getDefault().getStickyEvent(AlarmGetInfo.class);
        assertFalse(info.on_off[0]);
        assertTrue(info.on_off[1]);
        assertEquals(7, info.hour[1]);
        assertEquals(30, info.minuter[1]);
        assertEquals(100.5f, info.fm_freq[1], 0.001f);
        assertEquals(12, info.volume[1]);
    }

    @Test
    public void fmChannelListIsPostedOnlyAfterItsLastPacket() {
        // Clears any list left by an earlier run, so the null check below shows that nothing was
        // posted after the first packet alone.
        EventBus.getDefault().removeStickyEvent(FmList.class);
        // two packets of one channel each: 87.5 (fav) and 108.0
        FmSppHandle.FmGetAllFreqHandle(new byte[]{2, 1, 1, 1, 75, 8});
        assertEquals(null, EventBus.getDefault().getStickyEvent(FmList.class));
        // The first packet's channel must still be held when this second packet arrives, because
        // the posted list has both channels in packet order.
        FmSppHandle.FmGetAllFreqHandle(new byte[]{2, 2, 1, 0, 80, 10});
        FmList list = EventBus.getDefault().getStickyEvent(FmList.class);
        assertEquals(2, list.count);
        assertTrue(list.list.get(0).fav);
        assertEquals(87.5f, list.list.get(0).number, 0.001f);
        assertEquals(108.0f, list.list.get(1).number, 0.001f);
    }
}
