/*
 * Stateless facade for the FM screen: each method maps onto one IFMBiz Observable and starts it
 * with a bare subscribe(). The Subscription is dropped, so a command cannot be cancelled, and
 * these methods return nothing to the caller.
 */
package com.renrelio.Timebox.presenter;

import com.renrelio.Timebox.biz.FMBiz;
import com.renrelio.Timebox.biz.IFMBiz;

/**
 * Runs each FM command of FMBiz; the biz Observables are cold, so every call subscribes once and
 * the command goes out on the io thread. Replies come back through the Bluetooth service.
 */
public class FMPresenter {
    /**
     * Each presenter creates its own biz when it is constructed.
     */
    IFMBiz biz = new FMBiz();

    public void init() {
        biz._initFM().subscribe();
    }

    public void getWorkMode() {
        biz._getWorkMode().subscribe();
    }

    public void getFmHz() {
        biz._getFmHz().subscribe();
    }

    public void setVol(int vol) {
        biz._setVol(vol).subscribe();
    }

    /**
     * region 0 is the standard band, 1 the Japanese one.
     */
    public void setFmHz(byte region) {
        // The region byte goes to the biz unchanged; this presenter does no range check.
        biz._setFmHz(region).subscribe();
    }

    /**
     * Tunes the device to the frequency the screen steps to; _sendFMHz writes nothing, so the
     * channel command of _setCurrentChannel carries it.
     */
    public void sendFmHz(double hz) {
        // The double from the screen is narrowed to float, so 98.1 becomes the nearest float,
        // 98.09999847.
        biz._setCurrentChannel((float) hz).subscribe();
    }

    public void setPrevOrNext(boolean next) {
        biz._setPrevOrNext(next).subscribe();
    }

    public void setWorkMode() {
        biz._setWorkMode().subscribe();
    }

    public void setPlayState(boolean state) {
        // The boolean state goes to the biz unchanged.
        biz._setPlayState(state).subscribe();
    }

    public void setWorkModeBlue() {
        biz._setWorkModeBlue().subscribe();
    }
}
