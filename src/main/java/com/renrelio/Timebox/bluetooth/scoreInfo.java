/*
 * Plain holder for two integer scores and an on/off flag.
 */
package com.renrelio.Timebox.bluetooth;

public class scoreInfo {
    public int blue_score;
    public int red_score;
    public boolean on_off;
}
