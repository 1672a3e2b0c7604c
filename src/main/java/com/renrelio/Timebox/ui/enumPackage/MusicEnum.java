/*
 * Two-value enum with no fields or methods, used as a caller tag.
 */
package com.renrelio.Timebox.ui.enumPackage;

/**
 *    music分类（ui不响应事件）
 */

public enum  MusicEnum {
    HOME_MUSIC_ENUM,       //创建houseframent的MUSICCard
    MUSIC_LIST_ENUM  //音乐列表调用
}
