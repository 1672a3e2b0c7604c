/*
 * Holds an int array of colour values, which stays null until assigned.
 */
package com.renrelio.Timebox.event;

public class ChatDesignEvent {
    public int[] colorValues;
}
