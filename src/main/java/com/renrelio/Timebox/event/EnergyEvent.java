/*
 * Holds one on_off flag, which is false until assigned.
 */
package com.renrelio.Timebox.event;

public class EnergyEvent {
    public boolean on_off;

}
