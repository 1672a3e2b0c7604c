/*
 * Decodes a reply that describes three alarms into an AlarmGetInfo. It then posts the result as a
 * sticky EventBus event, so a subscriber that registers later still receives the last alarm state.
 */
package com.renrelio.Timebox.bluetooth.alarm;

import org.greenrobot.eventbus.EventBus;

public class AlarmSppHandle {

    public static final String SER_KEY = "Timebox.AlarmSppHandle.ser";

    private static final int ALARM_MODE1 = 1;
    private static final int ALARM_MODE2 = 2;
    private static final int ALARM_MODE3 = 3;
    private static final int ALARM_NORMAL = 0;

    private static final int ALARM_TRIGGER_MUSIC = 0;
    private static final int ALARM_TRIGGER_FM = 1;

    public static void HandleGetInfo(byte[] data) {
        AlarmGetInfo Info = new AlarmGetInfo();
        int index = 0;
        for (int i = 0; i < 3; i++) {
            // Each slot uses ten bytes in a fixed order, so data must hold at least 30 bytes or a
            // read throws ArrayIndexOutOfBoundsException.
            byte data_num = data[index++];
            if (data[index++] == 1) {
                Info.on_off[i] = true;
            } else {
                Info.on_off[i] = false;
            }
            Info.hour[i] = data[index++];
            Info.minuter[i] = data[index++];
            Info.week[i] = data[index++];
            Info.mode[i] = data[index++];
            Info.trigger_mode[i] = data[index++];
            // Java evaluates the operands left to right, so the first byte is the units and the
            // second the hundreds, before dividing by ten. For example, bytes 5 and 10 give (5 +
            // 1000) / 10 = 100.5.
            Info.fm_freq[i] = (float) (data[index++] + data[index++] * 100) / 10;
            Info.volume[i] = data[index++];

        }
        EventBus.getDefault().postSticky(Info);
    }
}
