/*
 * Checks the app-update offer and the device firmware update against a StandInServer on which
 * StandInUpdates publishes versions, with a StandInTimeBox paired. Each test starts a fresh server
 * and device, enters as guest through `start`, and then waits with `until`. `until` polls a
 * Callable with real sleeps and main-looper runs until its result is neither null nor FALSE, and
 * returns that result. `connectAt` publishes firmware and sets the device's version before entry,
 * then opens the device screen and searches, so the firmware check runs once the link is up.
 */
package com.renrelio.Timebox.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInServer;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.host.StandInUpdates;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;
import java.util.concurrent.Callable;

/** The app's update check and the device's firmware update, through the stand-in server. */
@RunWith(NativeOnceRunner.class)
public class UpdatesTest {
    private StandInUpdates updates;
    private StandInTimeBox box;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void servers() throws Exception {
        // Sticky events left from earlier tests would be handed to new subscribers at once and
        // could skip the flow under test.
        EventBus.getDefault().removeAllStickyEvents();
        updates = new StandInUpdates(StandInServer.start());
        box = StandInTimeBox.pair();
    }

    @After
    public void stop() {
        SPPService.getInstance().stop();
        StandInServer.stop();
    }

    /** Runs the main looper while the app's threads work, until the value is there. */
    private static <T> T until(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        T v;
        // Both null and FALSE mean keep waiting, so the same helper serves boolean conditions and
        // lookups such as `shown`.
        while ((v = value.call()) == null || Boolean.FALSE.equals(v)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return v;
    }

    private static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        // Waits in real time while still running the main looper, unlike a plain sleep.
        until(() -> System.currentTimeMillis() > end);
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void click(View view) throws Exception {
        settle(350);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the launcher to the main screen as a guest. */
    private DeviceConnectActivity start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Granted before the guest click, as the screens after it need location and storage.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(login.findViewById(R.id.login_button_guest));
        return Robolectric.buildActivity(DeviceConnectActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private static Dialog shown(String text) {
        // ShadowDialog keeps dismissed dialogs in its list, so only one still showing, whose
        // txt_msg text matches exactly, counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.txt_msg);
            if (d.isShowing() && msg != null && text.equals(msg.getText().toString())) return d;
        }
        return null;
    }

    @Test
    public void homeOffersOnlyANewerAppAndOkOpensTheStore() throws Exception {
        // Version 2 must be offered; version 1 below must not be, which bounds the check from both
        // sides.
        updates.publishApp(2);
        DeviceConnectActivity main = start();
        Dialog offer = until(() -> shown(main.getString(R.string.app_update)));
        click(offer.findViewById(R.id.btn_pos));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.renrelio.Timebox"), store.getData());

        // Dismisses the first offer so the second half cannot find it still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        updates.publishApp(1);
        DeviceConnectActivity again = start();
        // Two seconds gives the second check time to run; a null afterwards means no offer
        // appeared.
        settle(2000);
        assertNull(shown(again.getString(R.string.app_update)));
    }

    /** More -> item; 3 is the device screen, 6 About. */
    private static void more(DeviceConnectActivity main, int item) throws Exception {
        click(main.findViewById(R.id.more));
        RecyclerView items = (RecyclerView) main.findViewById(R.id.recycl_more_item);
        click(items.getChildAt(item).findViewById(R.id.layout_more_item));
    }

    /** The device screen's search finds the paired device, and the app connects to it. */
    private static void search(DeviceConnectActivity main) throws Exception {
        click(main.findViewById(R.id.image_base_add));
        until(() -> SPPService.getInstance().getState() == SPPService.STATE_CONNECTED);
    }

    private DeviceConnectActivity connectAt(int deviceVersion, byte[] firmware, int serverVersion) throws Exception {
        // Publishes the firmware file at this path with the server's version.
        updates.publishFirmware("/timebox/firmware0.json", serverVersion, firmware);
        box.setFirmwareVersion(deviceVersion);
        DeviceConnectActivity main = start();
        more(main, 3);
        search(main);
        return main;
    }

    @Test
    public void olderDeviceAsksTheUserAndOnYesGetsTheWholeFileAndReportsItsNewVersion() throws Exception {
        byte[] file = new byte[1000];
        // A fixed seed gives the same 1000 bytes every run, so any lost or reordered chunk fails
        // the comparison.
        new Random(5).nextBytes(file);
        DeviceConnectActivity main = connectAt(5010, file, 5020);

        // The prompt arrives as a started UpdateDialogActivity intent, which the test then builds
        // itself.
        Intent ask = until(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(UpdateDialogActivity.class.getName(), ask.getComponent().getClassName());
        UpdateDialogActivity prompt = Robolectric.buildActivity(UpdateDialogActivity.class, ask).setup().get();
        click(prompt.findViewById(R.id.update_dialog_ok));
        // `box.firmware` stays null until the device holds a complete image, which must equal the
        // file byte for byte.
        assertArrayEquals(file, until(() -> box.firmware()));

        // the device starts again with the new firmware
        until(() -> SPPService.getInstance().getState() == SPPService.STATE_NONE);
        search(main);
        settle(3000);
        more(main, 6);
        // About shows the version the device reports after restart, 5020 instead of 5010.
        assertEquals("5020", ((TextView) main.findViewById(R.id.text_more_device_version)).getText().toString());
    }

    @Test
    public void deviceAtTheServersVersionIsOnlyTold() throws Exception {
        connectAt(5020, new byte[]{1, 2, 3}, 5020);
        // Exactly one 0x93 frame; no prompt, no 0x95 frame and no firmware follow when the
        // versions match.
        until(() -> box.received(0x93).size() == 1);
        settle(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(box.received(0x95).isEmpty());
        assertNull(box.firmware());
    }
}
