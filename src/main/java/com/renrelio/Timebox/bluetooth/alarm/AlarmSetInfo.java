package com.renrelio.Timebox.bluetooth.alarm;

/**
 * Holds the settings of one alarm, chosen by alarm_idnex, as public fields with no range checks.
 */
public class AlarmSetInfo {
    public byte alarm_idnex;
    public boolean on_off;
    public byte hour;
    public byte minuter;
    public byte week;
    public byte mode;
    public byte trigger_mode;
    public float fm_freq;
    public byte volume;

}
