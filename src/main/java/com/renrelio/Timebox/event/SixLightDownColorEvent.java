/*
 * Carries one colour value as a final int, fixed at construction.
 */
package com.renrelio.Timebox.event;

public class SixLightDownColorEvent {


    public final int colorValue;

    public SixLightDownColorEvent(int colorValue) {
        this.colorValue = colorValue;
    }
}
