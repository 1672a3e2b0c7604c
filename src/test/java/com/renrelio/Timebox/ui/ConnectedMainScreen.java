package com.renrelio.Timebox.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * The main screen that the start leads to, with the stand-in device paired and connected as the
 * discovery receiver connects a paired TimeBox.
 */
public class ConnectedMainScreen {
    public static final long WAIT = 5000;
    public final StandInTimeBox box;
    public final ActivityController<DeviceConnectActivity> controller;
    public final DeviceConnectActivity main;

    public ConnectedMainScreen() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        box = StandInTimeBox.pair();
        SPPService.getInstance().connect(DeviceManager.getInstance().getPairedDevices().get(0));
        box.await(0xb0, 1, WAIT);
        controller = Robolectric.buildActivity(DeviceConnectActivity.class).setup();
        main = controller.get();
        idle();
    }

    public void close() throws InterruptedException {
        SPPService.getInstance().stop();
        // the old reading thread sets the state to none once more as it ends
        Thread.sleep(200);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    public void click(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
        idle();
    }

    public void click(int id) throws InterruptedException {
        click(main.findViewById(id));
    }

    public Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main thread until the device's replies have made the condition true. */
    public void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT;
        idle();
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.call());
    }
}
