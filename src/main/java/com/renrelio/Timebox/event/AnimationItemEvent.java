/*
 * Holds a position and a DesiginData_old record, which the constructor stores by reference.
 */
package com.renrelio.Timebox.event;

import com.renrelio.Timebox.sqlite.DesiginData_old;

public class AnimationItemEvent {
    public int pos;
    public DesiginData_old data;

    public AnimationItemEvent(int pos, DesiginData_old data){
        this.pos = pos;
        this.data = data;
    }
}
