/*
 * Handles FM channel actions: searching, marking favourites, playing one frequency and listing all
 * stored frequencies. Each action writes CmdManager commands through the shared SPPService on an
 * io thread after subscription, and each observable emits true once its writes are made.
 */
package com.renrelio.Timebox.biz;

import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FMChannelBiz implements IFMChannelBiz {

    @Override
    public Observable<Boolean> _searchAllChannel() {
        // Starts the device's automatic search; the frequencies it finds are not returned through
        // this observable.
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                byte[] bytes = CmdManager.setFmAutoSearch();
                SPPService.getInstance().write(bytes);
                return true;
            }
        }).subscribeOn(Schedulers.io());

    }

    @Override
    public Observable<Boolean> _setFav(float freq, boolean is_favourite) {
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                // freq and is_favourite both go into a single command; the emitted true is not
                // used.
                byte[] bytes = CmdManager.setFmFavourite(freq, is_favourite);
                SPPService.getInstance().write(bytes);
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _playChannel(float channel) {
        // Makes two writes in order: first setPlayOrPause built from the emitted true, then the
        // frequency command. The device is therefore told to play before it is tuned to channel.
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                byte[] bytes = CmdManager.setPlayOrPause(aBoolean);
                SPPService.getInstance().write(bytes);
                return true;
            }
        }).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                byte[] bytes = CmdManager.setFmCurrentFreq(channel);
                SPPService.getInstance().write(bytes);
                return true;
            }
        })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _getAllChannel() {

        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                byte[] bytes = CmdManager.getFmAllFreq();
                SPPService.getInstance().write(bytes);
                return true;
            }
        }).subscribeOn(Schedulers.io());

    }

}
