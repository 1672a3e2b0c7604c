/*
 * Holds one region byte as a public field and nothing else.
 */
package com.renrelio.Timebox.event.fm;

public class FmRegion {

    public byte region;

}
