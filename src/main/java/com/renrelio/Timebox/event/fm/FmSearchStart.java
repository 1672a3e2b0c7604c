/*
 * Marker object that FmSppHandle posts as a sticky event when search starts.
 */
package com.renrelio.Timebox.event.fm;

public class FmSearchStart {

    public FmSearchStart() {

    }

    public boolean flag;

}
