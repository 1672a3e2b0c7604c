/*
 * Callback with a list position and a checked Boolean.
 */
package com.renrelio.Timebox.event.fm;

/**
 * 在臭虫盒里面和fm节目调台播放交互
 *
 */
public interface  Fminterface {
    void setInfoCheck(int position,Boolean checked);
}
