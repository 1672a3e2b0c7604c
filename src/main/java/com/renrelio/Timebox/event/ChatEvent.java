/*
 * Wraps one message string, which may be any value, including null. Four of the constants equal
 * their own names, but BUDDY_UPDATE_HEAD holds a phrase with spaces, so compare against the
 * constants themselves.
 */
package com.renrelio.Timebox.event;

public class ChatEvent {

    public static final String NEW_MSG = "NEW_MSG";
    public static final String HAD_READ_MSG = "HAD_READ_MSG";
    public static final String APPLY_MSG = "APPLY_MSG";
    public static final String REMOVE_MSG = "REMOVE_MSG";
    public static final String BUDDY_UPDATE_HEAD = "Buddy update head";

    public String msg;

    public ChatEvent(String msg) {
        this.msg = msg;
    }



}
