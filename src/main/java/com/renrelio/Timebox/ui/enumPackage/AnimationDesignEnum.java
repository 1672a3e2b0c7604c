package com.renrelio.Timebox.ui.enumPackage;

/**
 * Tells the animation design screen what action brought it there.
 */
public enum  AnimationDesignEnum {
    ANIMATION_ITEM_ENUM,//动画item的点击
    GALLERY_ENUM,//图库
    GALLERY_BACK_ENUM,//保存图库的返回
    CLOUD_ENUM//云的返回
}
