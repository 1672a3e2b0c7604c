package com.renrelio.Timebox.bluetooth;

/**
 * Auto shutdown class.
 */

public class AutoPowerOff{
    /**
     * Minutes until automatic power off; 0 is the default.
     */
    public short minute = 0;
}
