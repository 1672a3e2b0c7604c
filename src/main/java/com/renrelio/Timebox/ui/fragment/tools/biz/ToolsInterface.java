/*
 * Declares the Rx-returning operations for tool commands and the watch cache flag, which ToolModel
 * implements.
 */
package com.renrelio.Timebox.ui.fragment.tools.biz;

import com.renrelio.Timebox.bluetooth.scoreInfo;

public interface ToolsInterface {
    public rx.Observable<Boolean> sendOrder(byte value);

    public rx.Observable<Boolean> sendOrder(scoreInfo value);

    public rx.Observable<Boolean> getOrder(int type);

    public rx.Observable<Boolean> setWatchCache(boolean isStart);

    public rx.Observable<Boolean> getWatchCache();


}
