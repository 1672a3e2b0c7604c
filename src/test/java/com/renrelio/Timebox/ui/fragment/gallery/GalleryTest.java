package com.renrelio.Timebox.ui.fragment.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.sqlite.AnimationDao;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Home -> Gallery: the bundled system pictures, renaming a local animation. */
@RunWith(NativeOnceRunner.class)
public class GalleryTest {
    private static final long WAIT = 5000;
    private final TestScheduler clock = new TestScheduler();
    private DeviceConnectActivity main;

    @Before
    public void controlRxClock() {
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void resetRxClock() {
        RxJavaHooks.reset();
        SPPService.getInstance().stop();
    }

    /** The start as a guest, up to the gallery of the home screen. */
    private void openGallery() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(login.findViewById(R.id.login_button_guest));
        main = Robolectric.buildActivity(DeviceConnectActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idle();
        click(main.findViewById(R.id.tvHomeGallery));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private void click(View view) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException ignored) {
        }
        view.performClick();
        idle();
    }

    private GridView grid(int id) {
        return (GridView) main.findViewById(id);
    }

    private static void clickItem(Dialog dialog, String text) {
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.sLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        }
    }

    @Test
    public void systemTabsListTheBundledPicturesAndATapShowsItOnTheDevice() throws Exception {
        StandInTimeBox box = StandInTimeBox.pair();
        openGallery();
        // as the discovery receiver does for a paired TimeBox
        SPPService.getInstance().connect(DeviceManager.getInstance().getPairedDevices().get(0));
        box.await(0xb0, 1, WAIT);

        int[] tabs = {R.id.popular, R.id.flags, R.id.expression, R.id.noAndLetter};
        String[] names = {"Heart", "Flag", "Smile", "A"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            GridView grid = grid(R.id.locat_grid_view);
            assertEquals(1, grid.getAdapter().getCount());
            assertEquals(names[i], ((DesignData) grid.getAdapter().getItem(0)).name);
        }
        DesignData letter = (DesignData) grid(R.id.locat_grid_view).getAdapter().getItem(0);
        grid(R.id.locat_grid_view).performItemClick(null, 0, 0);
        assertArrayEquals(letter.data, box.await(0x44, 1, WAIT).get(0).payload);

        click(main.findViewById(R.id.animation));
        assertEquals("Heartbeat", ((AnimationData) grid(R.id.locat_grid_view).getAdapter().getItem(0)).name);
    }

    @Test
    public void anAnimationMayTakeADesignsNameButNotAnotherAnimations() throws Exception {
        for (String name : new String[]{"Run", "Walk"}) {
            AnimationData local = new AnimationData();
            local.name = name;
            local.zType = 1;
            AnimationDao.insert(local);
        }
        openGallery();
        click(main.findViewById(R.id.btn_local_animation));
        String[] tries = {"Walk", "Heart"};
        for (String name : tries) {
            GridView grid = grid(R.id.loca_animtation_grid_view);
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
            clickItem(ShadowDialog.getLatestDialog(), main.getString(R.string.gallery_dialog_rename));
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.txt_edit)).setText(name);
            rename.findViewById(R.id.btn_pos).performClick();
            Thread.sleep(300);
            idle();
        }
        assertEquals(main.getString(R.string.gallery_dialog_rename_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Heart", AnimationDao.queryUserDataAnim(1).get(0).name);
        assertEquals("Walk", AnimationDao.queryUserDataAnim(1).get(1).name);
    }
}
