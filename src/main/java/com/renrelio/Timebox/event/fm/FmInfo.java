/*
 * Mutable FM state: current frequency, volume starting at 5, and a working flag, which FmSppHandle
 * shares and reposts.
 */
package com.renrelio.Timebox.event.fm;

public class FmInfo {

    public float current_freq = 0;
    public int vol = 5;
    public boolean status = false;


    @Override
    public String toString() {
        return "FmInfo{" +
                ", current_freq=" + current_freq +
                ", vol=" + vol +
                ", status=" + status +
                '}';
    }

}
