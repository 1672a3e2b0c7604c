/*
 * Holds public ints for start and end hours and minutes, along with modes and totals, a byte array
 * and an id, none of them validated.
 */
package com.renrelio.Timebox.event;

public class TimeManage {
    public boolean voice_on_off;
    public int disp_mode;
    public int start_hour;
    public int start_min;
    public int end_hour;
    public int end_min;
    public int tol_time;
    public int tol;
    public int cyc_mode;
    public byte[] pic_data;
    public int id;
}
