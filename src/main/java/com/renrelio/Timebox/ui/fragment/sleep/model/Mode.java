/*
 * Static helpers for the sleep screen. They map a sleep duration in minutes to its position in the
 * time grid and back, and set up the fragment's two grids. They also turn the fragment's SleepInfo
 * and the toolbar switch state into a byte payload, which CmdManager wraps into a command and the
 * shared SPPService instance writes.
 */
package com.renrelio.Timebox.ui.fragment.sleep.model;

import android.support.v7.widget.GridLayoutManager;

import com.renrelio.Timebox.adapter.SleepAdapter;
import com.renrelio.Timebox.adapter.SleepTimeAdapter;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.alarm.SleepInfo;
import com.renrelio.Timebox.ui.fragment.sleep.SleepFragment;
import com.renrelio.Timebox.util.SpacesItemDecoration;

import org.xutils.common.util.LogUtil;

public class Mode {

    public static SleepInfo info;

    /**
     * Maps minutes to a time-grid position: 10, 15, 30, 45, 60 and 90 give 0 through 5, so 45
     * gives 3. Any other value, including 0, falls through to position 0, the same position as 10
     * minutes.
     */
    public static int getTimeAdapterIndex(int times) {
        int index = 0;
        switch (times) {
            case 10:
                index = 0;
                break;
            case 15:
                index = 1;
                break;
            case 30:
                index = 2;
                break;
            case 45:
                index = 3;
                break;
            case 60:
                index = 4;
                break;
            case 90:
                index = 5;
                break;
        }
        return index;
    }

    /**
     * Inverse of getTimeAdapterIndex: position 3 gives 45 minutes. A position outside 0 to 5
     * returns 0, and getTimeAdapterIndex maps 0 to position 0, not back to the position passed in.
     */
    public static int getTime(int index) {
        int time = 0;
        switch (index) {
            case 0:
                time = 10;
                break;
            case 1:
                time = 15;
                break;
            case 2:
                time = 30;
                break;
            case 3:
                time = 45;
                break;
            case 4:
                time = 60;
                break;
            case 5:
                time = 90;
                break;

        }
        return time;
    }

    /**
     * Gives the mode grid two columns and the time grid three, each with the same spacing
     * decoration, and keeps both new adapters in the fragment's fields. Each call adds one more
     * decoration, so calling it twice on the same views adds the spacing a second time.
     */
    public static void init(SleepFragment fragment) {
        fragment.adapter = new SleepAdapter();
        GridLayoutManager gm = new GridLayoutManager(fragment.getActivity(), 2);
        fragment.getrView().setLayoutManager(gm);
        fragment.getrView().addItemDecoration(new SpacesItemDecoration(new int[]{5, 5, 5, 5},
                new int[]{1, 2, 3, 4}));
        fragment.getrView().setAdapter(fragment.adapter);


        GridLayoutManager timeManager = new GridLayoutManager(fragment.getActivity(), 3);
        fragment.getTime().setLayoutManager(timeManager);
        fragment.getTime().addItemDecoration(new SpacesItemDecoration(new int[]{5, 5, 5, 5},
                new int[]{1, 2, 3, 4}));
        fragment.timeAdapter = new SleepTimeAdapter();
        fragment.getTime().setAdapter(fragment.timeAdapter);
    }

    /**
     * Sends nothing when the fragment has no SleepInfo. Payload order: time, mode, on flag (0xff
     * when the toolbar switch is on, else 0), frequency low and high parts, volume, red, green,
     * blue, light.
     */
    public static void sendSetSleepTime(SleepFragment fragment) {
        if (fragment.getInfo() != null) {
            byte[] data = new byte[10];
            data[0] = (byte) (fragment.getInfo().time & 0xff);
            LogUtil.e("mode---------->" + fragment.getInfo().mode);
            data[1] = (byte) (fragment.getInfo().mode & 0xff);
            data[2] = (byte) (fragment.getItb().getButState() ? 0xff : 0);
            // The frequency is scaled by ten and split at 100: 98.5 becomes 985, so this byte is
            // 85 and the next one is 9.
            data[3] = (byte) (fragment.getInfo().fm_freq * 10 % 100);
            data[4] = (byte) (fragment.getInfo().fm_freq * 10 / 100);
            data[5] = fragment.getInfo().volume;
            data[6] = (byte) fragment.getInfo().color_r;
            data[7] = (byte) fragment.getInfo().color_g;
            data[8] = (byte) fragment.getInfo().color_b;
            data[9] = (byte) fragment.getInfo().light;
            byte[] cmd_data = CmdManager.getSetSleepTimeCmd(data);
            SPPService.getInstance().write(cmd_data);
        }
    }

    /**
     * Same layout as sendSetSleepTime without the leading time byte, so every field sits one
     * position earlier. getInfo() is read here without a null check, so it must already be set.
     */
    public static void sendSetSleepScene(SleepFragment fragment) {
        byte[] data = new byte[9];
        LogUtil.e("mode--------->" + fragment.getInfo().mode);
        data[0] = (byte) (fragment.getInfo().mode & 0xff);
        data[1] = (byte) (fragment.getItb().getButState() ? 0xff : 0);
        data[2] = (byte) (fragment.getInfo().fm_freq * 10 % 100);
        data[3] = (byte) (fragment.getInfo().fm_freq * 10 / 100);
        data[4] = fragment.getInfo().volume;
        data[5] = (byte) fragment.getInfo().color_r;
        data[6] = (byte) fragment.getInfo().color_g;
        data[7] = (byte) fragment.getInfo().color_b;
        data[8] = (byte) fragment.getInfo().light;
        byte[] cmd_data = CmdManager.getSetSleepSceneCmd(data);
        SPPService.getInstance().write(cmd_data);
    }
}
