/*
 * Runs the app's Bluetooth link end to end against StandInTimeBox, under NativeOnceRunner and
 * LinkTestApplication. @Before pairs the box, connects to the first paired device and waits for
 * its first 0xb0 frame; @After stops the service. Commands go out through SPPService.write or the
 * app's models, and the box records what it receives by command byte. Replies come back as sticky
 * EventBus events, which the tests poll with await.
 */
package com.renrelio.Timebox.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.biz.FMBiz;
import com.renrelio.Timebox.biz.FMChannelBiz;
import com.renrelio.Timebox.event.DeviceTempEvent;
import com.renrelio.Timebox.event.fm.FmInfo;
import com.renrelio.Timebox.event.fm.FmList;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.ui.fragment.animation.model.AnimationModel;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.MemorialGetInfo;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.SendModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** The app's link to the device, run against the stand-in device. */
@RunWith(NativeOnceRunner.class)
@Config(application = LinkTestApplication.class)
public class DeviceLinkTest {
    /**
     * One timeout in milliseconds is used for every wait, both the box's and the local await.
     */
    private static final long WAIT = 5000;
    private StandInTimeBox box;

    @Before
    public void connect() throws Exception {
        // The default EventBus and its sticky events outlive a test, so without this an old reply
        // could satisfy a new await at once.
        EventBus.getDefault().removeAllStickyEvents();
        // Pairing comes first, so the paired device list holds the box at index 0.
        box = StandInTimeBox.pair();
        // as the discovery receiver does for a paired TimeBox
        BluetoothDevice paired = DeviceManager.getInstance().getPairedDevices().get(0);
        SPPService.getInstance().connect(paired);
        // This blocks until the box has received one frame with command 0xb0, so the connection
        // has finished its first exchange before a test writes.
        box.await(0xb0, 1, WAIT);
    }

    @After
    public void disconnect() throws InterruptedException {
        // Stopping the singleton service leaves it free for the next test's connect.
        SPPService.getInstance().stop();
        // the old reading thread sets the state to none once more as it ends
        Thread.sleep(200);
    }

    /**
     * Polls every 20 ms until the callable gives a non-null value or WAIT has passed. On timeout
     * it returns null, so the assertion after it fails instead. A callable can return null on
     * purpose to wait for a matching value, as the FmInfo wait does.
     */
    private static <T> T await(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        T v = value.call();
        while (v == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            v = value.call();
        }
        return v;
    }

    @Test
    public void connectsSetsTheClockAndReadsTheLightBack() throws Exception {
        assertEquals(SPPService.STATE_CONNECTED, SPPService.getInstance().getState());
        assertEquals(StandInTimeBox.ADDRESS, DeviceManager.getInstance().getCurrentDevice().getAddress());
        byte[] clock = box.await(0x18, 1, WAIT).get(0).payload;
        // The year arrives as two bytes, low byte first: for example, bytes 0xD0 and 0x07 give
        // 0x07D0.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), clock[0] & 0xff | (clock[1] & 0xff) << 8);
        // Connecting sends the 0xb0 frame exactly once.
        assertEquals(1, box.received(0xb0).size());

        SPPService.getInstance().write(CmdManager.setLightCmd(SppProc.LIGHT_MODE.SOUND_LIGHT, (byte) 2,
                (byte) 10, (byte) 20, (byte) 30, (byte) 40, (byte) 50, (byte) 60));
        SPPService.getInstance().write(CmdManager.getDeviceLightStatusCmd());
        // The values sent come back in the sticky LightInfo. SOUND_LIGHT reads back as mode 4 and
        // the 2 as music_type; 30 and 60 come back as music_top_b and music_active_b.
        LightInfo info = await(() -> EventBus.getDefault().getStickyEvent(LightInfo.class));
        assertEquals(4, info.mode);
        assertEquals(2, info.music_type);
        assertEquals(30, info.music_top_b);
        assertEquals(60, info.music_active_b);
    }

    @Test
    public void framingBytesInsideAFrameSurviveBothWays() throws Exception {
        // colour 1, 2, 3: the three bytes that mark and escape frames
        SPPService.getInstance().write(CmdManager.setLightCmd_light(SppProc.LIGHT_MODE.COLOR_LIGHT,
                (byte) 1, (byte) 2, (byte) 3, (byte) 0x55, (byte) 3));
        SPPService.getInstance().write(CmdManager.getDeviceLightStatusCmd());
        LightInfo info = await(() -> EventBus.getDefault().getStickyEvent(LightInfo.class));
        // The box records each payload after undoing the framing. This one matches the bytes given
        // and none was rejected, so the escaping done on send is undone exactly.
        assertArrayEquals(new byte[]{2, 1, 2, 3, 0x55, 3}, box.received(0x45).get(0).payload);
        assertEquals(0, box.rejected());
        // The status reply carries the same colour bytes back, so escaping on the receiving side
        // works too.
        assertEquals(1, info.light_r);
        assertEquals(2, info.light_g);
        assertEquals(3, info.light_b);
        assertEquals(3, info.three_mode_type);
    }

