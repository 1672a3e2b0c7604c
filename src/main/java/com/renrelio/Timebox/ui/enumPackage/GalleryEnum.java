package com.renrelio.Timebox.ui.enumPackage;

import java.io.Serializable;

/**
 * Serializable so it can be passed in Intents or Bundles; it names the screen that opened the
 * gallery and therefore gets its pick.
 */
public enum GalleryEnum implements Serializable{
    HOME_GALLERY,     //主界面点击gallery进入
    DESIGN_GALLERY, //进入gallery选择界面
    ANIMATION_GALLERY, //动画galleryfragment的使用者
    ANIMATION_DESIGN_GALLERY,//动画设计selectfragment的 使用者
    BOOT_ANIMATION_GALLERY,
    CHAT_GALLEY,//聊天galleyfragment的使用者
    MEMORIAL_ANIMATION_GALLERY, //纪念日的动画选择界面
    ALARM_GALLEY,//闹钟
    LIGHT_GALLEY,//灯光
    HOME_HEAD_GALLER,//主界面头像
    CHAT_DESIGN_GALLERY,//聊天设计模块的gallery调用类型
    TIME_GALLEY
}
