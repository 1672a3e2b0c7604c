/*
 * Holds one-byte display settings: flags for which modes apply, the current mode and system
 * brightness, a light level, and RGB values for the light, time, temperature and music colours.
 */
package com.renrelio.Timebox.bluetooth;

public class LightInfo {
	//flag
	public byte light_mode;
	public byte time_type;
	public byte temp_type;
	public byte music_type;
	public byte three_mode_type;
	//data
	public byte mode;
	public byte sys_light;
	//light
	public byte light_r;
	public byte light_g;
	public byte light_b;
	public byte light_level;
	
	//time
	public byte time_r;
	public byte time_g;
	public byte time_b;
	//temp
	public byte temp_r;
	public byte temp_g;
	public byte temp_b;
	//music model
    public byte music_top_r;
    public byte music_top_g;
    public byte music_top_b;
    public byte music_active_r;
    public byte music_active_g;
    public byte music_active_b;
}
