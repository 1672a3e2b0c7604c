/*
 * Declares FM channel operations; FMChannelBiz implements each as an observable emitting true once
 * its request is written.
 */
package com.renrelio.Timebox.biz;

import rx.Observable;

public interface IFMChannelBiz {
    // 全频道搜索
    Observable<Boolean> _searchAllChannel();
    // 设置 某个频段 是否收藏
    Observable<Boolean> _setFav(float freq, boolean is_favourite);
    // 播放某个频段
    Observable<Boolean> _playChannel(float freq);
    // 获取所有频点
    Observable<Boolean> _getAllChannel();

}
