/*
 * Carries one colour value as a final int, fixed at construction.
 */
package com.renrelio.Timebox.event;

public class TwoLightColorEvent {


    public final int colorValue;

    public TwoLightColorEvent(int colorValue) {
        this.colorValue = colorValue;
    }
}
