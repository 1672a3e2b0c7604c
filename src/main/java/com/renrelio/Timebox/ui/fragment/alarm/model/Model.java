/*
 * Static helpers shared by the alarm list and the alarm editor. They bind each slot row's views
 * and switch to the list fragment. They turn the editor's hour and minute picks into 24-hour
 * values on the fragment's AlarmSetInfo. They encode a slot, and optionally its animation frames,
 * as device commands sent through SPPService. Slot numbers 0..2 tie the row order, the per-slot
 * arrays of AlarmGetInfo and the index byte sent to the device together.
 */
package com.renrelio.Timebox.ui.fragment.alarm.model;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.AlarmAdapter;
import com.renrelio.Timebox.adapter.AlarmWeekAdapter;
import com.renrelio.Timebox.bean.AlarmSaveImgBean;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SppDecodeHolder;
import com.renrelio.Timebox.bluetooth.SppProc;
import com.renrelio.Timebox.bluetooth.alarm.AlarmGetInfo;
import com.renrelio.Timebox.bluetooth.alarm.AlarmSetInfo;
import com.renrelio.Timebox.sqlite.AnimationData;
import com.renrelio.Timebox.ui.fragment.alarm.AddAlarmFragment;
import com.renrelio.Timebox.ui.fragment.alarm.AlarmFragment;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.ViewModel;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.widget.PickerView;
import com.renrelio.Timebox.widget.UISwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helper of the alarm screens: it wires the three slot rows of AlarmFragment and the pickers
 * of AddAlarmFragment, and sends a slot to the device in the layout the device reads back
 * (AlarmSppHandle.HandleGetInfo).
 */
public class Model {
    /**
     * Intent and argument keys shared by the alarm screens and the pickers.
     */
    public static final String NAME = "name";
    public static final String INDEX = "index";
    public static final String TRIGGER_MODE = "trigger_mode";

    /**
     * Shared static state for the process: the last readback passed to setEvent, overwritten on
     * each call.
     */
    private static AlarmGetInfo alarmGetInfo;

