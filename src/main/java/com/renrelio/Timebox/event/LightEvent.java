/*
 * Carries a single int light value given at construction.
 */
package com.renrelio.Timebox.event;

public class LightEvent {
    public int light;

    public LightEvent(int light) {
        this.light = light;
    }
}
