/*
 * Marker object that FmSppHandle posts as a sticky event when search stops.
 */
package com.renrelio.Timebox.event.fm;

public class FmSearchStop {

    public FmSearchStop() {

    }

    boolean flag;



}
