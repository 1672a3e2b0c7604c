/*
 * Turns FM data received over SPP into EventBus events. Channel-list packets are gathered into one
 * shared FmList, which is posted sticky once the last packet arrives. Volume, frequency and
 * work-status updates change one shared FmInfo and post it again. Because the same two objects are
 * reused, subscribers get the same mutable instance each time. A list is only complete if its
 * packets arrive in order, starting at index 1.
 */
package com.renrelio.Timebox.event.fm;

import com.renrelio.Timebox.bean.FMChannel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理FM从spp上得到的数据,并发送到对应ui的事件上
 */
public class FmSppHandle {

    static String TAG = "FmSppHandle";
    private static FmInfo INSTANCE;
    private static FmList LIST_INSTANCE;

    private static FmInfo getInstance() {
        if (INSTANCE == null)
            INSTANCE = new FmInfo();
        return INSTANCE;
    }

    private static FmList getListInstance() {
        if (LIST_INSTANCE == null) {
            LIST_INSTANCE = new FmList();
            LIST_INSTANCE.list = new ArrayList<FMChannel>();
        }
        return LIST_INSTANCE;
    }


    /**
     * Packet layout: total packets, this packet's index, entry count, then three bytes per entry
     * (fav flag, low part, high part); index 1 clears the earlier results.
     */
    public static void FmGetAllFreqHandle(byte[] fmdata) {
        int offset = 0;
        int packet_cnt = fmdata[offset++];  //总共包数
        int packet_index = fmdata[offset++]; //当前包数
        int fm_packet_count = fmdata[offset++]; //一包内的数量
        if (packet_index == 1) {
            getListInstance().count = 0;
            getListInstance().list.clear();
        }
        FMChannel info;
        for (int i = 0; i < fm_packet_count; i++) {
            info = new FMChannel(0f, false);
            if (fmdata[offset++] == 0x01) {
                info.fav = true;
            } else {
                info.fav = false;
            }
            // Java evaluates operands left to right, so the first byte is the low part: bytes 5
            // and 10 give (5 + 10*100)/10 = 100.5.
            info.number = ((fmdata[offset++] + fmdata[offset++] * 100) / (float) 10.0);
            getListInstance().list.add(info);
            getListInstance().count++;
        }
        // Posts only after the last packet and only if at least one channel was read, so an empty
        // scan posts nothing.
        if (packet_index == packet_cnt) {
            if (getListInstance().count != 0) {
                EventBus.getDefault().postSticky(getListInstance());
            }
        }
    }

    public static void FmSppGetVol(byte vol) {
        getInstance().vol = vol;
        EventBus.getDefault().postSticky(getInstance());
    }

    public static void FmSppGetWorkStatus(boolean status){
        getInstance().status = status;//true 工作 false停止
        // Unlike the other updates this is a plain post, so subscribers that register later do not
        // receive the work status.
        EventBus.getDefault().post(getInstance());
    }

    public static void FmSppGetCurrentFreq(float num){
        getInstance().current_freq = num;
        EventBus.getDefault().postSticky(getInstance());
    }

    public static void FmSppGetSearchStatus(boolean flag){

        // Both markers are created on every call, and only one is posted.
        FmSearchStart fm_is_search = new FmSearchStart();
        FmSearchStop fm_is_search_stop = new FmSearchStop();
        if(flag){
            EventBus.getDefault().postSticky(fm_is_search);
        }else{
            EventBus.getDefault().postSticky(fm_is_search_stop);
        }

    }

}
