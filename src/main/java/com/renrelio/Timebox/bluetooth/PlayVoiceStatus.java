/*
 * Holds a single byte for the voice playback status.
 */
package com.renrelio.Timebox.bluetooth;

public class PlayVoiceStatus {
	//voice status
    public byte status;
}
