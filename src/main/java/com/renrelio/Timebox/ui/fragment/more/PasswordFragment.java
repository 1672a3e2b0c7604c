/*
 * onSave, which xUtils binds to password_button, reads the three fields and runs checkPassword. A
 * nonzero result is shown as a toast and stops the save; otherwise the old and new values go to
 * PasswordServer.changePassword, and the screen returns to MoreFragment at once without waiting
 * for the server. checkPassword is static and touches no views, so it can be tested on its own.
 */
package com.renrelio.Timebox.ui.fragment.more;

import android.view.View;

import com.renrelio.Timebox.R;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.home.MoreFragment;
import com.renrelio.Timebox.ui.fragment.more.model.PasswordServer;
import com.renrelio.Timebox.util.ToastUtils;
import com.renrelio.Timebox.widget.MEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Changes the account password through PasswordServer, which reports the result in a dialog.
 * Passwords go to the server as MD5 hex, the form login sends, so the server's re-login with the
 * new value matches.
 */
@ContentView(R.layout.fragment_password)
public class PasswordFragment extends BaseFragment {
    /**
     * Set only by getInstance; setUI and onSave use it without a check.
     */
    IToolBar toolbar;
    @ViewInject(R.id.password_old)
    MEditText password_old;
    @ViewInject(R.id.password_new)
    MEditText password_new;
    @ViewInject(R.id.password_confirm)
    MEditText password_confirm;

    public static PasswordFragment getInstance(IToolBar toolbar) {
        PasswordFragment ourInstance = new PasswordFragment();
        ourInstance.toolbar = toolbar;
        return ourInstance;
    }

    @Override
    public void setUI() {
        toolbar.setToolBarVisible(View.VISIBLE);
        toolbar.setTitle(getString(R.string.more_change_password));
        toolbar.setCloseVisible(true);
        toolbar.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbar.recoveryState();
                toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
            }
        });
    }

    /**
     * xUtils finds this private method through the annotation, so it needs no other caller.
     */
    @Event(R.id.password_button)
    private void onSave(View view) {
        String old = password_old.getText().toString();
        String password = password_new.getText().toString();
        // The confirmation field is only compared, never sent.
        int error = checkPassword(old, password, password_confirm.getText().toString());
        // 0 can mean "no error" because Android never assigns 0 as a resource id.
        if (error != 0) {
            ToastUtils.showShortToast(getString(error));
            return;
        }
        // The fragment is replaced right after this call, so PasswordServer gets the activity to
        // show its result dialog rather than this fragment.
        PasswordServer.changePassword(old, password, getActivity());
        toolbar.recoveryState();
        toolbar.refreshFragment(MoreFragment.getInstance(toolbar));
    }

    /**
     * 0 when the passwords can be sent, else the message to show: a field is empty, or the new
     * password and its repetition differ.
     */
    static int checkPassword(String old, String password, String confirm) {
        // Only emptiness is checked: a password of spaces or a new password equal to the old one
        // passes. ("", "a", "a") gives error_password_not_null, ("x", "a", "b") gives
        // password_not_same, and ("x", "a", "a") gives 0.
        if (old.length() == 0 || password.length() == 0) {
            return R.string.error_password_not_null;
        }
        // An empty confirmation with a non-empty new password lands here, as password_not_same.
        if (!password.equals(confirm)) {
            return R.string.password_not_same;
        }
        return 0;
    }
}
