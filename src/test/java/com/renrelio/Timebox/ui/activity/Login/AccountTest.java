package com.renrelio.Timebox.ui.activity.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.host.StandInServer;
import com.renrelio.Timebox.http.BaseRequestJson;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;
import com.renrelio.Timebox.ui.activity.Forget.ForgetActivity;
import com.renrelio.Timebox.ui.activity.Login.model.LoginModel;
import com.renrelio.Timebox.ui.activity.Register.RegisterActivity;
import com.renrelio.Timebox.util.MD5Util;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account through the stand-in server: register, log in, the next start's auto-login. */
@RunWith(NativeOnceRunner.class)
public class AccountTest {

    private static final String EMAIL = "ann@example.com";

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** A start of the app as after a new process: the database and preferences stay. */
    private LoginActivity start() throws Exception {
        Field first = LoginActivity.class.getDeclaredField("mFirstEnter");
        first.setAccessible(true);
        first.setBoolean(null, true);
        GlobalApplication.getInstance().clearLoginInfo();
        BaseRequestJson.setUserId(0);
        BaseRequestJson.setToken(0);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the last run started is gone with it
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** xUtils drops a click that comes within 300 ms of the one before. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(350);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits until the app starts this activity and returns its intent. */
    private static Intent untilStarted(final Activity from, final Class<? extends Activity> next) throws Exception {
        final Intent[] started = new Intent[1];
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null && started[0].getComponent().getClassName().equals(next.getName());
            }
        });
        return started[0];
    }

    private static void untilCached(final String password) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AccountBean bean = LoginModel.getCache(EMAIL);
                return bean != null && password.equals(bean.getPassword());
            }
        });
    }

    private static void untilToast(final String text) throws Exception {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** From the login form's "new" link: the register screen registers the account and logs in. */
    private DeviceConnectActivity register(LoginActivity login, String email, String password) throws Exception {
        click(login.findViewById(R.id.login_text_new));
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.register_nick, "Ann");
        type(register, R.id.register_email, email);
        type(register, R.id.register_password, password);
        type(register, R.id.register_confirm, password);
        click(register.findViewById(R.id.register_button));
        Intent main = untilStarted(register, DeviceConnectActivity.class);
        untilCached(password);
        return Robolectric.buildActivity(DeviceConnectActivity.class, main).setup().get();
    }

    /** More -> change password. */
    private static void changePassword(DeviceConnectActivity main, String old, String password) throws Exception {
        click(main.findViewById(R.id.more));
        RecyclerView rows = (RecyclerView) main.findViewById(R.id.recycl_more_item);
        click(rows.getChildAt(1).findViewById(R.id.layout_more_item));
        type(main, R.id.password_old, old);
        type(main, R.id.password_new, password);
        type(main, R.id.password_confirm, password);
        click(main.findViewById(R.id.password_button));
    }

    /** The start asks about the vendor's other app; "cancel" goes on with the auto-login. */
    private void autoLogin(LoginActivity login) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_neg));
        untilStarted(login, DeviceConnectActivity.class);
    }

    @Test
    public void registerLogInAndTheNextStartLogsInByItself() throws Exception {
        LoginActivity login = start();
        register(login, EMAIL, "secret1");
        assertTrue(GlobalApplication.getInstance().isLogin());

        login = start();
        click(login.findViewById(R.id.login_text_new));
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(again, R.id.register_nick, "Bob");
        type(again, R.id.register_email, EMAIL);
        type(again, R.id.register_password, "other");
        type(again, R.id.register_confirm, "other");
        click(again.findViewById(R.id.register_button));
        untilToast(again.getString(R.string.register_email_used));

        login = start();
        assertEquals("secret1", login.text_password.getText().toString());
        autoLogin(login);
        assertTrue(GlobalApplication.getInstance().isLogin());
        assertEquals(EMAIL, GlobalApplication.getInstance().getEmail());
        assertEquals(server.account(EMAIL).userId, new BaseRequestJson().getUserId());
    }

    /** After a password change the next start still logs in by itself, with the new password. */
    @Test
    public void changedPasswordKeepsTheAutoLogin() throws Exception {
        changePassword(register(start(), EMAIL, "secret1"), "secret1", "secret2");
        untilCached("secret2");

        LoginActivity next = start();
        assertEquals("secret2", next.text_password.getText().toString());
        autoLogin(next);
        assertEquals(server.account(EMAIL).token, new BaseRequestJson().getToken());
    }

    /** A re-login after a password change that gets no reply leaves the session as it was. */
    @Test
    public void failedReloginAfterAPasswordChangeKeepsTheSession() throws Exception {
        DeviceConnectActivity main = register(start(), EMAIL, "secret1");
        final int token = new BaseRequestJson().getToken();
        server.command("UserLogin", new StandInServer.Command() {
            @Override
            public JSONObject answer(JSONObject request) {
                throw new IllegalStateException("no reply");
            }
        });

        changePassword(main, "secret1", "secret2");
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.account(EMAIL).password.equals(MD5Util.string2MD5("secret2"));
            }
        });
        Thread.sleep(500);
        assertEquals(server.account(EMAIL).userId, new BaseRequestJson().getUserId());
        assertEquals(token, new BaseRequestJson().getToken());
    }

    /** A password reset by mailed code: a wrong code is refused, the new password fills the form. */
    @Test
    public void forgottenPasswordByMailedCode() throws Exception {
        register(start(), EMAIL, "secret1");
        LoginActivity login = start();
        click(login.findViewById(R.id.login_text_forget));
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.forget_register_email, EMAIL);
        click(forget.findViewById(R.id.btn_send_code));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.mailedCode(EMAIL) != null;
            }
        });
        int code = server.mailedCode(EMAIL);
        type(forget, R.id.activity_forget_new_pass, "secret3");
        type(forget, R.id.forget_verification_code, String.valueOf(code == 999999 ? 100000 : code + 1));
        click(forget.findViewById(R.id.forget_send));
        untilToast(forget.getString(R.string.error_password_reset_error));

        type(forget, R.id.forget_verification_code, String.valueOf(code));
        click(forget.findViewById(R.id.forget_send));
        untilToast(forget.getString(R.string.password_reset_success));
        untilCached("secret3");
        assertEquals("secret3", start().text_password.getText().toString());
    }
}
