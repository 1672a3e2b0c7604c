/*
 * Declares design storage and playback, offering both blocking calls and observable versions for
 * saving and playing.
 */
package com.renrelio.Timebox.biz;

import com.renrelio.Timebox.sqlite.DesignData;

import rx.Observable;

public interface IDesignBiz {

    long save(DesignData dData);
    Observable<Long> rxInsertObservable(DesignData dData);
    Observable<Boolean> checkName(String ntm);

    long updateDesignData(DesignData dData);

    //===========play==========
    void play(int[] colors);

    Observable<Boolean> rxPlayObservable(int[] colors);

}
