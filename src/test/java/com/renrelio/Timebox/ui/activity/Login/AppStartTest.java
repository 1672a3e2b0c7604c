/*
 * Tests the launch from the manifest: the splash gives way to the login form after one second, the
 * guest button opens the main screen, its four tabs switch the fragment in the container, and the
 * form rejects bad input. RxJava's computation scheduler is replaced by a TestScheduler before
 * each test and restored after it, so the splash delay passes only when the test moves the virtual
 * clock.
 */
package com.renrelio.Timebox.ui.activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.fragment.home.DiscoveryFragment;
import com.renrelio.Timebox.ui.fragment.home.HomeFragment;
import com.renrelio.Timebox.ui.fragment.home.LightFragment;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The app starts from its manifest: splash, login form, guest entry, main screen and its tabs. */
@RunWith(NativeOnceRunner.class)
public class AppStartTest {

    /**
     * Virtual time for every computation-scheduled Rx task; it moves only through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void controlRxClock() {
        // Returns the test clock for every computation scheduler the app asks for, so delayed
        // emissions fire only when the test advances it.
        RxJavaHooks.setOnComputationScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return clock;
            }
        });
    }

    @After
    public void resetRxClock() {
        // Restores the default schedulers, so other tests run on real time.
        RxJavaHooks.reset();
    }

    private LoginActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private void click(View view) {
        // An interruption only shortens the wait; the click still goes ahead.
        try {
            Thread.sleep(350);
        } catch (InterruptedException ignored) {
        }
        view.performClick();
        idle();
    }

    private Fragment shown(DeviceConnectActivity main) {
        // The fragment currently placed in the container, which is what each tab click replaces.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void splashThenFormThenGuestReachesTheMainScreenAndItsTabs() {
        LoginActivity login = launch();
        // Fresco must already be initialized once setup() returns.
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_logo).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_linear_layout).getVisibility());

        // One virtual second swaps the splash for the form. Real time passing does nothing, since
        // the delay is scheduled on the test clock.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals(View.GONE, login.findViewById(R.id.login_logo).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_linear_layout).getVisibility());

        // Permissions are granted right before the guest entry, the first step past the form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(login.findViewById(R.id.login_button_guest));
        // Read without waiting, since click() has already idled the main looper.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DeviceConnectActivity.class.getName(), next.getComponent().getClassName());

        DeviceConnectActivity main = Robolectric.buildActivity(DeviceConnectActivity.class, next).setup().get();
        idle();
        assertTrue(shown(main) instanceof HomeFragment);
        click(main.findViewById(R.id.discovery));
        assertTrue(shown(main) instanceof DiscoveryFragment);
        click(main.findViewById(R.id.light));
        assertTrue(shown(main) instanceof LightFragment);
        click(main.findViewById(R.id.more));
        assertTrue(shown(main) instanceof MoreFragment);
        click(main.findViewById(R.id.home));
        assertTrue(shown(main) instanceof HomeFragment);

        // As a guest, the chat entry leads back to the login form.
        click(main.findViewById(R.id.home_chat));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginFormRejectsABadEmailAndAnEmptyPassword() {
        LoginActivity login = launch();
        // Fields are set directly. performClick fires the listener even while the form is still
        // hidden behind the splash, so the clock is never advanced here.
        login.dropEditText.setText("not-an-email");
        login.text_password.setText("secret");
        click(login.findViewById(R.id.login_button));
        // A bad email with a password present must give error_email.
        assertEquals(login.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());

        login.dropEditText.setText("user@example.com");
        login.text_password.setText("");
        click(login.findViewById(R.id.login_button));
        // A valid email with an empty password must give error_password_not_null.
        assertEquals(login.getString(R.string.error_password_not_null), ShadowToast.getTextOfLatestToast());
    }
}
