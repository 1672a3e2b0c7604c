/*
 * Carries an int i that the single constructor always overwrites.
 */
package com.renrelio.Timebox.event;

public class ForgetEvent {
    public int i = 0;

    public ForgetEvent(int i) {
        this.i = i;
    }
}
