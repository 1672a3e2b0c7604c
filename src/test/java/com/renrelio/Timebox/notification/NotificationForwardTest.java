package com.renrelio.Timebox.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.ConnectedMainScreen;
import com.renrelio.Timebox.ui.fragment.more.NotificationsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Phone notifications forwarded per app: the user switches apps on in the notifications screen,
 * then Android hands each posted notification to the app's listener, which this run does as
 * Android would.
 */
@RunWith(NativeOnceRunner.class)
public class NotificationForwardTest {
    private static final long WAIT = ConnectedMainScreen.WAIT;
    private ConnectedMainScreen run;

    @Before
    public void start() throws Exception {
        run = new ConnectedMainScreen();
    }

    @After
    public void stop() throws InterruptedException {
        run.close();
    }

    /**
     * Only the package differs between the built notifications, so any difference in forwarding
     * comes from the package name alone.
     */
    private StatusBarNotification posted(String pkg) {
        Notification n = new Notification.Builder(run.main, "messages")
                .setContentTitle("Ann").setContentText("Dinner at eight?").build();
        return new StatusBarNotification(pkg, pkg, 1, null, 10123, 0, n, Process.myUserHandle(), null, 0);
    }

    @Test
    public void onlyAppsSwitchedOnReachTheDeviceEachWithItsCode() throws Exception {
        // Tapping this view must open NotificationsFragment in the main container.
        run.click(R.id.tvFamilyMark);
        assertTrue(run.shown() instanceof NotificationsFragment);
        ListView apps = (ListView) run.main.findViewById(R.id.notification_list);
        // Rows are addressed by position, so the list order is fixed: row 7 must be WhatsApp and
        // row 10 the WeChat row.
        assertEquals(run.main.getString(R.string.whatsapp),
                ((TextView) apps.getChildAt(7).findViewById(R.id.textView1)).getText().toString());
        run.click(apps.getChildAt(7).findViewById(R.id.switch_button)); // WhatsApp on
        // WeChat is switched on and then off, so its later notification shows that switching off
        // is kept.
        run.click(apps.getChildAt(10).findViewById(R.id.switch_button)); // WeChat on
        run.click(apps.getChildAt(10).findViewById(R.id.switch_button)); // and off again
        assertTrue(((CompoundButton) apps.getChildAt(7).findViewById(R.id.switch_button)).isChecked());

        AuraNotificationListenerService listener =
                Robolectric.buildService(AuraNotificationListenerService.class).create().get();
        // The WeChat, Facebook and unknown-package notifications must send nothing. Only the
        // WhatsApp one is switched on.
        listener.onNotificationPosted(posted("com.tencent.mm"));
        listener.onNotificationPosted(posted("com.facebook.katana"));
        listener.onNotificationPosted(posted("org.example.unknown"));
        listener.onNotificationPosted(posted("com.whatsapp"));

        // Exactly one 0x50 frame is expected, and its payload is WhatsApp's code 5.
        assertArrayEquals(new byte[]{5}, run.box.await(0x50, 1, WAIT).get(0).payload);
        // await returns once the first frame arrives. The pause gives any wrongly sent frame time
        // to arrive before the count is checked.
        Thread.sleep(200);
        assertEquals(1, run.box.received(0x50).size());
    }
}
