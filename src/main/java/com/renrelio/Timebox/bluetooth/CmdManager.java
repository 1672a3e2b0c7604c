/*
 * Turns each app action on the device into a complete command frame: a public method picks the
 * command type, packs its arguments into a payload and hands both to frame, which calls
 * SppDecodeHolder.encodeCmd. Apart from setConnectedFlag, which writes straight to SPPService,
 * every method only returns bytes and keeps no state. The helpers join, bool and freq supply the
 * shared pieces: concatenation, a 1/0 flag byte and the base-100 frequency pair. Most values are
 * cast straight to byte, so anything wider than its field loses its upper bits rather than
 * failing.
 */
package com.renrelio.Timebox.bluetooth;

import com.renrelio.Timebox.bean.NetTemp;
import com.renrelio.Timebox.event.DesignControlEvent;
import com.renrelio.Timebox.event.TimeManage;

import java.nio.charset.Charset;
import java.util.Calendar;

/**
 * Builds the commands sent to the device. Each method lays out its payload and frames it with
 * SppDecodeHolder.encodeCmd; the caller writes the result through SPPService. Multi-byte numbers
 * go low byte first, as the frame length does, and a frequency goes as (MHz * 10) % 100 then
 * (MHz * 10) / 100, the layout the replies are decoded with.
 */
public class CmdManager {

    /**
     * A memorial title takes a fixed 32 bytes of UTF-16BE, zero padded, as the 0x53 reply carries
     * it.
     */
    private static final int MEMORIAL_TITLE_LEN = 32;

    /**
     * Every public builder goes through here. A call with no payload bytes passes null to
     * encodeCmd instead of an empty array, so queries such as getPlayVol hand over no payload at
     * all. A byte[] argument becomes the varargs array itself, so a caller's array is passed on,
     * not copied.
     */
    private static byte[] frame(SppProc.CMD_TYPE type, byte... data) {
        return SppDecodeHolder.encodeCmd(type, data.length == 0 ? null : data);
    }