    @Test
    public void frequencyAndVolumeComeBackAsSent() throws Exception {
        FMBiz fm = new FMBiz();
        // Each call returns an Rx Observable, and toBlocking().single() waits for its one result,
        // so the commands go out in this order.
        fm._setCurrentChannel(100.1f).toBlocking().single();
        fm._setVol(12).toBlocking().single();
        new FMChannelBiz()._setFav(87.5f, true).toBlocking().single();
        fm._initFM().toBlocking().single();

        FmList list = await(() -> EventBus.getDefault().getStickyEvent(FmList.class));
        // An FmInfo with older values can arrive first. Returning null until volume 12 and a
        // frequency are seen keeps await polling.
        FmInfo info = await(() -> {
            FmInfo i = EventBus.getDefault().getStickyEvent(FmInfo.class);
            return i != null && i.vol == 12 && i.current_freq > 0 ? i : null;
        });
        assertEquals(100.1f, info.current_freq, 0.001f);
        // The box reports two channels: the favourite 87.5 first, then one that is not a
        // favourite.
        assertEquals(2, list.count);
        assertEquals(87.5f, list.list.get(0).number, 0.001f);
        assertTrue(list.list.get(0).fav);
        assertFalse(list.list.get(1).fav);
    }

    @Test
    public void deviceTemperatureKeepsItsLowByte() throws Exception {
        // 55 °C is 131 °F, which is above 127, so reading the reply byte as signed would give
        // -125; the test expects 131. At -5 °C it expects -5.
        box.setRoomCelsius(55);
        SPPService.getInstance().write(CmdManager.getTemSwitcherCmd(false));
        SPPService.getInstance().write(CmdManager.getDeviceTemp());
        DeviceTempEvent fahrenheit = await(() -> EventBus.getDefault().getStickyEvent(DeviceTempEvent.class));
        assertEquals(1, fahrenheit.type);
        assertEquals(131, fahrenheit.value);

        // The first reply is removed so the second await cannot return it.
        EventBus.getDefault().removeStickyEvent(DeviceTempEvent.class);
        box.setRoomCelsius(-5);
        SPPService.getInstance().write(CmdManager.getTemSwitcherCmd(true));
        SPPService.getInstance().write(CmdManager.getDeviceTemp());
        DeviceTempEvent celsius = await(() -> EventBus.getDefault().getStickyEvent(DeviceTempEvent.class));
        assertEquals(0, celsius.type);
        assertEquals(-5, celsius.value);
    }

    @Test
    public void animationReachesTheDeviceThroughTheNativeEncoder() throws Exception {
        List<byte[]> frames = new ArrayList<>();
        for (int f = 0; f < 12; f++) {
            // Twelve frames are built with a varying byte pattern. Frame 1 is empty, and the
            // device ends up with only 11 frames.
            byte[] rgb = new byte[f == 1 ? 0 : 363];
            for (int j = 0; j < rgb.length; j++) rgb[j] = (byte) (j * 7 + f * 31);
            frames.add(rgb);
        }
        // A speed of 1500 arrives at the device as 15.
        AnimationModel.sendPlayAni(1500, frames);
        // Once the 0x5c frame is in, the 0x5b pieces are counted. 11 × 182 + 1 = 2003 bytes, and
        // 2003 divided by 80, rounded up, is 26.
        box.await(0x5c, 1, WAIT);

        // 11 frames of 182 bytes and a count byte, in pieces of 80
        assertEquals(26, box.received(0x5b).size());
        assertEquals(15, box.animationSpeed());
        List<byte[]> shown = box.animation();
        assertEquals(11, shown.size());
        for (int f = 0; f < 11; f++) {
            // Shown frame 0 is sent frame 0. From 1 on, shown frame f is sent frame f + 1, which
            // skips the empty frame.
            byte[] sent = frames.get(f < 1 ? f : f + 1);
            byte[] top = new byte[363];
            // Only the top four bits of each byte reach the device: for example, 0x7B comes back
            // as 0x70.
            for (int j = 0; j < 363; j++) top[j] = (byte) (sent[j] & 0xf0);
            assertTrue("frame " + f, Arrays.equals(top, shown.get(f)));
        }
    }

    @Test
    public void memorialTitleComesBackWithoutTheFrameTail() throws Exception {
        SendModel.sendMemorialData(9, 1, 2, 14, 8, 30, 0, "Mom");
        // a character whose two bytes add up to zero (0xFF 0x01) is text, not the padding
        SendModel.sendMemorialData(8, 1, 3, 1, 9, 0, 0, "Hi\uFF01 Bo");
        // One request brings back all slots in a sticky MemorialGetInfo indexed by slot, here
        // slots 9 and 8.
        SendModel.getMemorialData();
        MemorialGetInfo info = await(() -> EventBus.getDefault().getStickyEvent(MemorialGetInfo.class));
        assertEquals("Mom", info.title_name[9]);
        assertEquals("Hi\uFF01 Bo", info.title_name[8]);
        assertTrue(info.on_off[9]);
        assertEquals(2, info.month[9]);
        assertEquals(14, info.day[9]);
    }

    @Test
    public void onlyAHardShakeShakesTheDevice() throws Exception {
        // The accelerometer is added before setShake(true), so a sensor exists when shaking is
        // switched on.
        SensorManager sensors = (SensorManager) GlobalApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        GlobalApplication.getInstance().setShake(true);

        // The first event has magnitude sqrt(g² + g²), about 1.41 g, and must send no 0x88 frame
        // within 200 ms. The second has sqrt(4g² + 4g² + g²) = 3 g and must send one with payload
        // 0.
        float g = SensorManager.GRAVITY_EARTH;
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{g, g, 0}).build());
        // The pause gives any frame sent by mistake time to reach the box before its absence is
        // asserted.
        Thread.sleep(200);
        assertEquals(0, box.received(0x88).size());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{2 * g, 2 * g, g}).build());
        assertArrayEquals(new byte[]{0}, box.await(0x88, 1, WAIT).get(0).payload);
        GlobalApplication.getInstance().setShake(false);
    }
}
