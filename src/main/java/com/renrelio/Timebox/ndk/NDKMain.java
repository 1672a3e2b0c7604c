/*
 * Exposes native byte-array image routines from the timebox library, which is loaded once when
 * this class initializes.
 */
package com.renrelio.Timebox.ndk;

public class NDKMain {
    public  native byte[] variations(byte[] origin, float bright, float con, float sat);
    public native byte[] picDecode(byte[] origin);
    public native byte[] AnimationEncode(byte[] origin, int size);
	static{
		System.loadLibrary("timebox");
	}
}
