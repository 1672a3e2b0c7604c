/*
 * Has no fields. UpdateService posts it sticky when the major version changes.
 */
package com.renrelio.Timebox.event;

public class UpdateDeviceEvent {

    public UpdateDeviceEvent() {
    }
}
