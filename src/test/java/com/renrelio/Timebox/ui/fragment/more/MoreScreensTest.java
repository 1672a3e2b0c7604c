/*
 * Covers two parts of More that need no device, so the test runs under LinkTestApplication without
 * a connected screen. The password check is called directly and returns a string resource id for
 * the first problem, or 0 when the fields pass. Logout is run on a plain activity after a login
 * has been stored. It must start the login screen, finish the caller, and clear auto-login, the
 * login state and the stored email.
 */
package com.renrelio.Timebox.ui.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.NativeOnceRunner;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.LinkTestApplication;
import com.renrelio.Timebox.ui.activity.Login.LoginActivity;
import com.renrelio.Timebox.ui.fragment.more.model.LogoutServer;
import com.renrelio.Timebox.util.SharedPerferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The change-password form and the log-out row of the More list. */
@RunWith(NativeOnceRunner.class)
@Config(application = LinkTestApplication.class)
public class MoreScreensTest {

    @Test
    public void emptyFieldsAndAMismatchedRepeatAreRefused() {
        // An empty old password is refused even when the new one and its repeat match.
        assertEquals(R.string.error_password_not_null, PasswordFragment.checkPassword("", "new1", "new1"));
        // Empty new fields give the empty-field error, not the mismatch one.
        assertEquals(R.string.error_password_not_null, PasswordFragment.checkPassword("old", "", ""));
        assertEquals(R.string.password_not_same, PasswordFragment.checkPassword("old", "new1", "new2"));
        // 0 means no error id, the only result that lets the change go ahead.
        assertEquals(0, PasswordFragment.checkPassword("old", "new1", "new1"));
    }

    @Test
    public void logoutDropsTheLoginAndOpensTheLoginScreen() {
        GlobalApplication app = GlobalApplication.getInstance();
        app.setEmail("a@b.c");
        SharedPerferenceUtils.saveAutoLogin(true);
        // A bare activity is enough, since logout only needs an activity to start from and finish.
        Activity more = Robolectric.buildActivity(Activity.class).setup().get();

        LogoutServer.logout(more);

        // Robolectric records the started activity, so only the target's class name is checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertTrue(more.isFinishing());
        assertFalse(SharedPerferenceUtils.getAutoLogin());
        assertFalse(app.isLogin());
        // The email is cleared to an empty string rather than null.
        assertEquals("", app.getEmail());
    }
}
