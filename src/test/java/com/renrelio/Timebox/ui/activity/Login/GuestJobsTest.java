/*
 * Drives the app under Robolectric from the launch intent, through the guest button, into
 * DeviceConnectActivity, and checks what the main screen then does with pictures, the paired
 * device, sounds, songs and a crash. Before each test the RxJava computation scheduler is swapped
 * for one TestScheduler, so Rx timers move only when a test advances it; the hook and the
 * Bluetooth link are both undone after each test. The helpers idle, click and until pump the main
 * looper while the app's own threads run. Each test begins with guestEntry, and deviceScreen must
 * follow it, since it clicks through the activity that guestEntry returns.
 */
package com.renrelio.Timebox.ui.activity.Login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.Crashbean;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.musicplayer.MusicRetrieverTest;
import com.renrelio.Timebox.service.ForeverService;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.fragment.light.SixFragment;
import com.renrelio.Timebox.ui.fragment.more.DeviceFragment;
import com.renrelio.Timebox.ui.fragment.music.MusicFragment;
import com.renrelio.Timebox.ui.fragment.home.DiscoveryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Jobs from the start (launcher, guest entry) that run on the host's services, pictures, device
 * scan and links, sounds and crash handling. LoginActivity's splash is shown only on a process's
 * first entry, which AppStartTest checks; these tests run in a sandbox of their own (native graphics).
 */
