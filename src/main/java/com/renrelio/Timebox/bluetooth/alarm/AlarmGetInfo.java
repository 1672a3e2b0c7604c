/*
 * Holds the settings of three alarm slots as parallel arrays, where index i of every array
 * describes the same slot.
 */
package com.renrelio.Timebox.bluetooth.alarm;

import java.io.Serializable;

public class AlarmGetInfo implements Serializable {

    public boolean[] on_off=new boolean[3];
    public byte[] hour=new byte[3];
    public byte[] minuter=new byte[3];
    public byte[] week=new byte[3];
    public byte[] mode=new byte[3];
    public byte[] trigger_mode=new byte[3];
    public float[] fm_freq=new float[3];
    public byte[] volume=new byte[3];

}
