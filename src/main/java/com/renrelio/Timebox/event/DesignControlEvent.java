/*
 * Carries an RGB colour as three ints, plus a position array and an int num. The array is stored
 * by reference.
 */
package com.renrelio.Timebox.event;

public class DesignControlEvent {

    public int R;
    public int G;
    public int B;
    public int[] pos;
    public int num;

    public DesignControlEvent(int R, int G, int B, int[] pos, int num) {
        this.R = R;
        this.G = G;
        this.B = B;
        this.pos = pos;
        this.num = num;
    }
}
