/*
 * Carries a position and a byte array, keeping the caller's array reference.
 */
package com.renrelio.Timebox.event;

public class AnimationSendEventIOS {
    public int pos;
    public byte[] data;

    public AnimationSendEventIOS(int pos, byte[] data) {
        this.pos = pos;
        this.data = data;
    }
}
