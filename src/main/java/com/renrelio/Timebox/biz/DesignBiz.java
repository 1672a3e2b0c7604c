/*
 * Stores designs through DesignDao and shows a color design on the device. The int colors are
 * converted to RGB bytes, wrapped in a set-box-color command and written over SPP. play does this
 * on the caller's thread, while rxPlayObservable does the same steps on an io thread once
 * subscribed.
 */
package com.renrelio.Timebox.biz;

import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.sqlite.DesignDao;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.util.ColorUtils;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DesignBiz implements IDesignBiz {

    /**
     * Returns DesignDao.insert's result synchronously on the calling thread.
     */
    @Override
    public long save(DesignData dData) {
        return DesignDao.insert(dData);
    }

    @Override
    public Observable<Long> rxInsertObservable(DesignData data) {
        return DesignDao.insertObserable(data);
    }

    @Override
    public Observable<Boolean> checkName(String ntm) {

        return DesignDao.queryFiled(ntm);
    }

    @Override
    public long updateDesignData(DesignData data) {

        return DesignDao.updateDesign(data);
    }

    @Override
    public void play(int[] colors) {
        byte[] datas = ColorUtils.int2bytesRGB(colors);
        sendData(datas);
    }

    @Override
    public Observable<Boolean> rxPlayObservable(int[] colors) {
        // The function ignores its argument and converts the captured colors array, which is the
        // same array just emitted.
        return Observable.just(colors).map(new Func1<int[], byte[]>() {
            @Override
            public byte[] call(int[] ints) {
                return ColorUtils.int2bytesRGB(colors);
            }
        }).map(new Func1<byte[], Boolean>() {
            @Override
            public Boolean call(byte[] bytes) {
                sendData(bytes);
                return true;
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Shared by both play paths, so equal colors always produce the same command.
     */
    private void sendData(byte[] data) {
        byte[] cmd = CmdManager.getSetBoxColorCmd(data);
        SPPService.getInstance().write(cmd);
    }
}