    /**
     * Finds the time, AM/PM, weekday and switch views inside the three slot rows and hands them
     * to the fragment. A switch sends its slot on or off only once the slot was drawn from a
     * device reply, and only when the state differs from that reply.
     */
    public static void init(final AlarmFragment fragment) {
        // Rows are taken in the order one, two, three, so loop index i is also the device slot
        // number used in the listener.
        LinearLayout[] items = {fragment.getalarm_item_one(), fragment.getalarm_item_two(), fragment.getalarm_item_three()};
        for (int i = 0; i < items.length; i++) {
            TextView time = (TextView) items[i].findViewById(R.id.time);
            TextView format = (TextView) items[i].findViewById(R.id.format);
            RecyclerView week = (RecyclerView) items[i].findViewById(R.id.week);
            UISwitchButton but = (UISwitchButton) items[i].findViewById(R.id.switch_button);
            AlarmWeekAdapter adapter = new AlarmWeekAdapter();
            adapter.defaultColor("#4D4D4D");
            // Seven columns give one cell per weekday on a single line.
            week.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 7));
            week.setAdapter(adapter);
            // Copied to a final local so each listener captures its own row's slot number.
            final int index = i;
            but.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AlarmGetInfo info = fragment.getAlarmGetInfo();
                    // Nothing is written when no readback exists yet, when the row is hidden, or
                    // when the switch already matches the stored state. That last guard means
                    // setting the switch to the stored value writes no command.
                    if (info == null || !isSlotShown(fragment, index) || info.on_off[index] == isChecked) {
                        return;
                    }
                    // The readback is changed first so getSetInfo copies the new state, and a
                    // second toggle to the same state is then ignored.
                    info.on_off[index] = isChecked;
                    SPPService.getInstance().write(getAlarmCmd(getSetInfo(info, index)));
                    // The row is redrawn from the changed readback after the command is written.
                    fragment.setData(info, index, false);
                }
            });
            // default covers slot 2; items has three entries, so no other index reaches here.
            switch (i) {
                case 0:
                    fragment.settimeOne(time);
                    fragment.setformatOne(format);
                    fragment.setweekOne(week);
                    fragment.setadapterOne(adapter);
                    fragment.setbutOne(but);
                    break;
                case 1:
                    fragment.settimeTwo(time);
                    fragment.setformatTwo(format);
                    fragment.setweekTwo(week);
                    fragment.setadapterTwo(adapter);
                    fragment.setbutTwo(but);
                    break;
                default:
                    fragment.settimeThree(time);
                    fragment.setformatThree(format);
                    fragment.setweekThree(week);
                    fragment.setadapterThree(adapter);
                    fragment.setbutThree(but);
                    break;
            }
        }
    }

    private static boolean isSlotShown(AlarmFragment fragment, int index) {
        // Index 0 maps to isShow; as in init, any index past 1 falls to slot three.
        switch (index) {
            case 0:
                return fragment.isShow();
            case 1:
                return fragment.isTwoShow();
            default:
                return fragment.isThreeShow();
        }
    }

    /**
     * Keeps the last readback of the three slots.
     */
    public static void setEvent(AlarmGetInfo event) {
        alarmGetInfo = event;
    }

    /**
     * The slot time as shown: "HH:MM" in 24-hour mode, otherwise the 12-hour clock face (0 and 12
     * show as 12), the AM/PM label being shown apart.
     */
    public static CharSequence setTime(byte hour, byte minuter) {
        // Widened to int so the 12-hour arithmetic works on a plain number.
        int h = hour;
        if (!DateFormat.is24HourFormat(GlobalApplication.getInstance())) {
            // Example: hour 0 and hour 12 show as 12, 13 shows as 1 and 23 as 11; in 24-hour mode
            // the hour stays as stored.
            h = h % 12 == 0 ? 12 : h % 12;
        }
        // Both parts are padded to two digits, so hour 9 and minute 5 give "09:05".
        return (h < 10 ? "0" + h : "" + h) + ":" + (minuter < 10 ? "0" + minuter : "" + minuter);
    }

    /**
     * Weekday flags in display order Monday..Sunday from the device's week byte, where bit 0 is
     * Sunday and bits 1..6 are Monday..Saturday.
     */
    public static byte[] getByteArray(byte week) {
        // Delegates to the time planner's conversion, so both screens read the week byte the same
        // way.
        return com.renrelio.Timebox.ui.fragment.timeplanner.model.ViewModel.getByteArray(week);
    }

    /**
     * The reverse of getByteArray: a flag of 1 sets the day's bit.
     */
    static byte getWeekByte(byte[] flags) {
        // Following the bit layout of getByteArray, Monday and Sunday flagged set bits 1 and 0,
        // giving the byte 3.
        return (byte) com.renrelio.Timebox.ui.fragment.timeplanner.model.ViewModel.hex2To10(flags);
    }

    /**
     * Sets up the weekday and sound lists and the hour and minute pickers of the edit screen; a
     * pick is written into the fragment's AlarmSetInfo, which is read when the pick happens
     * because the fragment creates it after this call.
     */
    public static void initAddView(final AddAlarmFragment fragment) {
        AlarmWeekAdapter weekAdapter = new AlarmWeekAdapter();
        weekAdapter.defaultColor("#4D4D4D");
        fragment.getWeekList().setLayoutManager(new GridLayoutManager(fragment.getActivity(), 7));
        fragment.getWeekList().setAdapter(weekAdapter);
        fragment.setAdapter(weekAdapter);

        AlarmAdapter typeAdapter = new AlarmAdapter();
        fragment.getTypeList().setLayoutManager(new GridLayoutManager(fragment.getActivity(), 2));
        fragment.getTypeList().setAdapter(typeAdapter);
        fragment.setTypeAdapter(typeAdapter);

        // Read once at setup, so the pickers keep the clock format that was in force when the
        // screen was built.
        final boolean is24Hour = DateFormat.is24HourFormat(fragment.getActivity());
        PickerView pvHour = fragment.getPv_hour();
        pvHour.setData(ViewModel.getHourList(pvHour, is24Hour));
        // The final argument is true only in 12-hour mode, the only mode in which am_pm_param is
        // read below.
        pvHour.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text, String am_pm_param) {
                int hour = Integer.parseInt(text);
                if (!is24Hour) {
                    // Any label other than "AM" counts as PM. Conversion: 12 AM becomes 0, 1..11
                    // AM stay as they are, 12 PM stays 12, and 1..11 PM add 12, so 7 PM gives 19.
                    if ("AM".equals(am_pm_param)) {
                        setAm(fragment);
                        if (hour == 12) {
                            hour = 0;
                        }
                    } else {
                        setPm(fragment);
                        if (hour != 12) {
                            hour = hour + 12;
                        }
                    }
                }
                // A pick made before the fragment has created its AlarmSetInfo is dropped, not
                // stored for later.
                if (fragment.getSetInfo() != null) {
                    fragment.getSetInfo().hour = (byte) hour;
                }
            }
        }, !is24Hour);

        List<String> minutes = new ArrayList<>();
        // Labels run 00..59; parseInt in the listener reads the leading zero back, so "07" becomes
        // 7.
        for (int i = 0; i < 60; i++) {
            minutes.add(i < 10 ? "0" + i : "" + i);
        }
        PickerView pvMin = fragment.getPv_min();
        pvMin.setBrushColor(0xffffff);
        pvMin.setData(minutes);
        pvMin.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text, String am_pm_param) {
                if (fragment.getSetInfo() != null) {
                    fragment.getSetInfo().minuter = (byte) Integer.parseInt(text);
                }
            }
        });
    }

    /**
     * Enlarges the AM label and dims PM; setPm is the mirror.
     */
    public static void setAm(AddAlarmFragment fragment) {
        markAmPm(fragment, R.id.am, R.id.pm);
    }

    public static void setPm(AddAlarmFragment fragment) {
        markAmPm(fragment, R.id.pm, R.id.am);
    }

    /**
     * Picks can arrive while the fragment has no view; then there are no labels to change.
     */
    private static void markAmPm(AddAlarmFragment fragment, int chosenId, int otherId) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        TextView chosen = (TextView) root.findViewById(chosenId);
        TextView other = (TextView) root.findViewById(otherId);
        // Sizes are in dp: 22 for the chosen label and 12 for the other.
        chosen.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        chosen.setTextColor(Color.WHITE);
        other.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        other.setTextColor(Color.parseColor("#ff616161"));
    }

    /**
     * Sends the edited slot with the picked weekdays; with an animation its frames follow and its
     * name is kept for the slot, where the trigger picker shows it.
     */
    public static void addAlarm(AlarmSetInfo setInfo, AnimationData animationData, byte[] week) {
        // A missing slot sends nothing, the animation included.
        if (setInfo == null) {
            return;
        }
        // The week byte is written into the caller's object before sending, so the caller sees the
        // change too.
        setInfo.week = getWeekByte(week);
        // Order matters: the slot command goes first, then its animation frames, then the stored
        // name.
        SPPService.getInstance().write(getAlarmCmd(setInfo));
        if (animationData != null) {
            for (byte[] frame : getAnimationCmds(setInfo.alarm_idnex, animationData)) {
                SPPService.getInstance().write(frame);
            }
            // Deleting by slot index before saving keeps at most one stored name per slot, so
            // editing a slot again replaces its name instead of adding one.
            CreateDBUtils.deleteById("dibot_db", 2, AlarmSaveImgBean.class, "index", (int) setInfo.alarm_idnex);
            AlarmSaveImgBean bean = new AlarmSaveImgBean();
            bean.setIndex(setInfo.alarm_idnex);
            bean.setName(animationData.name);
            CreateDBUtils.save("dibot_db", 2, bean);
        }
    }

    /**
     * One slot of a readback as settings to send back.
     */
    static AlarmSetInfo getSetInfo(AlarmGetInfo info, int index) {
        // index picks the same position in every per-slot array and becomes the slot number sent
        // back.
        AlarmSetInfo setInfo = new AlarmSetInfo();
        setInfo.alarm_idnex = (byte) index;
        setInfo.on_off = info.on_off[index];
        setInfo.hour = info.hour[index];
        setInfo.minuter = info.minuter[index];
        setInfo.week = info.week[index];
        setInfo.mode = info.mode[index];
        setInfo.trigger_mode = info.trigger_mode[index];
        setInfo.fm_freq = info.fm_freq[index];
        setInfo.volume = info.volume[index];
        return setInfo;
    }

    /**
     * The slot as the device reads it back: index, on (1) or off (0), hour, minute, week, mode,
     * trigger mode, frequency times ten in base 100 (low, high) and volume.
     */
    static byte[] getAlarmCmd(AlarmSetInfo setInfo) {
        // Rounding absorbs float error. Example: fm_freq 98.5 gives 985, which is sent as 85 (low)
        // then 9 (high).
        int freq = Math.round(setInfo.fm_freq * 10);
        byte[] data = {
                setInfo.alarm_idnex,
                (byte) (setInfo.on_off ? 1 : 0),
                setInfo.hour,
                setInfo.minuter,
                setInfo.week,
                setInfo.mode,
                setInfo.trigger_mode,
                (byte) (freq % 100),
                (byte) (freq / 100),
                setInfo.volume
        };
        // encodeCmd wraps these ten bytes with the set-alarm command type.
        return SppDecodeHolder.encodeCmd(SppProc.CMD_TYPE.SPP_SET_ALARM_TIME_SCENE, data);
    }

    /**
     * One command per non-empty frame: slot, frame count, frame index, delay in ms (low, high;
     * 0 becomes 1000), then the frame's RGB bytes.
     */
    static List<byte[]> getAnimationCmds(byte index, AnimationData animationData) {
        List<byte[]> frames = new ArrayList<>();
        // Null or empty frames are dropped before counting, so the count and indexes sent cover
        // only real frames.
        for (byte[] frame : animationData.aniSet) {
            if (frame != null && frame.length != 0) {
                frames.add(frame);
            }
        }
        // Example: an interval of 250 is sent as 0xFA, 0x00; the default 1000 is sent as 0xE8,
        // 0x03.
        int delay = animationData.interval == 0 ? 1000 : animationData.interval;
        List<byte[]> cmds = new ArrayList<>();
        for (int i = 0; i < frames.size(); i++) {
            byte[] frame = frames.get(i);
            // Each command carries the same five header bytes followed by its own frame, so frames
            // can differ in length.
            byte[] data = new byte[5 + frame.length];
            data[0] = index;
            // The count and index each travel in one byte.
            data[1] = (byte) frames.size();
            data[2] = (byte) i;
            data[3] = (byte) (delay & 0xff);
            data[4] = (byte) ((delay >> 8) & 0xff);
            System.arraycopy(frame, 0, data, 5, frame.length);
            cmds.add(SppDecodeHolder.encodeCmd(SppProc.CMD_TYPE.SPP_SET_ALARM_TIME_GIF, data));
        }
        return cmds;
    }
}
