package com.renrelio.Timebox.presenter;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.LinkTestApplication;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInTimeBox;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** The FM screen's frequency steps reach the device. */
@RunWith(NativeOnceRunner.class)
@Config(application = LinkTestApplication.class)
public class FMPresenterTest {

    @After
    public void disconnect() throws InterruptedException {
        // Stops the shared link after each test. The pause lets the old reading thread finish
        // before the next test connects.
        SPPService.getInstance().stop();
        Thread.sleep(200);
    }

    @Test
    public void steppingTheFrequencyTunesTheDevice() throws Exception {
        // Sticky events from earlier tests could otherwise reach the presenter.
        EventBus.getDefault().removeAllStickyEvents();
        StandInTimeBox box = StandInTimeBox.pair();
        BluetoothDevice paired = DeviceManager.getInstance().getPairedDevices().get(0);
        SPPService.getInstance().connect(paired);
        // Waiting for the first 0xb0 frame ensures the link is up before the tune command is sent.
        box.await(0xb0, 1, 5000);

        new FMPresenter().sendFmHz(101.1);
        List<StandInTimeBox.Frame> tuned = box.await(0x61, 1, 5000);
        byte[] freq = tuned.get(0).payload;
        // The frequency is read as byte 0 plus 100 times byte 1. A value of 101.1 must give 1011
        // tenths.
        assertEquals(1011, (freq[0] & 0xff) + (freq[1] & 0xff) * 100);
    }
}
