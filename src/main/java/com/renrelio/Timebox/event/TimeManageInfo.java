/*
 * Carries a single boolean flag set by the constructor.
 */
package com.renrelio.Timebox.event;

public class TimeManageInfo {
    public boolean flag;

    public TimeManageInfo(boolean flag) {
        this.flag = flag;
    }
}
