/*
 * Sends FM radio and playback commands to the device: each method builds a byte command with
 * CmdManager and writes it through the shared SPPService instance. The writes sit inside an
 * Observable map, so nothing reaches the device until a caller subscribes. Most methods run that
 * write on the io scheduler. The emitted true only means the write call returned, because no
 * device reply is read here.
 */
package com.renrelio.Timebox.biz;

import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.util.BLog;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FMBiz implements IFMBiz {

    @Override
    public Observable<Boolean> _initFM() {
        // Writes four queries in a fixed order (all stored frequencies, current frequency, play
        // status, then volume) and passes the incoming true through.
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                SPPService.getInstance().write(CmdManager.getFmAllFreq());
                SPPService.getInstance().write(CmdManager.getFmCurrentFreq());
                SPPService.getInstance().write(CmdManager.getPlayStatus());
                SPPService.getInstance().write(CmdManager.getPlayVol());

                return aBoolean;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _setPlayState(boolean state) {
        // Building and writing are split into two map steps; the state is passed as is to
        // CmdManager.setPlayOrPause, which decides what true and false mean.
        return Observable.just(state).map(new Func1<Boolean, byte[]>() {
            @Override
            public byte[] call(Boolean aBoolean) {
                byte[] bytes = CmdManager.setPlayOrPause(aBoolean);
                return bytes;
            }
        }).map(new Func1<byte[], Boolean>() {
            @Override
            public Boolean call(byte[] aBoolean) {
                SPPService.getInstance().write(aBoolean);
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _setPrevOrNext(boolean state) {
        return Observable.just(state).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                byte[] bytes = CmdManager.setPlayPrevOrNext(aBoolean);
                SPPService.getInstance().write(bytes);
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _setVol(int vol) {
        return Observable.just(vol).map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer integer) {
                // byteValue keeps only the low 8 bits, so 20 stays 20, 200 becomes -56 and 300
                // becomes 44.
                byte[] bytes = CmdManager.setPlayVol(integer.byteValue());
                SPPService.getInstance().write(bytes);
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<Boolean> _setCurrentChannel(float channel) {
        return Observable.just(channel).map(new Func1<Float, Boolean>() {
            @Override
            public Boolean call(Float number) {
                // Uses the captured channel rather than the mapped argument; both hold the same
                // float.
                byte[] bytes = CmdManager.setFmCurrentFreq(channel);
                SPPService.getInstance().write(bytes);
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _getWorkMode() {
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean number) {
                BLog.e("---------------------------------------->_getWorkMode");
                SPPService.getInstance().write(CmdManager.getWorkMode());
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _setWorkMode() {
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean number) {
                // Switches the device to FM mode; _setWorkModeBlue differs only in sending the
                // Bluetooth mode constant.
                SPPService.getInstance().write(CmdManager.setWorkMode(SppProc.WORK_MODE.SPP_DEFINE_MODE_FM));
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _setWorkModeBlue() {
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean number) {
                SPPService.getInstance().write(CmdManager.setWorkMode(SppProc.WORK_MODE.SPP_DEFINE_MODE_BT));
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _getFmHz() {
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean number) {
                // Only sends the region request; this observable reports that it was written, not
                // what region the device uses.
                SPPService.getInstance().write(CmdManager.getFmRegion());
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _setFmHz(byte region) {
        return Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean number) {
                // The region byte is sent exactly as given, with no range check here.
                SPPService.getInstance().write(CmdManager.setFmRegion(region));
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Boolean> _sendFMHz(double b) {
        return Observable.just(b).map(new Func1<Double, Boolean>() {
            @Override
            public Boolean call(Double aByte) {
                return true;
            }
        });
    }
}
