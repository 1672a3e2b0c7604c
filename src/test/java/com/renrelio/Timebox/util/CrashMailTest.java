/*
 * Crashes the app on the main thread and on a background thread, and checks the mail that the
 * crash handler sends to a local mail server. Each test starts a mail server and an HTTP server
 * and grants location and storage permissions. It logs in as a guest or as a registered account
 * and opens the main screen the login starts. Every activity opened goes through open, so teardown
 * can pause, stop and destroy it. Teardown also sets LoginActivity's static first-entry flag back
 * to true. The host a mail goes to depends on the account's area flag.
 */
package com.renrelio.Timebox.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.host.StandInMailServer;
import com.renrelio.Timebox.host.StandInServer;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.HttpCommand;
import com.renrelio.Timebox.http.request.UserRegisterRequest;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;
import com.renrelio.Timebox.widget.DropEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A crash is mailed: CrashHandler, ForeverService and Mail to the area's stand-in mail server. */
@RunWith(NativeOnceRunner.class)
public class CrashMailTest {

    private StandInMailServer mail;
    private StandInServer server;
    /**
     * Every controller opened in a test, kept so endTheRun can destroy them in the order they were
     * opened.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServers() throws Exception {
        mail = StandInMailServer.start();
        server = StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The crash ended the app's process: its screens are gone, its next start is a first entry. */
    @After
    public void endTheRun() throws Exception {
        mail.stop();
        StandInServer.stop();
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // mFirstEnter is static, so it is reset through reflection with a null target.
        Field firstEnter = LoginActivity.class.getDeclaredField("mFirstEnter");
        firstEnter.setAccessible(true);
        firstEnter.setBoolean(null, true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
        idle();
    }

    private LoginActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent, so LoginActivity starts the way a launcher start would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(Robolectric.buildActivity(LoginActivity.class, launch));
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** Waits for the main screen the login screen starts and opens it. */
    private void openMainScreen(LoginActivity login) throws InterruptedException {
        // Polls for up to 10 s; if nothing starts, next stays null and the component check fails
        // there.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(login).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(DeviceConnectActivity.class.getName(), next.getComponent().getClassName());
        open(Robolectric.buildActivity(DeviceConnectActivity.class, next));
        idle();
    }

    /** The main thread dies of it; the JVM hands it to the default handler (the app's CrashHandler). */
    private static void crashOnTheMainThread(final RuntimeException crash) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The exception escapes the runnable, so idling the main looper rethrows it on the
                // test thread.
                throw crash;
            }
        });
        try {
            idle();
        } catch (RuntimeException e) {
            // The exception caught must be the very one thrown, and it is then passed to the
            // default handler by hand.
            assertSame(crash, e);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
        // After the handler has run, idling the main looper must throw IllegalStateException; the
        // background crash below checks the same.
        assertThrows(IllegalStateException.class, CrashMailTest::idle);
    }

    private static void crashOnABackgroundThread(final RuntimeException crash) throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        // The thread has no handler of its own, so its uncaught exception goes to the default
        // handler; join waits until that has run.
        worker.start();
        worker.join();
        assertThrows(IllegalStateException.class, CrashMailTest::idle);
    }

    /** email: the one the app is logged in with, none for a guest. */
    private static void assertCrashMail(StandInMailServer.Mail crashMail, String server, String email, RuntimeException crash) {
        // The mail goes through port 25 of the given host.
        assertEquals(server + ":25", crashMail.server);
        assertEquals(crashMail.login, crashMail.sender);
        // The login is both the sender and the only recipient.
        assertEquals(crashMail.recipients.toString(), "[" + crashMail.login + "]");
        String subject = crashMail.subject;
        assertTrue(subject, subject.contains(Build.MODEL) && subject.contains("Vesion:1.0")
                && subject.contains(DateFormat.getDateInstance().format(new Date()))
                && subject.endsWith(("Email " + email).trim()));
        // The body holds the exception's text and a stack frame in this class, where each crash
        // was created.
        assertTrue(crashMail.body, crashMail.body.contains(crash.toString())
                && crashMail.body.contains("at " + CrashMailTest.class.getName()));
    }

    @Test
    public void aGuestsCrashesOnTheMainAndABackgroundThreadAreMailedToTheFirstServer() throws Exception {
        LoginActivity login = launch();
        click(login.findViewById(R.id.login_button_guest));
        openMainScreen(login);
        RuntimeException onMain = new RuntimeException("crash on the main thread");
        crashOnTheMainThread(onMain);
        // The crash on the main thread is sent as the first mail.
        List<StandInMailServer.Mail> mails = mail.await(1, 10000);
        assertEquals(1, mails.size());
        assertCrashMail(mails.get(0), "smtp.126.com", "", onMain);

        RuntimeException onWorker = new IllegalArgumentException("crash on a background thread");
        crashOnABackgroundThread(onWorker);
        // The count is cumulative: the second mail is the background crash.
        mails = mail.await(2, 10000);
        assertEquals(2, mails.size());
        assertCrashMail(mails.get(1), "smtp.126.com", "", onWorker);
    }

    @Test
    public void anAreaOneAccountsCrashIsMailedToTheSecondServer() throws Throwable {
        UserRegisterRequest register = new UserRegisterRequest();
        register.setNickname("Cai");
        register.setEmail("cai@example.com");
        // The password is sent as its MD5, and the plain text is typed at login.
        register.setPassword(MD5Util.string2MD5("secret1"));
        BaseParams.postSync(HttpCommand.UserRegister, register);
        // The account's area flag is set on the server after registration, so the login reply
        // carries area 1.
        server.account("cai@example.com").areaFlag = 1;

        LoginActivity login = launch();
        ((DropEditText) login.findViewById(R.id.login_drop_edit)).getmEditText().setText("cai@example.com");
        ((TextView) login.findViewById(R.id.login_text_password)).setText("secret1");
        click(login.findViewById(R.id.login_button));
        openMainScreen(login);
        // The cached login holds area 1, and that flag decides which host the crash mail goes to.
        assertEquals(1, LoginModel.getCache("cai@example.com").getAreaFlag());

        RuntimeException onWorker = new IllegalStateException("crash of an area 1 account");
        crashOnABackgroundThread(onWorker);
        List<StandInMailServer.Mail> mails = mail.await(1, 10000);
        assertEquals(1, mails.size());
        assertCrashMail(mails.get(0), "aspmx.l.google.com", "cai@example.com", onWorker);
    }
}
