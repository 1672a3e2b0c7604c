/*
 * Plain holder of sleep settings, with an RGB colour kept as three separate ints.
 */
package com.renrelio.Timebox.bluetooth.alarm;

public class SleepInfo {
    public boolean on;
    public byte mode;
    public byte time;
    public int light;
    public int color_r;
    public int color_g;
    public int color_b;
    public byte volume;
    public float fm_freq;
}
