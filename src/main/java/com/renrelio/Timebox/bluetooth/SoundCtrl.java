/*
 * Holds a single public on/off flag with no logic.
 */
package com.renrelio.Timebox.bluetooth;

public class SoundCtrl {
    public boolean on_off;
}
