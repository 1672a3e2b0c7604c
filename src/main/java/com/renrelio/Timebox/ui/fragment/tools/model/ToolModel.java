/*
 * Implements ToolsInterface by wrapping each action in an Observable that starts from a fixed
 * value, moves to the io scheduler and does its work inside map. Nothing runs until a caller
 * subscribes, and the work then runs off the caller's thread. The two sendOrder overloads and
 * getOrder build a command with CmdManager and pass it to SPPService.getInstance().write.
 * setWatchCache and getWatchCache store and read a flag through SharedPerferenceUtils. Every
 * method except getWatchCache emits true once its side effect is done, and an exception thrown
 * inside map reaches the subscriber as onError.
 */
package com.renrelio.Timebox.ui.fragment.tools.model;

import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.scoreInfo;
import com.renrelio.Timebox.ui.fragment.tools.biz.ToolsInterface;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;

import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ToolModel implements ToolsInterface {
    @Override
    public rx.Observable<Boolean> sendOrder(final byte value) {

        return rx.Observable.just(true).subscribeOn(Schedulers.io()).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                BLog.h("------------------->value="+value);
                SPPService.getInstance().write(CmdManager.setToolInfo(value));
                return aBoolean;
            }
        });
    }

    @Override
    public rx.Observable<Boolean> sendOrder(final scoreInfo value) {
        return rx.Observable.just(true).subscribeOn(Schedulers.io()).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                BLog.h("----------------->value.on_off=" + value.on_off + "  value.red_score=" + value.red_score + "  value.blue_score=" + value.blue_score);
                SPPService.getInstance().write(CmdManager.setToolInfo(value.on_off, value.red_score, value.blue_score));
                return aBoolean;
            }
        });
    }

    @Override
    public rx.Observable<Boolean> getOrder(int type) {
        // The int is boxed into the stream and reaches map as newType. The emitted true only means
        // that write returned without throwing.
        return rx.Observable.just(type).subscribeOn(Schedulers.io()).map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(final Integer newType) {
                SPPService.getInstance().write(CmdManager.getToolInfo(newType));
                return true;
            }
        });
    }

    @Override
    public rx.Observable<Boolean> setWatchCache(final boolean isStart) {


            return rx.Observable.just(isStart).subscribeOn(Schedulers.io()).map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {

                    SharedPerferenceUtils.setWatchCache(aBoolean);
                    return true;
                }
            });
    }

    @Override
    public rx.Observable<Boolean> getWatchCache() {
        return rx.Observable.just(true).subscribeOn(Schedulers.io()).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return SharedPerferenceUtils.getWatchCache();
            }
        });
    }
}
