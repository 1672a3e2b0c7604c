/*
 * Holds an int type and an int value, both zero until assigned.
 */
package com.renrelio.Timebox.event;

public class DeviceTempEvent {
    public int type;
    public int value;
}
