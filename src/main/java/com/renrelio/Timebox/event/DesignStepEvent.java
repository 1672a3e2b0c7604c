/*
 * Has no fields, so an instance carries only its type.
 */
package com.renrelio.Timebox.event;

public class DesignStepEvent {

    public DesignStepEvent() {

    }
}
