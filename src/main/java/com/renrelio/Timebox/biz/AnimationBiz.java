/*
 * Runs animation work as RxJava observables on the io scheduler. Saving and updating go through
 * AnimationDao, and playback turns stored frames into device commands and writes them over the SPP
 * link. In play, frames are filtered and gathered into one list, then paired by a join with frame
 * numbers 1 to 12. Each pair is converted by CmdManager, the commands are gathered again, and then
 * they are written one by one with a pause before each. Nothing runs until a caller subscribes,
 * and every write goes through the shared SPPService instance.
 */
package com.renrelio.Timebox.biz;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppDecodeHolder;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.sqlite.AnimationDao;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.util.BLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class AnimationBiz implements IAnimationBiz {

    /**
     * Inserts on an io thread and emits the value AnimationDao.insert returns.
     */
    @Override
    public Observable<Long> save(AnimationData animationData) {
        return Observable.just(animationData)
                .map((AnimationData data) -> AnimationDao.insert(data))
                .subscribeOn(Schedulers.io());
    }


    @Override
    public Observable<Boolean> play(AnimationData animationData, int interval) {
        // Null or empty frames are dropped first, so list positions count only real frames; toList
        // then emits that one list when the source completes.
        Observable<byte[]> ob = Observable.from(animationData.aniSet)
                .filter(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        return bytes != null && bytes.length > 0;
                    }
                })
                .toList()
                .join(Observable.range(1, 12), new Func1<List<byte[]>, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(List<byte[]> bytes) {
                        BLog.e("-------------->  anim  size====" + bytes.size());
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                }, new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer integer) {
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                }, new Func2<List<byte[]> , Integer,  byte[]>() {
                    @Override
                    public byte[] call(List<byte[]> list, Integer index) {

                        // Numbers are 1-based. With 5 frames, index 3 reads list.get(2), while
                        // indexes 6 to 12 exceed the size and return null, which the filter below
                        // removes.
                        if(index > list.size()) {
                            return null;
                        }
                        byte[] Colors = list.get(index - 1);
                        BLog.d("times = " + index + ", Colors = " + Colors.toString()+" index=="+index);
                        return CmdManager.getAnimationCmd(Colors, index, interval);
                    }

                });
        // Collecting into a list and flattening it again means no write starts until every command
        // has been built.
        return ob.filter(new Func1<byte[], Boolean>() {
            @Override
            public Boolean call(byte[] bytes) {
                return bytes != null && bytes.length > 0;
            }
        }).toList()//整合结果 [14,14] 整合为 【【】,【】】
                .flatMap(new Func1<List<byte[]>, Observable<byte[]>>() {
                    @Override
                    public Observable<byte[]> call(List<byte[]> bytes) {
                        return Observable.from(bytes);
                    }
                })
                .map(new Func1<byte[], Boolean>() {
                    @Override
                    public Boolean call(byte[] bytes) {
                        // Waits Constant.SEND_TIME before each write so commands reach the device
                        // spaced apart; the sleep blocks the io thread running this chain.
                        try {
                            Thread.sleep(Constant.SEND_TIME);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        SPPService.getInstance().write(bytes);
                        return true;
                    }
                })
                .last()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Joins a list with the numbers 1 to 12 and turns each pair into a multi-box color command,
     * then maps every command to the value 1 on an io thread.
     */
    @Override
    public Observable<Long> test() {
        ArrayList<byte[]> list = new ArrayList<>();
        Observable<byte[]> ob = Observable.from(list)
                .join(Observable.range(1, 12), new Func1<byte[], Observable<Long>>() {
                    @Override
                    public Observable<Long> call(byte[] item) {
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                }, new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer integer) {
                        return Observable.timer(1000, TimeUnit.MILLISECONDS);
                    }
                }, new Func2<byte[], Integer, byte[]>() {
                    @Override
                    public byte[] call(byte[] Colors, Integer times) {
                        // The payload is six header bytes followed by the colors, so 3 color bytes
                        // give len 9, with the colors copied into positions 6 to 8. The position
                        // byte keeps only the low 8 bits of times.
                        int len = Colors.length + 6;

                        byte[] cmd_data = new byte[len];
                        cmd_data[0] = 0;    //GPIO: 0
                        cmd_data[1] = 10;   //box number
                        cmd_data[2] = 10;   //box number
                        cmd_data[3] = 4;    //ctrl ways:sigle set 0x01,mul set 0x04,mul group set 10 03
                        cmd_data[4] = (byte) (times & 0x000000ff);    //display pos
                        cmd_data[5] = 1;    //display num
                        for (int i = 6; i < len; i++) {
                            cmd_data[i] = Colors[i - 6];
                        }

                        byte[] sendBuffer = SppDecodeHolder.encodeCmd(SppProc.CMD_TYPE.SPP_SET_MUL_BOX_COLOR, cmd_data);
                        return sendBuffer;
                    }

                });

        return ob.map(new Func1<byte[], Long>() {
            @Override
            public Long call(byte[] item) {
                return Long.valueOf(1);
            }
        }).subscribeOn(Schedulers.io());


    }


    /**
     * Delegates straight to AnimationDao's own observable; no scheduler is added here, so the
     * thread it runs on depends on that DAO.
     */
    @Override
    public Observable<Boolean> checkName(String name) {

        return AnimationDao.queryFiled(name);
    }

    /**
     * Same shape as save: runs AnimationDao.updateAnimtation on an io thread and emits its result.
     */
    @Override
    public Observable<Long> updateAnimation(AnimationData animationData) {

        return Observable.just(animationData)
                .map((AnimationData data) -> AnimationDao.updateAnimtation(data))
                .subscribeOn(Schedulers.io());

    }


    /**
     * switchOnNext follows only the newest inner observable. The outer source emits
     * createObserver(1), sleeps 4 s, emits createObserver(2) and sleeps again; each new inner
     * observable replaces the previous subscription.
     */
    private Observable<String> switchObserver() {

        // 并发操作 多个observable
        return Observable.switchOnNext(
                Observable.create(new Observable.OnSubscribe<Observable<String>>() {

                    @Override
                    public void call(Subscriber<? super Observable<String>> subscriber) {

                        for (int i = 1; i < 3; i++) {
                            subscriber.onNext(createObserver(i));
                            try {
                                Thread.sleep(4000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));


    }

    /**
     * Emits the strings i-1 to i-4 one second apart on a new thread, for example 2-1 through 2-4
     * when i is 2.
     */
    private Observable<String> createObserver(int i) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                for (int k = 1; k < 5; k++) {
                    subscriber.onNext(i + "-" + k);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread());
    }


}
