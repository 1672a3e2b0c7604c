/*
 * Holds one DesignData reference, which stays null until assigned.
 */
package com.renrelio.Timebox.event;

import com.renrelio.Timebox.sqlite.DesignData;

public class ChatImageEvent {

    public DesignData data;
}
