/*
 * Runs the app from its launcher intent: LoginActivity, then the DeviceConnectActivity it starts,
 * then the gallery. It uses its own idle, await and click helpers instead of ConnectedMainScreen.
 * connect pairs a StandInTimeBox that records the frames the app sends, and StandInServer stands
 * in for the account and cloud gallery service. Local rows are seeded and the device is connected
 * before launch. @Before deletes rows left by earlier tests through the static database helper,
 * and @After stops the SPP link and the server.
 */
package com.renrelio.Timebox.ui.fragment.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.host.StandInServer;
import com.renrelio.Timebox.host.StandInTimeBox;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.request.UserRegisterRequest;
import com.renrelio.Timebox.sqlite.AnimationDao;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignDao;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.sqlite.SqliteHelper;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.util.MD5Util;
import com.renrelio.Timebox.widget.DropEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Home -> Gallery: the bundled system pictures, renaming a local animation, the cloud gallery. */
@RunWith(NativeOnceRunner.class)
public class GalleryTest {
    /**
     * Upper bound in milliseconds for await and for each box.await.
     */
    private static final long WAIT = 8000;
    /**
     * Shared by every account: register sends its MD5 form, and signIn types it as plain text.
     */
    private static final String PASSWORD = "secret1";
    /**
     * Set by openGallery; null until a test reaches the main screen.
     */
    private DeviceConnectActivity main;

    /** The app's database outlives a test (its helper is a static): a new user's local gallery is empty. */
    @Before
    public void noLocalPictures() {
        // Only design rows with ZTAG 0 and animation rows with ZTYPE 1 are deleted; the animations
        // the tests insert have zType 1, so they never leak into the next test.
        SqliteHelper.getInstance().getWritableDatabase().delete(DesignDao.TABLE_NAME, DesignDao.ZTAG + " = 0", null);
        SqliteHelper.getInstance().getWritableDatabase().delete(AnimationDao.TABLE_NAME, AnimationDao.ZTYPE + " = 1", null);
    }

    @After
    public void stop() {
        SPPService.getInstance().stop();
        // Called even in tests that never started the server.
        StandInServer.stop();
    }

    private static void idle() {
        // Advances the paused main looper by 50 ms, running every task due by then, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the app's background work and the main loop run until done() holds. */
    private static void await(Callable<Boolean> done) throws Exception {
        // The deadline is fixed once; each pass sleeps in real time so background threads
        // progress, then idles the main looper.
        long end = System.currentTimeMillis() + WAIT;
        // The first idle lets main-thread results be seen before done is checked at all.
        idle();
        while (!done.call()) {
            // done is checked before the time, so a condition that becomes true just at the
            // deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
        idle();
    }

    /** The start: the login form after the splash. */
    private static LoginActivity launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same launcher intent the system would use, so the app's normal start path runs.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Real time passes first, then idle runs whatever became due, so the login form is up when
        // this returns.
        Thread.sleep(1100);
        idle();
        return login;
    }

    /** The main screen that the login screen opened, then its gallery. */
    private void openGallery(final LoginActivity login) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the loop stores it the moment it appears;
        // the one-element array lets the lambda assign it.
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // Built from the captured intent so its extras reach the main screen.
        main = Robolectric.buildActivity(DeviceConnectActivity.class, next[0]).setup().get();
        idle();
        click(main.findViewById(R.id.tvHomeGallery));
    }

    private void signIn(String email) throws Exception {
        // Each sign-in starts over from launch, so signing in a second user yields a new main
        // screen.
        LoginActivity login = launch();
        ((DropEditText) login.findViewById(R.id.login_drop_edit)).setText(email);
        ((EditText) login.findViewById(R.id.login_text_password)).setText(PASSWORD);
        click(login.findViewById(R.id.login_button));
        openGallery(login);
    }

    private static StandInTimeBox connect() throws Exception {
        StandInTimeBox box = StandInTimeBox.pair();
        // as the discovery receiver does for a paired TimeBox
        SPPService.getInstance().connect(DeviceManager.getInstance().getPairedDevices().get(0));
        // Waits for the first 0xb0 the app sends after connecting, so later waits do not race the
        // link setup.
        box.await(0xb0, 1, WAIT);
        return box;
    }

    private GridView grid(int id) {
        return (GridView) main.findViewById(id);
    }

