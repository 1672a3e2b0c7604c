/*
 * Carries a position and a byte array, keeping the caller's array reference.
 */
package com.renrelio.Timebox.event;

public class AnimationReceiveEventIOS {
    public int pos;
    public byte[] data;

    public AnimationReceiveEventIOS(int pos, byte[] data) {
        this.pos = pos;
        this.data = data;
    }
}
