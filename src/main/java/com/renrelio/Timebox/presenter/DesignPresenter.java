/*
 * Forwards DesignData save, insert, play, name-check and update requests to its own DesignBiz. It
 * offers both plain calls that return the biz result and RxJava Observable variants of insert and
 * play.
 */
package com.renrelio.Timebox.presenter;

import com.renrelio.Timebox.biz.DesignBiz;
import com.renrelio.Timebox.biz.IDesignBiz;
import com.renrelio.Timebox.sqlite.DesignData;

import rx.Observable;

public class DesignPresenter {
    IDesignBiz biz = new DesignBiz();

    public long save(DesignData data) {
        return biz.save(data);
    }

    public Observable<Long> getInsertObserable(DesignData data) {
        return biz.rxInsertObservable(data);
    }

    public void play(int[] data) {
        biz.play(data);
    }

    public Observable<Boolean> getPlay(int[] data) {
        return biz.rxPlayObservable(data);
    }

    public void share() {

    }

    public Observable<Boolean> _checkName(String name) {
        return biz.checkName(name);
    }

    public long _update(DesignData data) {
        return biz.updateDesignData(data);
    }
}