    private static void clickItem(Dialog dialog, String text) {
        ViewGroup items = (ViewGroup) dialog.findViewById(R.id.sLayout_content);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Matches items by their visible text and clicks every item that matches.
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        }
    }

    private void longClickItem(int gridId, int position, int item) {
        GridView grid = grid(gridId);
        // Calls the grid's long-click listener directly, with a null view and id 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, 0);
        // Finds the menu option by the text of its string resource.
        clickItem(ShadowDialog.getLatestDialog(), main.getString(item));
    }

    /** Types the name into the dialog on top and confirms it. */
    private static void enterName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_edit)).setText(name);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    private static List<String> names(AdapterView<?> grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // Any item that is not a DesignData is cast to AnimationData, so a grid holding
            // anything else throws here.
            names.add(item instanceof DesignData ? ((DesignData) item).name : ((AnimationData) item).name);
        }
        return names;
    }

    private void share(int gridId, int position) throws Exception {
        // The toast count is taken first; the share is finished when a new toast appears.
        final int toasts = ShadowToast.shownToastCount();
        longClickItem(gridId, position, R.string.gallery_dialog_upload);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(main.getString(R.string.design_tip_success_download), ShadowToast.getTextOfLatestToast());
    }

    private RecyclerView cloud() {
        return (RecyclerView) main.findViewById(R.id.recycle_cloud);
    }

    /** Opens (a tab of) the cloud gallery and reads the names it lists once it holds count files. */
    private List<String> cloudTab(int tab, final int count) throws Exception {
        click(main.findViewById(tab));
        // Waits until at least count names are shown, then lets late updates settle before reading
        // them for the exact comparison.
        await(() -> shown().size() >= count);
        Thread.sleep(300);
        idle();
        return shown();
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cloud().getAdapter().getItemCount(); i++) {
            // Items that are not laid out have no view holder and are skipped, so only visible
            // items are listed.
            RecyclerView.ViewHolder item = cloud().findViewHolderForAdapterPosition(i);
            TextView name = item == null ? null : (TextView) item.itemView.findViewById(R.id.item_local_grid_tv);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private View cloudItem(int position) {
        return cloud().findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user long-presses a cloud file: it is saved to local under a new name. */
    private void saveFromCloud(int position, String name) throws InterruptedException {
        // The long press opens the name dialog, and the new local copy takes the typed name.
        cloudItem(position).performLongClick();
        idle();
        enterName(name);
        Thread.sleep(300);
        idle();
    }

    private static byte[] pixels(int seed) {
        // 363 bytes, which is 121 cells of 3 bytes; byte j is j * 7 + seed * 31 truncated to 8
        // bits, so byte 0 is 31 for seed 1 and 62 for seed 2, and each seed gives a different
        // picture.
        byte[] rgb = new byte[363];
        for (int j = 0; j < rgb.length; j++) rgb[j] = (byte) (j * 7 + seed * 31);
        return rgb;
    }

    private static void register(String email) throws Throwable {
        UserRegisterRequest request = new UserRegisterRequest();
        // The nickname is the first three characters of the address.
        request.setNickname(email.substring(0, 3));
        request.setEmail(email);
        request.setPassword(MD5Util.string2MD5(PASSWORD));
        BaseParams.postSync("UserRegister", request);
    }

    @Test
    public void systemTabsListTheBundledPicturesAndATapShowsItOnTheDevice() throws Exception {
        // Connected before launch, so the link is up when the tap sends the picture.
        StandInTimeBox box = connect();
        LoginActivity login = launch();
        click(login.findViewById(R.id.login_button_guest));
        openGallery(login);

        // Each system tab lists exactly one bundled picture, named in matching order.
        int[] tabs = {R.id.popular, R.id.flags, R.id.expression, R.id.noAndLetter};
        String[] names = {"Heart", "Flag", "Smile", "A"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertEquals(Arrays.asList(names[i]), names(grid(R.id.locat_grid_view)));
        }
        // After the loop the grid shows the last tab, noAndLetter, whose only item is "A".
        DesignData letter = (DesignData) grid(R.id.locat_grid_view).getAdapter().getItem(0);
        grid(R.id.locat_grid_view).performItemClick(null, 0, 0);
        // A tap sends the picture's stored bytes unchanged as the payload of one 0x44 frame.
        assertArrayEquals(letter.data, box.await(0x44, 1, WAIT).get(0).payload);

        click(main.findViewById(R.id.animation));
        assertEquals(Arrays.asList("Heartbeat"), names(grid(R.id.locat_grid_view)));
    }

    @Test
    public void anAnimationMayTakeADesignsNameButNotAnotherAnimations() throws Exception {
        // Two local animations are seeded before launch, so they appear in the local grid.
        for (String name : new String[]{"Run", "Walk"}) {
            AnimationData local = new AnimationData();
            local.name = name;
            local.zType = 1;
            AnimationDao.insert(local);
        }
        LoginActivity login = launch();
        click(login.findViewById(R.id.login_button_guest));
        openGallery(login);
        click(main.findViewById(R.id.btn_local_animation));
        // Renames item 0 twice: first to "Walk", which the other animation already holds, then to
        // "Heart", which only a bundled design holds.
        for (String name : new String[]{"Walk", "Heart"}) {
            longClickItem(R.id.loca_animtation_grid_view, 0, R.string.gallery_dialog_rename);
            enterName(name);
            Thread.sleep(300);
            idle();
        }
        assertEquals(main.getString(R.string.gallery_dialog_rename_tip), ShadowToast.getTextOfLatestToast());
        // Exactly one toast, the rename warning, so only the "Walk" rename was refused.
        assertEquals(1, ShadowToast.shownToastCount());
        // Item 0 now carries "Heart" and the other animation still carries "Walk".
        assertEquals(Arrays.asList("Heart", "Walk"), names(grid(R.id.loca_animtation_grid_view)));
    }

    @Test
    public void sharedPicturesGoThroughTheCloudGallery() throws Throwable {
        StandInServer server = StandInServer.start();
        register("ann@example.com");
        register("boss@example.com");
        server.account("boss@example.com").managerFlag = true; // the vendor names its managers
        DesignData sun = new DesignData();
        sun.name = "Sun";
        // Seed 1 for the design and seeds 2 and 3 for the animation's frames, so every payload
        // below can be told apart.
        sun.data = pixels(1);
        DesignDao.insert(sun);
        AnimationData run = new AnimationData();
        run.name = "Run";
        run.zType = 1;
        run.aniSet.set(0, pixels(2));
        run.aniSet.set(1, pixels(3));
        AnimationDao.insert(run);
        // Connected before anyone signs in, so taps on cloud items reach the device.
        StandInTimeBox box = connect();

        signIn("ann@example.com");
        // The first user shares the local design, then the local animation, each confirmed by a
        // toast.
        share(R.id.loca_image_grid_view, 0);
        click(main.findViewById(R.id.btn_local_animation));
        share(R.id.loca_animtation_grid_view, 0);
        // The whole cloud gallery and the user's own tab both list the two shared files.
        assertEquals(Arrays.asList("Run", "Sun"), cloudTab(R.id.clould_gallery, 2));
        assertEquals(Arrays.asList("Run", "Sun"), cloudTab(R.id.btn_cloud_self, 2));

        // Item 1 is "Sun"; tapping it sends its bytes as one 0x44 frame.
        click(cloudItem(1));
        assertArrayEquals(sun.data, box.await(0x44, 1, WAIT).get(0).payload);
        click(cloudItem(0));
        // "Run" plays as two 0x49 frames, and the last 363 bytes of the second are the second
        // frame's pixels.
        List<StandInTimeBox.Frame> frames = box.await(0x49, 2, WAIT);
        byte[] second = frames.get(1).payload;
        assertArrayEquals(pixels(3), Arrays.copyOfRange(second, second.length - 363, second.length));

        // Saving from the cloud makes a local copy under the typed name; each file is saved once
        // here.
        saveFromCloud(1, "Sun2");
        saveFromCloud(0, "Run2");
        assertEquals(Arrays.asList("Run", "Sun"), cloudTab(R.id.btn_cloud_hot, 2));
        // "Sun" is saved a second time, so the hot tab now puts it ahead of "Run" while the new
        // tab keeps the order in which they were shared.
        saveFromCloud(1, "Sun3");
        assertEquals(Arrays.asList("Run", "Sun"), cloudTab(R.id.btn_cloud_new, 2));
        assertEquals(Arrays.asList("Sun", "Run"), cloudTab(R.id.btn_cloud_hot, 2));
        click(main.findViewById(R.id.local));
        // Each save from the cloud added one local row next to the originals.
        assertEquals(Arrays.asList("Sun", "Sun2", "Sun3"), names(grid(R.id.loca_image_grid_view)));
        click(main.findViewById(R.id.btn_local_animation));
        assertEquals(Arrays.asList("Run", "Run2"), names(grid(R.id.loca_animtation_grid_view)));

        signIn("boss@example.com");
        // Position 1 in the local design grid is "Sun2", which the manager account shares.
        share(R.id.loca_image_grid_view, 1);
        // The newest share comes first; the hot tab ranks by saves: "Sun" 2, "Run" 1, "Sun2" 0;
        // the divoom tab lists only the manager's share.
        assertEquals(Arrays.asList("Sun2", "Run", "Sun"), cloudTab(R.id.clould_gallery, 3));
        assertEquals(Arrays.asList("Sun", "Run", "Sun2"), cloudTab(R.id.btn_cloud_hot, 3));
        assertEquals(Arrays.asList("Sun2"), cloudTab(R.id.btn_cloud_divoom, 1));
        assertEquals(Arrays.asList("Sun2", "Run", "Sun"), cloudTab(R.id.btn_cloud_new, 3));
        // Item 2 of the new tab is "Sun", shared by the first user, and the manager account
        // deletes it.
        cloudItem(2).performLongClick();
        clickItem(ShadowDialog.getLatestDialog(), main.getString(R.string.gallery_dialog_delete));
        await(() -> shown().size() == 2);

        // After the deletion "Sun" is gone from every tab, and the manager's own tab holds only
        // "Sun2".
        assertEquals(Arrays.asList("Sun2"), cloudTab(R.id.btn_cloud_self, 1));
        assertEquals(Arrays.asList("Sun2", "Run"), cloudTab(R.id.btn_cloud_new, 2));
        assertEquals(Arrays.asList("Run", "Sun2"), cloudTab(R.id.btn_cloud_hot, 2));
        assertEquals(Arrays.asList("Sun2"), cloudTab(R.id.btn_cloud_divoom, 1));
    }
}
