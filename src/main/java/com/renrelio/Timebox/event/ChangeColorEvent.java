/*
 * Carries one colour value as a final int, fixed at construction.
 */
package com.renrelio.Timebox.event;

public class ChangeColorEvent {


    public final int colorValue;

    public ChangeColorEvent(int colorValue) {
        this.colorValue = colorValue;
    }
}
