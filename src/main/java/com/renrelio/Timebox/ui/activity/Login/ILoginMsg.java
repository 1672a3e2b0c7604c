/*
 * Callback contract for login code: hand out a ready message dialog, and react to a successful
 * login.
 */
package com.renrelio.Timebox.ui.activity.Login;

import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;

public interface ILoginMsg {

    public TimeBoxDialog DialogShowMsg();

    public void LoginOk();
}
