/*
 * Carries a message string that can only be read through getMsg, alongside a public UPDATE_MSG
 * constant.
 */
package com.renrelio.Timebox.event;

public class UpdateAppEvent {

    public static final String UPDATE_MSG = "UPDATE_MSG";
    private String msg;

    public UpdateAppEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
