/*
 * Carries one boolean result given to the constructor.
 */
package com.renrelio.Timebox.event;

public class PermissionResultEvent {
    public boolean result;

    public PermissionResultEvent(boolean result) {
        this.result = result;
    }
}
