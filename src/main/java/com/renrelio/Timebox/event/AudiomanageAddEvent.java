/*
 * Carries one int volume, set in the constructor.
 */
package com.renrelio.Timebox.event;

public class AudiomanageAddEvent {
    public int volume;

    public AudiomanageAddEvent(int volume) {
        this.volume = volume;
    }
}
