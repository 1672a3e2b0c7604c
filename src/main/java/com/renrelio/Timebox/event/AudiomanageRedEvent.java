/*
 * Carries one int volume, set in the constructor and public.
 */
package com.renrelio.Timebox.event;

public class AudiomanageRedEvent {
    public int volume;

    public AudiomanageRedEvent(int volume) {
        this.volume = volume;
    }
}
