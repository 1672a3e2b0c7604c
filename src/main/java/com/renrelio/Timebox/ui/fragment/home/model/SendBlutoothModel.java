/*
 * Sends weather data to the device over Bluetooth: setNetTemp encodes the NetTemp with CmdManager
 * and writes the bytes through the shared SPPService on an io thread.
 */
package com.renrelio.Timebox.ui.fragment.home.model;

import com.renrelio.Timebox.bean.NetTemp;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发送蓝牙指令工具类
 */
public class SendBlutoothModel {

    /**
     * 设置天气预报
     *
     * @param netTemp temp
     */
    public static void setNetTemp(NetTemp netTemp) {
        // The true from map is never used; it only lets the chain run when subscribe() is called.
        Observable.just(netTemp)
                .observeOn(Schedulers.io())
                .map(new Func1<NetTemp, Boolean>() {
                    @Override
                    public Boolean call(NetTemp netTemp) {
                        byte[] cmd = CmdManager.setNetTemp(netTemp);
                        SPPService.getInstance().write(cmd);
                        return true;
                    }
                })
                .subscribe();
    }

}