    /**
     * Returns a new array holding head followed by tail, and neither input is changed. Both must
     * be non-null, since their lengths are read, so a null picture or RGB array fails here with a
     * NullPointerException.
     */
    private static byte[] join(byte[] head, byte[] tail) {
        byte[] all = new byte[head.length + tail.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }

    /**
     * Flag byte for every on/off or yes/no field in a payload.
     */
    private static byte bool(boolean b) {
        return (byte) (b ? 1 : 0);
    }

    /**
     * 105.5 MHz goes out as 55, 10.
     */
    private static byte[] freq(float mhz) {
        // Rounding, not truncation, turns the float into tenths of a MHz: a product such as
        // 986.9999 becomes 987, where a cast would give 986.
        int f = Math.round(mhz * 10);
        // The split is base 100, not a binary low/high pair: 87.5 MHz is 875, sent as 75 then 8.
        return new byte[]{(byte) (f % 100), (byte) (f / 100)};
    }

    // ---- light: SPP_SET_BOX_MODE carries the mode byte, then the fields of that mode in the order
    // the 0x46 reply reads them back ----

    public static byte[] setLightCmd(SppProc.LIGHT_MODE mode, byte type, byte r, byte g, byte b) {
        // Only the first byte of the mode's command data is sent. Type and colour follow it.
        return frame(SppProc.CMD_TYPE.SPP_SET_BOX_MODE, mode.getCmd_data()[0], type, r, g, b);
    }

    public static byte[] setLightCmd(SppProc.LIGHT_MODE mode, byte lightMode) {
        return frame(SppProc.CMD_TYPE.SPP_SET_BOX_MODE, mode.getCmd_data()[0], lightMode);
    }

    /**
     * Music layout: the music type, then the top colour and then the active colour, each as r, g,
     * b.
     */
    public static byte[] setLightCmd(SppProc.LIGHT_MODE mode, byte musicType, byte topR, byte topG, byte topB,
                                     byte activeR, byte activeG, byte activeB) {
        return frame(SppProc.CMD_TYPE.SPP_SET_BOX_MODE, mode.getCmd_data()[0], musicType,
                topR, topG, topB, activeR, activeG, activeB);
    }

    /**
     * The mode byte alone, for modes that carry no fields.
     */
    public static byte[] setLightCmd(SppProc.LIGHT_MODE mode) {
        return frame(SppProc.CMD_TYPE.SPP_SET_BOX_MODE, mode.getCmd_data()[0]);
    }

    /**
     * Unlike the first overload, the colour comes before the type here, with a level between them.
     */
    public static byte[] setLightCmd_light(SppProc.LIGHT_MODE mode, byte r, byte g, byte b, byte level, byte type) {
        return frame(SppProc.CMD_TYPE.SPP_SET_BOX_MODE, mode.getCmd_data()[0], r, g, b, level, type);
    }

    public static byte[] getDeviceLightStatusCmd() {
        return frame(SppProc.CMD_TYPE.SPP_GET_BOX_MODE);
    }

    /**
     * Sends temp_type: 0 for Celsius, 1 for Fahrenheit.
     */
    public static byte[] getTemSwitcherCmd(boolean isCelsius) {
        return frame(SppProc.CMD_TYPE.SPP_SET_TEM, (byte) (isCelsius ? 0 : 1));
    }

    public static byte[] setMixMuiseMode(byte mode) {
        return frame(SppProc.CMD_TYPE.SPP_SET_MIX_MUISE_MODE, mode);
    }

    // ---- pictures and animations (an 11 x 11 frame is 363 RGB bytes) ----

    public static byte[] getSetBoxColorCmd(byte[] rgb) {
        // The array is the whole payload, and its length is not compared with 363.
        return frame(SppProc.CMD_TYPE.SPP_SET_BOX_COLOR, rgb);
    }

    /**
     * Laid out as AnimationBiz.test() builds SPP_SET_MUL_BOX_COLOR: GPIO 0, box number 10 and 10,
     * control way 4 (several boxes), the display position (only the low byte of index), one
     * frame shown, then the RGB. That layout has no field for the interval, so it is not sent.
     */
    public static byte[] getAnimationCmd(byte[] rgb, int index, int interval) {
        // index 300 is sent as 44, since & 0xff keeps its low eight bits. The RGB follows these
        // six bytes.
        byte[] head = {0, 10, 10, 4, (byte) (index & 0xff), 1};
        return frame(SppProc.CMD_TYPE.SPP_SET_MUL_BOX_COLOR, join(head, rgb));
    }

    /**
     * Colour, the number of cells, then that many cell positions (0 to 120).
     */
    public static byte[] setDrawingPadCtrl(DesignControlEvent event) {
        // The array is sized from event.num, so num must not exceed pos.length or the copy loop
        // throws ArrayIndexOutOfBoundsException. With num 3 the payload is 7 bytes.
        byte[] data = new byte[4 + event.num];
        data[0] = (byte) event.R;
        data[1] = (byte) event.G;
        data[2] = (byte) event.B;
        // A count of 200 is stored as the byte -56, the same bit pattern.
        data[3] = (byte) event.num;
        for (int i = 0; i < event.num; i++) {
            data[4 + i] = (byte) event.pos[i];
        }
        return frame(SppProc.CMD_TYPE.SPP_DRAWING_PAD_CTRL, data);
    }

    public static byte[] setDrawingPadExit() {
        return frame(SppProc.CMD_TYPE.SPP_DRAWING_PAD_EXIT);
    }

    /**
     * One piece of the encoded animation: speed, the piece, its index, then the whole encoded
     * length so the device knows when it has every piece.
     */
    public static byte[] setDrawingEncodePic(byte speed, byte[] piece, byte index, int totalLen) {
        // totalLen goes low byte first, so 1000 is sent as 0xE8, 0x03. Lengths above 65535 lose
        // their upper bits.
        byte[] tail = {index, (byte) totalLen, (byte) (totalLen >> 8)};
        // The nested joins build speed plus piece first and then append index and the two length
        // bytes.
        return frame(SppProc.CMD_TYPE.SPP_DRAWING_ENCODE_PIC, join(join(new byte[]{speed}, piece), tail));
    }

    public static byte[] setDrawingEncodePlay() {
        return frame(SppProc.CMD_TYPE.SPP_DRAWING_ENCODE_PLAY);
    }

    /**
     * flag, frame count, this frame's 0-based index, interval in ms, then the frame.
     */
    public static byte[] getSetBootGifCmd(boolean flag, byte count, int index, long interval, byte[] rgb) {
        // An interval of 500 ms becomes 0xF4, 0x01. index is cast to a byte, so frames past 255
        // wrap.
        byte[] head = {bool(flag), count, (byte) index, (byte) interval, (byte) (interval >> 8)};
        return frame(SppProc.CMD_TYPE.SPP_SET_BOOT_GIF, join(head, rgb));
    }

    public static byte[] getSetUserGifCmd(byte count, int index, long interval, byte[] rgb) {
        // Same layout as the boot animation, without the leading flag byte.
        byte[] head = {count, (byte) index, (byte) interval, (byte) (interval >> 8)};
        return frame(SppProc.CMD_TYPE.SPP_SET_USER_GIF, join(head, rgb));
    }

    /**
     * A phone shake, passed on as the game shake.
     */
    public static byte[] getSetShapeCmd(byte[] data) {
        // Shares SPP_SEND_GAME_SHARK with sendGameShark; this one carries the caller's bytes,
        // while that one sends none.
        return frame(SppProc.CMD_TYPE.SPP_SEND_GAME_SHARK, data);
    }

    // ---- games ----

    public static byte[] setGameMode(boolean on, byte game) {
        // The on/off flag, then the game number.
        return frame(SppProc.CMD_TYPE.SPP_SET_GAME, bool(on), game);
    }

    public static byte[] sendGameShark() {
        return frame(SppProc.CMD_TYPE.SPP_SEND_GAME_SHARK);
    }

    // ---- FM, music and volume ----

    public static byte[] getFmAllFreq() {
        return frame(SppProc.CMD_TYPE.SPP_GET_FM_COUNT_OR_FREQ);
    }

    public static byte[] getFmCurrentFreq() {
        return frame(SppProc.CMD_TYPE.SPP_GET_FM_CURRENT_FREQ);
    }

    public static byte[] setFmCurrentFreq(float mhz) {
        // For example, setFmCurrentFreq(98.0f) sends 80, 9.
        return frame(SppProc.CMD_TYPE.SPP_SET_FM_CURRENT_FREQ, freq(mhz));
    }

    public static byte[] setFmAutoSearch() {
        return frame(SppProc.CMD_TYPE.SPP_SET_FM_AUTOMATIC_SEARCH);
    }

    public static byte[] setFmFavourite(float mhz, boolean fav) {
        // The favourite flag follows the two frequency bytes, so 98.0 MHz marked as a favourite
        // gives 80, 9, 1.
        return frame(SppProc.CMD_TYPE.SPP_SET_FM_FAVOURITE, join(freq(mhz), new byte[]{bool(fav)}));
    }

    public static byte[] getFmRegion() {
        return frame(SppProc.CMD_TYPE.SPP_GET_FM_REGION);
    }

    public static byte[] setFmRegion(byte region) {
        return frame(SppProc.CMD_TYPE.SPP_SET_FM_REGION, region);
    }

    public static byte[] getPlayStatus() {
        return frame(SppProc.CMD_TYPE.SPP_GET_PLAY_STATUS);
    }

    public static byte[] setPlayOrPause(boolean play) {
        // 1 plays, 0 pauses.
        return frame(SppProc.CMD_TYPE.SPP_SET_PLAY_STATUS, bool(play));
    }

    /**
     * 1 for the next channel, 0 for the previous one.
     */
    public static byte[] setPlayPrevOrNext(boolean next) {
        return frame(SppProc.CMD_TYPE.SPP_SET_LAST_NEXT, bool(next));
    }

    public static byte[] getPlayVol() {
        return frame(SppProc.CMD_TYPE.SPP_GET_VOL);
    }

    public static byte[] setPlayVol(byte vol) {
        return frame(SppProc.CMD_TYPE.SPP_SET_VOL, vol);
    }

    /**
     * The reply says whether the device works in FM mode.
     */
    public static byte[] getWorkMode() {
        return frame(SppProc.CMD_TYPE.SPP_GET_STDB_MODE);
    }

    public static byte[] setWorkMode(SppProc.WORK_MODE mode) {
        // Reading and setting the mode use different command types. The mode's value() byte is the
        // whole payload.
        return frame(SppProc.CMD_TYPE.SPP_CHANGE_MODE, mode.value());
    }

    // ---- alarm and sleep ----

    public static byte[] getAlarmInfoCmd() {
        return frame(SppProc.CMD_TYPE.SPP_GET_ALARM_TIME_SCENE);
    }

    public static byte[] getSetAlarmListenCmd(boolean on, byte mode, byte volume) {
        // Three bytes: the on flag, the mode and the volume. getSetSleepListenCmd uses the same
        // layout for the sleep scene.
        return frame(SppProc.CMD_TYPE.SPP_SET_ALARM_LISTEN, bool(on), mode, volume);
    }

    public static byte[] getSetAlarmListenVolumeCmd(byte volume) {
        return frame(SppProc.CMD_TYPE.SPP_SET_ALARM_LISTEN_VOLUME, volume);
    }

    /**
     * data: time, mode, on, frequency low and high, volume, r, g, b, light.
     */
    public static byte[] getSetSleepTimeCmd(byte[] data) {
        return frame(SppProc.CMD_TYPE.SPP_SET_SLEEP_TIME, data);
    }

    /**
     * The same as getSetSleepTimeCmd without the time byte.
     */
    public static byte[] getSetSleepSceneCmd(byte[] data) {
        return frame(SppProc.CMD_TYPE.SPP_SET_SLEEP_SCENE, data);
    }

    public static byte[] getSetSleepStatusCmd() {
        return frame(SppProc.CMD_TYPE.SPP_GET_SCENE);
    }

    public static byte[] getSetSleepListenCmd(boolean on, byte mode, byte volume) {
        return frame(SppProc.CMD_TYPE.SPP_SET_SCENE_LISTEN, bool(on), mode, volume);
    }

    public static byte[] getSetSleepListenVolumeCmd(byte volume) {
        return frame(SppProc.CMD_TYPE.SPP_SET_SCENE_LISTEN_VOLUME, volume);
    }

    public static byte[] setSleepColorTmp(byte r, byte g, byte b) {
        return frame(SppProc.CMD_TYPE.SPP_SET_SLEEP_COLOR, r, g, b);
    }

    public static byte[] setSleepLightTmp(byte level) {
        return frame(SppProc.CMD_TYPE.SPP_SET_SLEEP_LIGHT, level);
    }

    // ---- clock, connection flag, time planner ----

    /**
     * The phone's time: year (two bytes), month 1 to 12, day, hour, minute, second.
     */
    public static byte[] getTimeSetCmd() {
        // Read once, so every field comes from the same instant, in the phone's default time zone.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the + 1. The year goes low byte first, like the
        // other two-byte values.
        return frame(SppProc.CMD_TYPE.SPP_SET_SYSTEM_TIME, (byte) year, (byte) (year >> 8),
                (byte) (now.get(Calendar.MONTH) + 1), (byte) now.get(Calendar.DAY_OF_MONTH),
                (byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND));
    }

    public static byte[] getConnectedFlag() {
        return frame(SppProc.CMD_TYPE.SPP_GET_CONNECTED_FLAG);
    }

    /**
     * Unlike the other methods this one writes the command itself, since its caller in
     * SppDecodeHolder only calls it.
     */
    public static void setConnectedFlag(byte flag) {
        // Nothing is returned; the frame goes out at once on the current SPPService connection.
        SPPService.getInstance().write(frame(SppProc.CMD_TYPE.SPP_SET_CONNECTED_FLAG, flag));
    }

    /**
     * 0 asks for the switch state, 1 switches time management off.
     */
    public static byte[] getTimeManageInfo(byte sub) {
        return frame(SppProc.CMD_TYPE.SPP_GET_TIME_MANAGE_CTRL, sub);
    }

    /**
     * One plan item: item count, item id, start and end hour and minute, total time (two bytes),
     * voice on, display mode, repeat mode, then the picture.
     */
    public static byte[] setTimeManageInfo(TimeManage m) {
        // tol_time goes low byte first: 90 becomes 90, 0 and 300 becomes 44, 1. Every other field
        // is one byte and keeps only its low eight bits.
        byte[] head = {(byte) m.tol, (byte) m.id, (byte) m.start_hour, (byte) m.start_min, (byte) m.end_hour,
                (byte) m.end_min, (byte) m.tol_time, (byte) (m.tol_time >> 8), bool(m.voice_on_off),
                (byte) m.disp_mode, (byte) m.cyc_mode};
        // pic_data must be non-null, and its length is not checked.
        return frame(SppProc.CMD_TYPE.SPP_SET_TIME_MANAGE_INFO, join(head, m.pic_data));
    }

    // ---- weather and temperature ----

    /**
     * Year (two bytes), month, day, hour, minute, then a temperature and a weather type per
     * forecast.
     */
    public static byte[] setNetTemp(NetTemp t) {
        // getNum() is appended as it is, so its length decides how many forecast pairs follow the
        // time.
        byte[] head = {(byte) t.getYear(), (byte) (t.getYear() >> 8), t.getMon(), t.getDay(), t.getHour(), t.getMin()};
        return frame(SppProc.CMD_TYPE.SPP_SEND_NET_TEMP_INFO, join(head, t.getNum()));
    }

    /**
     * Five display flags and minutes since midnight, as the 0x73 reply reads them back.
     */
    public static byte[] sendNetTempDispInfo(byte m0, byte m1, byte m2, byte m3, byte m4, int minutes) {
        // minutes is 510 for 08:30, which becomes 0xFE, 0x01.
        return frame(SppProc.CMD_TYPE.SPP_SEND_NET_TEMP_DISP_INFO, m0, m1, m2, m3, m4,
                (byte) minutes, (byte) (minutes >> 8));
    }

    public static byte[] getNetTempInfo() {
        return frame(SppProc.CMD_TYPE.SPP_GET_NET_TEMP_DISP_INFO);
    }

    public static byte[] sendCurNetTemp(byte temp, byte iconType) {
        return frame(SppProc.CMD_TYPE.SPP_SEND_CUR_NET_TEMP, temp, iconType);
    }

    public static byte[] getDeviceTemp() {
        return frame(SppProc.CMD_TYPE.SPP_GET_DEVICE_TEMP_INFO);
    }

    // ---- tools: the first byte picks the stopwatch (0) or the scoreboard (1), as in the 0x71
    // reply ----

    public static byte[] getToolInfo(int type) {
        return frame(SppProc.CMD_TYPE.SPP_GET_TOOL_INFO, (byte) type);
    }

    /**
     * 0 stop, 1 start, 2 reset.
     */
    public static byte[] setToolInfo(byte watchCmd) {
        // The leading 0 selects the stopwatch, so the command byte is the second payload byte.
        return frame(SppProc.CMD_TYPE.SPP_SET_TOOL_INFO, (byte) 0, watchCmd);
    }

    public static byte[] setToolInfo(boolean on, int red, int blue) {
        // The leading 1 selects the scoreboard. Each score takes two bytes, low first, so red 300
        // gives 44, 1, and scores above 65535 wrap.
        return frame(SppProc.CMD_TYPE.SPP_SET_TOOL_INFO, (byte) 1, bool(on),
                (byte) red, (byte) (red >> 8), (byte) blue, (byte) (blue >> 8));
    }

    // ---- notification ----

    public static byte[] getNotificationCmd(byte[] code) {
        // The code bytes are passed through unchanged as the whole payload.
        return frame(SppProc.CMD_TYPE.SPP_SET_ANDROID_ANCS, code);
    }

    // ---- memorial days ----

    /**
     * Laid out as the 0x53 reply: index, on, month (1-based), day, hour, minute, gif flag, title
     * (a null title is an empty field).
     */
    public static byte[] setMemorialInfoCmd(byte index, byte onOff, byte month, byte day, byte hour, byte min,
                                            byte gifFlag, String title) {
        byte[] head = {index, onOff, month, day, hour, min, gifFlag};
        // UnicodeBigUnmarked is UTF-16 big-endian with no byte-order mark, so each character of
        // the basic plane takes exactly two bytes.
        byte[] text = title == null ? new byte[0] : title.getBytes(Charset.forName("UnicodeBigUnmarked"));
        // A new array is all zeros, and those zeros are the padding. A title longer than 16
        // two-byte characters is cut at 32 bytes.
        byte[] field = new byte[MEMORIAL_TITLE_LEN];
        System.arraycopy(text, 0, field, 0, Math.min(text.length, MEMORIAL_TITLE_LEN));
        // The payload is always 7 + 32 = 39 bytes.
        return frame(SppProc.CMD_TYPE.SPP_SET_DIALY_TIME_EXT2, join(head, field));
    }

    public static byte[] getMemorialInfoCmd() {
        return frame(SppProc.CMD_TYPE.SPP_GET_DIALY_TIME_EXT2);
    }

    public static byte[] setMemorialGifCmd(byte slot, byte count, int index, int delay, byte[] rgb) {
        // The delay goes low byte first, so 200 ms is 200, 0. The index keeps only its low byte.
        byte[] head = {slot, count, (byte) index, (byte) delay, (byte) (delay >> 8)};
        return frame(SppProc.CMD_TYPE.SPP_SET_DIALY_TIME_GIF, join(head, rgb));
    }

    // ---- device version and firmware update ----

    public static byte[] getDeviceVersionCmd() {
        return frame(SppProc.CMD_TYPE.SPP_GET_SYS_VIERSION);
    }

    /**
     * info: version (2 bytes), file size (4), checksum (4). The decoder logs the 0x93 ACK as the
     * answer to this command.
     */
    public static byte[] getUpdateInfoCmd(byte[] info) {
        // info is sent as the caller built it. UpdateFileBean.getUpdateInfoData holds bytes in
        // this same layout.
        return frame(SppProc.CMD_TYPE.SPP_SYS_DEVICE_UPDATE, info);
    }

    /**
     * data: packet number (4 bytes) and 64 bytes of the file.
     */
    public static byte[] getUpdateDataFileSendCmd(byte[] data) {
        // Each call carries one packet: a 4-byte number plus a 64-byte chunk makes a 68-byte
        // payload.
        return frame(SppProc.CMD_TYPE.SPP_SYS_UPDATE_DATA, data);
    }

    /**
     * Accepts the device's request for the next update packet.
     */
    public static byte[] getUpdateDataAckCmd() {
        // An acknowledgement names the command it answers, then gives PACK_ACCEPT; both are cast
        // to a byte.
        return frame(SppProc.CMD_TYPE.SPP_COMMAND_CHECK, (byte) SppProc.CMD_TYPE.SPP_SYS_CONTINUE_UPDATE_DATA.value(),
                (byte) SppProc.PACK_ACCEPT);
    }

    /**
     * Accepts the device's request to upgrade.
     */
    public static byte[] getUpdateApplyAckCmd() {
        // Same form as getUpdateDataAckCmd, but answering SPP_SYS_UPDATE_READY.
        return frame(SppProc.CMD_TYPE.SPP_COMMAND_CHECK, (byte) SppProc.CMD_TYPE.SPP_SYS_UPDATE_READY.value(),
                (byte) SppProc.PACK_ACCEPT);
    }

    public static byte[] getIsDeviceUpdateCmd(boolean update) {
        // Sent as SPP_SYS_UPDATE_READY itself, not wrapped in SPP_COMMAND_CHECK as
        // getUpdateApplyAckCmd is.
        return frame(SppProc.CMD_TYPE.SPP_SYS_UPDATE_READY, bool(update));
    }
}
