/*
 * Carries one colour value as a final int, fixed at construction.
 */
package com.renrelio.Timebox.event;

public class SixLightTopColorEvent {


    public final int colorValue;

    public SixLightTopColorEvent(int colorValue) {
        this.colorValue = colorValue;
    }
}
