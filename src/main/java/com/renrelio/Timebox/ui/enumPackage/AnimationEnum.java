package com.renrelio.Timebox.ui.enumPackage;

/**
 * Records which screen opened the animation module, so the return path can be chosen.
 */
public enum  AnimationEnum {
    HOME_ANIMATION_ENUM,//首次创建动画类型
    ANIMATION_DESIGN_ANIMATION_ENUM,//动画设计模块
    ANIMATION_DESIGN_ANIMATION_BACK_ENUM,//动画设计模块
    GALLERY_ANIMATION_ENUM_LOCAL, //动画设计类型;
    GALLERY_ANIMATION_BACK_ENUM,//动画设计模块
    GALLERY_ADD_ANIMATION_ENUM, // 通过添加按钮进入动画设计
    CHAT_ANIMATION,//聊天模块过来的动画
    GALLERY_LOCAL_ANIMATION_LONG_CLICK,

    CLOUD_ENUM,//试试动画
    GALLERY_ANIMATION_ENUM_SYS //系统动画
}
