/*
 * Carries a single int ctrflag given to the constructor.
 */
package com.renrelio.Timebox.event;

public class CtrflagEvent {

    public int ctrflag;

    public CtrflagEvent(int ctrflag) {
        this.ctrflag = ctrflag;
    }

}
