/*
 * Carries a single int value, set through the constructor, as an event.
 */
package com.renrelio.Timebox.event.fm;

public class FmEvent {

    public int i = 0 ;

    public FmEvent(int i) {
        this.i = i;
    }
}
