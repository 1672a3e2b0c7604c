/*
 * Sends the game-mode-off command through the SPP service without blocking the caller, logging
 * before and after the write.
 */
package com.renrelio.Timebox.util;

import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CloseGameModeUtils {
    public static void closeGame() {
        // The write sits inside map so that subscribeOn(Schedulers.io()) runs it on an IO thread;
        // the subscriber only logs and receives true.
        Observable.just(true).map(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                BLog.d("------------->发送关闭游戏模式指令");
                SPPService.getInstance().write(CmdManager.setGameMode(false, (byte) 0));
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        BLog.d("------------->发送关闭游戏模式指令 完成");
                    }
                });
    }
}
