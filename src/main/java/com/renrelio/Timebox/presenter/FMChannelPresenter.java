/*
 * Forwards channel-list actions to IFMChannelBiz and keeps no state of its own; each returned
 * Subscription is dropped, so a command cannot be cancelled once it has started.
 */
package com.renrelio.Timebox.presenter;

import com.renrelio.Timebox.biz.FMChannelBiz;
import com.renrelio.Timebox.biz.IFMChannelBiz;

/**
 * Runs each channel-list command of FMChannelBiz; every call subscribes once, so the command goes
 * out on the io thread and the device answers through the Bluetooth service.
 */
public class FMChannelPresenter {
    /**
     * Each presenter creates its own biz when it is constructed.
     */
    IFMChannelBiz biz = new FMChannelBiz();

    public void getAllChannel() {
        biz._getAllChannel().subscribe();
    }

    public void playChannel(float freq) {
        biz._playChannel(freq).subscribe();
    }

    /**
     * position is the row in the caller's list; the device only needs the frequency.
     */
    public void setFav(float freq, boolean fav, int position) {
        // The fav flag is passed on unchanged.
        biz._setFav(freq, fav).subscribe();
    }

    public void searchAllChannel() {
        biz._searchAllChannel().subscribe();
    }
}