@RunWith(NativeOnceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestJobsTest {
    /**
     * Deadline in milliseconds for until and for each box.await in these tests.
     */
    private static final long WAIT = 8000;

    /**
     * Time on this scheduler stands still until advanceTimeBy is called, so a delay the app
     * schedules on the computation scheduler fires only when the test chooses.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void controlRxClock() {
        // Every request for the computation scheduler gets the test clock; the hook is set before
        // each test, so work the launch schedules already lands on it.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void resetRxClock() {
        // Puts back the real schedulers so later tests in the same process are not left on this
        // clock.
        RxJavaHooks.reset();
    }

    private LoginActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The same intent the launcher sends, so LoginActivity starts as it would from the home
        // screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private void idle() {
        // Runs the tasks already due on the paused main looper; delayed ones wait until the
        // looper's clock reaches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private void click(View view) {
        try {
            // 350 ms clears xUtils' 300 ms window; an interrupt is ignored, so the click still
            // happens.
            Thread.sleep(350);
        } catch (InterruptedException ignored) {
        }
        view.performClick();
        // Lets the work the click posted, such as fragment transactions, finish before the caller
        // looks at the screen.
        idle();
    }

    private Fragment shown(DeviceConnectActivity main) {
        // The fragment in the main container, which is the screen of the selected tab.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until the condition holds, while the app's threads work. */
    private void until(Callable<Boolean> condition) throws Exception {
        // Fixed once, so the whole wait is bounded by WAIT however many loops it takes.
        long end = System.currentTimeMillis() + WAIT;
        idle();
        while (!condition.call()) {
            // A condition already true on entry passes at once; otherwise the test fails with
            // "timed out" once WAIT has gone by.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep gives background threads, such as the Bluetooth reader and the
            // picture loader, time to post their results.
            Thread.sleep(20);
            idle();
        }
    }

    /** From the launcher, the splash and the guest button to the main screen. */
    private DeviceConnectActivity guestEntry() {
        LoginActivity login = launch();
        // One second on the test clock fires the timers the login screen scheduled within that
        // time.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        // Granted before the click, so permission checks on the way to the main screen pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(login.findViewById(R.id.login_button_guest));
        // Robolectric only records the started intent, so the main activity is built from it here.
        DeviceConnectActivity main = Robolectric.buildActivity(DeviceConnectActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    /** More -> Device: the device screen. */
    private DeviceFragment deviceScreen(DeviceConnectActivity main) {
        // Row 3 of the More list is the Device entry; this needs the rows laid out after the
        // click.
        click(main.findViewById(R.id.more));
        RecyclerView items = (RecyclerView) main.findViewById(R.id.recycl_more_item);
        click(items.getChildAt(3).findViewById(R.id.layout_more_item));
        return (DeviceFragment) shown(main);
    }

    private List<String> listed(DeviceFragment screen) {
        // Rows are built through the adapter with no view to reuse, so they are read even when not
        // on screen.
        ListView list = (ListView) screen.getView().findViewById(R.id.connect_device_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each entry is the device name, a space and its state text.
            names.add(((TextView) row.findViewById(R.id.device)).getText() + " "
                    + ((TextView) row.findViewById(R.id.device_state)).getText());
        }
        return names;
    }

    private boolean connected(DeviceFragment screen) {
        View current = screen.getView().findViewById(R.id.connect_current_layout);
        // Connected means the current-device panel is shown and names StandInTimeBox.NAME.
        return current.getVisibility() == View.VISIBLE
                && StandInTimeBox.NAME.equals(((TextView) screen.getView().findViewById(R.id.connect_current_device)).getText().toString());
    }

    @After
    public void closeTheLink() {
        // Stops the link after each test so the next pairing starts with no connection.
        SPPService.getInstance().stop();
    }

    @Test
    public void discoveryTabShowsItsPictures() throws Exception {
        DeviceConnectActivity main = guestEntry();
        click(main.findViewById(R.id.discovery));
        assertTrue(shown(main) instanceof DiscoveryFragment);
        final View discovery = shown(main).getView();
        // Waits until each of the six drawee views has an image loaded.
        until(() -> {
            for (int id : new int[]{R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4, R.id.img_6, R.id.img_7}) {
                if (!((SimpleDraweeView) discovery.findViewById(id)).getHierarchy().hasImage()) return false;
            }
            return true;
        });
    }

    @Test
    public void deviceIsFoundConnectedDisconnectedConnectedAgainAndALostLinkShowsOnHome() throws Exception {
        // Paired before the app starts, so the search finds it.
        StandInTimeBox box = StandInTimeBox.pair();
        DeviceConnectActivity main = guestEntry();
        final DeviceFragment screen = deviceScreen(main);

        // the search finds the paired TimeBox, and the app connects to it by itself
        click(main.findViewById(R.id.image_base_add));
        // The connection is made off the main thread, so the panel is polled.
        until(() -> connected(screen));
        // await returns all frames of kind 0x18 received so far: one after the first connection.
        assertEquals(1, box.await(0x18, 1, WAIT).size());

        click(screen.getView().findViewById(R.id.connect_current_layout));
        // Tapping the current device opens a dialog; its positive button disconnects.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.connect_current_layout).getVisibility());
        String unconnected = main.getString(R.string.unconnected);
        assertEquals(Collections.singletonList("TimeBox " + unconnected), listed(screen));

        // a user's disconnect is kept: a new search lists the device and leaves it unconnected
        click(main.findViewById(R.id.image_base_add));
        assertEquals(Collections.singletonList("TimeBox " + unconnected), listed(screen));
        // STATE_NONE shows the search did not reconnect on its own.
        assertEquals(SPPService.STATE_NONE, SPPService.getInstance().getState());

        ListView list = (ListView) screen.getView().findViewById(R.id.connect_device_list);
        // A tap on row 0 (position 0, id 0) asks for the connection.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        until(() -> connected(screen));
        // The second connection brings the count of 0x18 frames to two.
        assertEquals(2, box.await(0x18, 2, WAIT).size());

        click(main.findViewById(R.id.home));
        final View home = shown(main).getView();
        // tvAlarm turns enabled once home knows the link; box.drop() cuts it from the device side,
        // and home must disable it again.
        until(() -> home.findViewById(R.id.tvAlarm).isEnabled());
        box.drop();
        until(() -> !home.findViewById(R.id.tvAlarm).isEnabled());
        assertEquals(SPPService.STATE_NONE, SPPService.getInstance().getState());
    }

    @Test
    public void soundLightMixButtonPlaysItsToneOnTheDevice() throws Exception {
        StandInTimeBox box = StandInTimeBox.pair();
        DeviceConnectActivity main = guestEntry();
        final DeviceFragment screen = deviceScreen(main);
        click(main.findViewById(R.id.image_base_add));
        until(() -> connected(screen));

        click(main.findViewById(R.id.light));
        // The light tab waits until the application holds the light info before paging.
        until(() -> GlobalApplication.getInstance().getLightInfo() != null);
        ViewPager pages = (ViewPager) main.findViewById(R.id.pager);
        // Page 4 is the sound-light page.
        pages.setCurrentItem(4);
        idle();
        Fragment soundLight = ((FragmentPagerAdapter) pages.getAdapter()).getItem(4);
        assertTrue(soundLight instanceof SixFragment);
        click(soundLight.getView().findViewById(R.id.btn_mix_1));
        // The first 0x6a frame, sent by the mix button, carries 0.
        assertArrayEquals(new byte[]{0}, box.await(0x6a, 1, WAIT).get(0).payload);
        // once the tone has played (300 ms), the device leaves mix mode
        shadowOf(Looper.getMainLooper()).idleFor(400, TimeUnit.MILLISECONDS);
        // The second 0x6a frame carries 0xff, which a signed byte reads as -1.
        assertArrayEquals(new byte[]{-1}, box.await(0x6a, 2, WAIT).get(1).payload);
    }

    @Test
    public void musicScreenPlaysASongFromThePhoneThroughTheMusicService() throws Exception {
        // MediaStore queries reach MusicRetrieverTest.Songs, which lists the songs.
        Robolectric.setupContentProvider(MusicRetrieverTest.Songs.class, MediaStore.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        for (long id : new long[]{7, 9}) {
            // Songs 7 and 9 get a 180000 ms length and no preparation delay, so ShadowMediaPlayer
            // can play them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)),
                    new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        DeviceConnectActivity main = guestEntry();
        // the scans for songs still run when the list opens
        List<Runnable> scans = new ArrayList<>();
        // AsyncTasks are held in scans, not run, so they are still pending when the list opens.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        click(main.findViewById(R.id.tvMusicPlay));
        assertTrue(shown(main) instanceof MusicFragment);
        click(main.findViewById(R.id.music_playList));
        final ListView songs = (ListView) main.findViewById(R.id.listview_musiclist);
        // Restores the normal executor before the held scans are run on this thread.
        ShadowPausedAsyncTask.reset();
        for (Runnable scan : scans) scan.run();
        until(() -> songs.getAdapter().getCount() == 2);
        // Position 1 is the second song, whose title is checked at the end.
        songs.performItemClick(songs.getAdapter().getView(1, null, songs), 1, 1);
        idle();

        click(main.findViewById(R.id.home));
        click(main.findViewById(R.id.tvMusicPlay));
        // The pause button is shown only while a song plays.
        until(() -> main.findViewById(R.id.pause).getVisibility() == View.VISIBLE);
        assertEquals("Second", ((TextView) main.findViewById(R.id.tvNormal)).getText().toString());
    }

    @Test
    public void aBackgroundCrashIsMailedAndFailsTheRunThatCausedIt() throws Exception {
        guestEntry();
        // The exception is uncaught on this thread, so the app's crash handling takes it.
        Thread worker = new Thread(() -> {
            throw new IllegalArgumentException("broken on a worker");
        });
        worker.start();
        // Joined first, so the handler has run before the looper is idled.
        worker.join();
        try {
            // The crash is expected to come back on the main looper as an IllegalStateException
            // with the worker's exception as its cause.
            idle();
            fail("the crash did not end the run");
        } catch (IllegalStateException crash) {
            assertEquals("broken on a worker", crash.getCause().getMessage());
        }
        Intent report;
        // Skips other started services until the ForeverService intent; if there is none, report
        // ends null and the next line fails the test.
        do {
            report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (report != null && !ForeverService.class.getName().equals(report.getComponent().getClassName()));
        // The report travels as a Crashbean extra whose text holds the message.
        Crashbean crash = (Crashbean) report.getSerializableExtra("CRASH_OBJECT_NAME");
        assertTrue(crash.getSb().toString().contains("broken on a worker"));
    }
}
