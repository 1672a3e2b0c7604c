/*
 * Builds memorial-day commands with CmdManager and writes them to the SPPService connection. One
 * method sets a slot and one requests all slots. The third streams an animation to a slot one
 * frame per write, pausing before each frame.
 */
package com.renrelio.Timebox.ui.fragment.memorialday.Model;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.sqlite.AnimationData;

import java.util.ArrayList;

public class SendModel {

    /**
     * 发送纪念日数据
     * @param index : 索引
     * @param on_off:开还是关
     * @param month：月
     * @param day：日
     * @param hour：小时
     * @param mim：分钟
     * @param gifFlag : 是否支持动画显示
     * @param titleName：标题名字
     */
    public static void sendMemorialData(int index,int on_off,int month,int day,int hour,int mim,int gifFlag, String titleName){
        // Callers pass a 0-based month, and it is sent 1-based. This matches the decrement in
        // MemorialGetInfo.HandleGetInfo.
        SPPService.getInstance().write(CmdManager.setMemorialInfoCmd((byte) index, (byte) on_off, (byte) (month+1),
                (byte) day, (byte) hour, (byte) mim,(byte) gifFlag,titleName));
    }

    /**
     * 获取纪念日数据
     */
    public static void getMemorialData(){
        SPPService.getInstance().write(CmdManager.getMemorialInfoCmd());
    }
    /**
     * 发送动画数据
     * @param event 数据库查询到的数据
     */

    public static void sendAnimationData(AnimationData event, int cunrentPosition){
        // Empty frames are removed first, so the frame count and indices describe only real
        // frames. Example: frame lengths 5, 0, 5 send a count of 2 with indices 0 and 1.
        ArrayList<byte[]> animation = new ArrayList<>();
        //移除空包
        for (int i = 0; i < event.aniSet.size(); i++) {
            if(event.aniSet.get(i).length !=0){
                animation.add(event.aniSet.get(i));
            }
        }
        for (int i = 0; i < animation.size(); i++) {
            int delay =event.interval;
            // An interval of 0 is sent as a 1000 delay.
            if(event.interval == 0){
                delay = 1000;
            }
            try {
                // The calling thread sleeps Constant.SEND_TIME before every frame, so the total
                // blocking time grows with the frame count.
                Thread.sleep(Constant.SEND_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            SPPService.getInstance().write(CmdManager.setMemorialGifCmd((byte) cunrentPosition,(byte) animation.size(), i,delay,animation.get(i)));
        }
    }


}
