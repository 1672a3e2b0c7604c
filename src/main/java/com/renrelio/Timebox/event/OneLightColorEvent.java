/*
 * Carries one colour value as a final int, fixed at construction.
 */
package com.renrelio.Timebox.event;

public class OneLightColorEvent {


    public final int colorValue;

    public OneLightColorEvent(int colorValue) {
        this.colorValue = colorValue;
    }
}
