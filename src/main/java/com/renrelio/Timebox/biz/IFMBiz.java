package com.renrelio.Timebox.biz;

import rx.Observable;

public interface IFMBiz {
    // 获取进入fm 需要的数据 ( 所有频点 当前频点 当前播放状态 当前播放音量 )
    Observable<Boolean> _initFM();
    // 设置音量
    Observable<Boolean> _setVol(int vol);
    // 上一首 或者下一首
    Observable<Boolean> _setPrevOrNext(boolean type);
    // 播放或者暂停
    Observable<Boolean> _setPlayState(boolean state);
    // 获取工作模式
    Observable<Boolean> _getWorkMode();
    // 设置fm 模式
    Observable<Boolean> _setWorkMode();
    //设置蓝牙工作模式
    Observable<Boolean> _setWorkModeBlue();
    // 获取频段
    Observable<Boolean> _getFmHz();
    // 设置频段
    Observable<Boolean> _setFmHz(byte region);
    // 设置当前频道
    Observable<Boolean> _setCurrentChannel(float f);
    /**
     * Emits true and sends nothing to the device.
     */
    Observable<Boolean> _sendFMHz(double b);
}
