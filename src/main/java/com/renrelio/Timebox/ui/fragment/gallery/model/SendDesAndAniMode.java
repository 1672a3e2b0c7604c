/*
 * Sends a stored design or animation to the device over the SPP connection as boot-GIF commands
 * built by CmdManager. Each method returns an Observable that does the blocking writes on an io
 * thread when subscribed, then emits true.
 */
package com.renrelio.Timebox.ui.fragment.gallery.model;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.fragment.gallery.biz.SendDesAndAni;
import com.renrelio.Timebox.util.BLog;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SendDesAndAniMode implements SendDesAndAni {
    /**
     * A design goes out as one frame: 1 in the position sendAnimation fills with the frame total,
     * 0 as frame index, and a fixed 1000 ms interval.
     */
    @Override
    public Observable<Boolean> sendDesign(final DesignData event) {
        return Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        BLog.d("--------发送画画数据------>" + event.data.length);
                        SPPService.getInstance().write(CmdManager.getSetBootGifCmd(true, (byte) 0x01, 0, 1000L, event.data));
                        return aBoolean;
                    }
                });
    }

    /**
     * Empty frames are dropped and the rest renumbered from 0. Each is written after a SEND_TIME
     * pause with the compacted total, so filled slots 0 and 3 go out as frames 0 and 1 of 2. An
     * interval of 0 is sent as 1000. A null slot throws NullPointerException at the length check.
     */
    @Override
    public Observable<Boolean> sendAnimation(final AnimationData event) {
        return Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        BLog.d("--------发送动画数据------>" + event.aniSet.size());
                        ArrayList<byte[]> array = new ArrayList<>();
                        for (int i = 0; i < event.aniSet.size(); i++) {
                            if (event.aniSet.get(i).length != 0) {
                                array.add(event.aniSet.get(i));
                            }
                        }

                        for (int j = 0; j < array.size(); j++) {
                            int interval = event.interval;
                            if (interval == 0) interval = 1000;
                            try {
                                Thread.sleep(Constant.SEND_TIME);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            SPPService.getInstance().write(CmdManager.getSetBootGifCmd(true, (byte) array.size(), j, interval, array.get(j)));
                        }
                        return aBoolean;
                    }
                });
    }
}
