package com.renrelio.Timebox.bluetooth;

/**
 * 上位机手表暂停控制
 */
public class watchInfo {
    /*
     * 0x00 收到对方已接电话
     * 0x01 闹钟停止 或 定时器到达时间或 定时任务到达时间 (定时任务时间到，后面的定时任务仍然执行)
     * 0x02 秒表 暂停或重新开始
     */
    public int  flag;
}
