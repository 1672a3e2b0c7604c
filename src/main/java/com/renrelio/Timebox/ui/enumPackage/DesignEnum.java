/*
 * Constants naming the routes into the design module, from home, gallery, chat and cloud; only the
 * values are declared, with no fields.
 */
package com.renrelio.Timebox.ui.enumPackage;

public enum  DesignEnum {
    HOME_DESING,//hom点击item发布模块类型类型
    GaALLERY_DESING_BACK,                     //从gallery回到设计界面,保存打开时的类型

    GALLERY_DESING_ADD, //通过gallery添加按钮进入设计模块

    GALLERY_DESING_ITEM_CLICK,//点击gallerity发布动画获取的图片数据

    GALLERY_DESING_LOCAL_LONG_CLICK,//本地动画文件成为设计动画的mgeturl
    CHAT_DESING_CHAT,//聊天界面跳转到设计界面

    CLOUD_DESING,//云跳转到设计模块

    CHAT_DESING_CHAT_BACK,//聊天的设计界面接收用户发布类型

}
