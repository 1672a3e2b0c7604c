/*
 * Builds and parses the framed byte packets exchanged with the device over a Bluetooth serial
 * (SPP) link. encodeCmd wraps a command byte and optional payload in a frame with a start byte,
 * length, checksum and end byte, then escapes the control bytes. decodeData takes the last
 * complete frame in a received chunk, unescapes it with ReceivePro, and acts on it by command.
 * Replies to the app's own queries become EventBus events or handler calls, while device-initiated
 * requests drive the firmware-update transfer and the update dialog. The static fields carry
 * update-transfer state from one received packet to the next, so decodeData relies on packets
 * arriving in order.
 */
package com.renrelio.Timebox.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.bluetooth.alarm.AlarmSppHandle;
import com.renrelio.Timebox.bluetooth.alarm.SleepInfo;
import com.renrelio.Timebox.bluetooth.update.FileService;
import com.renrelio.Timebox.event.CtrflagEvent;
import com.renrelio.Timebox.event.DeviceTempEvent;
import com.renrelio.Timebox.event.EnergyEvent;
import com.renrelio.Timebox.event.LightEvent;
import com.renrelio.Timebox.event.NetTempDispEvent;
import com.renrelio.Timebox.event.TimeManageInfo;
import com.renrelio.Timebox.event.fm.FmRegion;
import com.renrelio.Timebox.event.fm.FmSppHandle;
import com.renrelio.Timebox.http.BaseParams;
import com.renrelio.Timebox.http.BaseResponseJson;
import com.renrelio.Timebox.http.HTTP_CODE;
import com.renrelio.Timebox.http.request.RegionIdRequest;
import com.renrelio.Timebox.ui.activity.UpdateDialogActivity;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.MemorialGetInfo;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SppDecodeHolder {
    public static final String TAG = "octopus.SppDecodeHolder";
    /**
     * Update file name, built as "update_<version>.upd" from the version in a 0x95 request. The
     * 0x94 acknowledgement handler reads it, so a 0x95 request that gets past the throttle must
     * come first.
     */
    private static String fileName;
    /**
     * Holds the update version taken from the latest 0x95 request that got past the throttle.
     * Inside decodeData a local of the same name hides it, so it is written through the class
     * name.
     */
    private static int version;
    /**
     * Counts 0x95 requests. It is reset to zero each time one is let through, so only every
     * REQ_NEED-th request sends a packet.
     */
    private static int req_cnt = 0;
    private final static int REQ_NEED = 2;

    /**
     * Being static synchronized, this shares the class lock with decodeData, so encoding never
     * interleaves with decoding. Example with a command value of 0x10 and null data: the raw frame
     * is 01 03 00 10 13 00 02, with length 3 and checksum 0x0013. Escaping the length byte 0x03
     * gives 01 03 06 00 10 13 00 02.
     */
    public static synchronized byte[] encodeCmd(SppProc.CMD_TYPE cmd, byte[] cmdData) {
        int cmd1;
        boolean cmdData_f = false;
        byte[] cmd2 = null;
        byte[] cmd_t;
        int i = 0, count = 0;
        int CheckSum = 0;
        byte[] sendcmd;


        cmd1 = cmd.value();


        if (cmdData != null) cmdData_f = true;


        if (cmdData_f) {
            // The seven fixed bytes are start, two length bytes, command, two checksum bytes and
            // end, and any payload comes on top of these.
            cmd_t = new byte[7 + cmdData.length];
        } else {
            cmd_t = new byte[7];
        }
        cmd_t[0] = 0x01;
        //长度处理
        cmd_t[1] = (byte) ((cmd_t.length - 4) & 0x00FF);
        // The length counts everything except the start byte, the two length bytes and the end
        // byte. That is the command, the payload and the checksum, stored low byte first.
        cmd_t[2] = (byte) (((cmd_t.length - 4) >>> 8) & 0x00FF);
        //命令处理
        cmd_t[3] = (byte) (cmd1 & 0x00FF);
        //参数处理

        if (cmdData_f) {
            // Payload sits right after the command byte, from index 4 up to just before the
            // checksum.
            for (i = 0; i < cmdData.length; i++) {


                cmd_t[i + 4] = cmdData[i];
            }
        }
        //校验和
        CheckSum = 0;
        // The loop also visits the low checksum slot. That slot is still zero at this point, so
        // the sum covers only the length bytes, the command and the payload, kept to 16 bits.
        for (i = 1; i < cmd_t.length - 2; i++) {
            CheckSum += (int) (0x00FF & cmd_t[i]);
            CheckSum &= 0xFFFF;
        }


        // Checksum is stored little-endian just before the end byte.
        cmd_t[cmd_t.length - 3] = (byte) (CheckSum & 0x00FF);
        cmd_t[cmd_t.length - 2] = (byte) ((CheckSum >>> 8) & 0x00FF);
        //包尾
        cmd_t[cmd_t.length - 1] = 0x02;

        //转义: 0x01 -> 0x03 0x04, 0x02 -> 0x03 0x05, 0x03 -> 0x03 0x06
        sendcmd = new byte[cmd_t.length * 2];
        // The buffer is twice the frame length, which is enough even when every byte between start
        // and end is escaped to two bytes. The start and end bytes are never escaped.
        sendcmd[0] = 0x01;//头
        count++;
        // Only the bytes between start and end are escaped. This keeps 0x01 and 0x02 unique as
        // frame boundaries and 0x03 unique as the escape prefix.
        for (i = 1; i < cmd_t.length - 1; i++) {//仅处理中间区域
            if (cmd_t[i] == 0x01) {
                sendcmd[count++] = 0x03;
                sendcmd[count++] = 0x04;
            } else {
                if (cmd_t[i] == 0x02) {
                    sendcmd[count++] = 0x03;
                    sendcmd[count++] = 0x05;
                } else {
                    if (cmd_t[i] == 0x03) {
                        sendcmd[count++] = 0x03;
                        sendcmd[count++] = 0x06;
                    } else {
                        sendcmd[count++] = cmd_t[i];
                    }
                }
            }
        }
        // count now equals the escaped length, and only that many bytes are copied out below.
        sendcmd[count++] = 0x02;

        //拷贝发送的命令
        cmd2 = new byte[count];
        for (i = 0; i < count; i++) {
            cmd2[i] = sendcmd[i];

        }

        return cmd2;
    }


    /**
     * A null buffer or zero read count returns at once. Otherwise only the first read bytes of buf
     * are used, and at most one frame is handled per call.
     */
    public static synchronized void decodeData(byte[] buf, int read) {

        if ((buf == null) || (read == 0)) {


            return;
        }

        byte[] readBufk;
        int validLen;
        int i;

        // Works on a copy, so the caller may reuse buf after this returns.
        readBufk = new byte[read];
        for (i = 0; i < read; i++) {
            readBufk[i] = buf[i];
        }

        // Chunks under five bytes cannot hold a useful frame and are dropped before scanning.
        if (readBufk == null || readBufk.length < 5) {
            return;
        }
        int frameStart = -1;
        byte[] packet = null;
        // Each 0x01 moves the frame start and each later 0x02 closes a frame, so packet ends up
        // holding the last complete frame in the chunk. Example: in 01 AA 02 01 BB 02 only 01 BB
        // 02 is kept. A 0x02 with no 0x01 before it is skipped.
        for (i = 0; i < readBufk.length; i++) {
            if (readBufk[i] == 0x01) {
                frameStart = i;
            } else if (readBufk[i] == 0x02) {
                if (frameStart >= 0 && i > 0 && i > frameStart) {
                    packet = new byte[i - frameStart + 1];
                    // This loop moves frameStart forward as it copies. It only matters again if
                    // another 0x02 comes before a new 0x01.
                    for (int j = 0; j < packet.length; j++)
                        packet[j] = readBufk[frameStart++];
                }
            }
        }

        // With no complete frame in the chunk nothing is parsed. Bytes of a frame split across two
        // reads are not carried over.
        if (packet != null) {
            readBufk = ReceivePro(packet);
        } else {
            return;
        }

        if (readBufk == null) {
            return;
        }
        // After unescaping, a frame needs start, two length bytes, command, checksum and end,
        // which is at least six bytes.
        validLen = readBufk.length;
        //判断长度
        if (validLen < 6) {
            //返回
            return;
        }
        DLog.i(TAG, "接收的原始数据 : " + StringUtils.getHex(readBufk));
        //判断起始和结束位
        if (readBufk[0] != 0x01 || readBufk[readBufk.length - 1] != 0x02) {
            return;
        }
        //解析长度
        int packetlength = getIntInByteArray(readBufk, 1);
        // The length is read from bytes 1–2 low byte first. It returns -1 only when those indices
        // are out of range.
        if (packetlength == -1) {
            return;
        }
        //解析命令类型
        int Cmd = getByteInByteArray(readBufk, 3);
        // Byte 3 is the frame's command. One value means a reply to a command this app sent, while
        // 0x95 and 0x91 are requests started by the device.
        DLog.i(TAG, "cmd " + Cmd);

        // A reply frame puts the command it answers at byte 4 and a status byte at byte 5. The
        // reply data starts at byte 6.
        if (Cmd == SppProc.CMD_TYPE.SPP_COMMAND_CHECK.value()) {

            boolean isSuccess = false;
            //判断返回状态
            int cmdRet = getByteInByteArray(readBufk, 5);
            // Only status 0x55 is treated as success, and any other status skips all reply
            // handling below.
            boolean success = cmdRet == 0x55;
            if (success) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            //分析命令
            int cmd_type = getByteInByteArray(readBufk, 4);
            // The answered command byte is only logged here.
            byte[] cmd_type_array = {(byte) cmd_type};
            DLog.i(TAG, "cmd_type: " + StringUtils.getHex(cmd_type_array));
            if (isSuccess) {
                // The switch handles update and light replies by raw byte value. The if-chain
                // after it handles the named command types, so a value that matches both would run
                // both.
                switch (cmd_type) {
                    case 0x31:
                        int lightLevel = getByteInByteArray(readBufk, 6);
                        DLog.i(TAG, "获取的灯光亮度 : " + lightLevel);
                        break;
                    case 0x42:
                        // Everything from byte 6 on, including the checksum and end byte, goes to
                        // the alarm handler.
                        byte[] alarm_data = new byte[readBufk.length - 6];
                        for (int index = 0; index < readBufk.length - 6; index++) {
                            alarm_data[index] = readBufk[index + 6];
                        }
                        AlarmSppHandle.HandleGetInfo(alarm_data);
                        break;
                    case 0x90:
                        // At least twelve bytes are needed. Bytes 6–7 hold the device version, 8–9
                        // the stored-file version, 10 the stored-file state and 11 the model id.
                        if (!hasBytes(readBufk, 12)) {
                            break;
                        }
                        byte[] device_version_data = new byte[2];
                        for (int index = 0; index < 2; index++) {
                            device_version_data[index] = readBufk[index + 6];
                        }
                        byte[] device_store_file_version_data = new byte[2];
                        for (int index = 0; index < 2; index++) {
                            device_store_file_version_data[index] = readBufk[index + 8];
                        }
                        byte device_store_file_state = readBufk[10];
                        byte device_model_id = readBufk[11];
                        DLog.i(TAG, "获取的设备号信息 : " + StringUtils.getHex(device_version_data));
                        Intent intent = new Intent("com.renrelio.aurabox.bluetooth.UpdateService.ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK");
                        intent.putExtra("com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK", device_version_data);
                        intent.putExtra("com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_VERSION_ACK", device_store_file_version_data);
                        intent.putExtra("com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_STATE_ACK", device_store_file_state);
                        intent.putExtra("com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_MODEL_ID", device_model_id);
                        // Setting the package limits the intent to a service inside this app.
                        intent.setPackage(GlobalApplication.getInstance().getPackageName());
                        DLog.i(TAG, "启动服务 : ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK");
                        // The four values go to the update service as intent extras. That service
                        // continues the version handshake.
                        GlobalApplication.getInstance().startService(intent);
                        break;
                    case 0x91:
                        DLog.i(TAG, "发送系统版本号信息 ACK");
                        break;
                    case 0x92:
                        DLog.i(TAG, "接收到设备完成接收升级文件");
                        break;
                    case 0x93:
                        DLog.i(TAG, "0x93的 ACK 这个命令发送设备更新信息, 该 ACK 无实际意义");
                        break;
                    case 0x94:
                        DLog.i(TAG, "升级文件信息 ACK : " + StringUtils.getHex(readBufk));
                        // Bytes 6–9 hold the packet number the device confirmed. The next packet,
                        // number plus one, is sent right away, so the transfer moves forward one
                        // acknowledgement at a time.
                        if (!hasBytes(readBufk, 10)) {
                            break;
                        }
                        byte[] order_array = new byte[4];
                        for (int index = 0; index < 4; index++) {
                            order_array[index] = readBufk[index + 6];
                        }
                        FileService.packet_order = FileService.covert4ByteArray2Number(order_array);
                        DLog.i(TAG, "已收到序号 :  " + FileService.packet_order);
                        //获取指定序号的数据包
                        long next_order = FileService.packet_order + 1;
                        // Example: if the device confirms packet 5, packet 6 is read from the file
                        // and its number is encoded into the four-byte prefix.
                        order_array = FileService.covertNumber24ByteArray(next_order);
                        // The file name comes from the last 0x95 request. It must already be set
                        // before this reply arrives.
                        byte[] data = FileService.getInstance().get64ByteFromUpdateFileByOrder(next_order, fileName);
                        // isOver is set by the pause flag of a 0x95 request. When it is set, the
                        // confirmation is recorded but no further packet is sent.
                        if (!FileService.isOver) {
                            byte[] file_data = new byte[4 + data.length];
                            for (int index = 0; index < file_data.length; index++) {
                                if (index < 4) {
                                    file_data[index] = order_array[index];
                                } else {
                                    file_data[index] = data[index - 4];
                                }
                            }
                            DLog.i(TAG, "发送数据包 次序 : " + next_order);
                            SPPService.getInstance().UpdateWrite(CmdManager.getUpdateDataFileSendCmd(file_data));
                        }
                        break;
                    case 0x96:
                        //获取 XML 文件的 ACK
                        DLog.i(TAG, "获取 XML 文件的Url");
                        break;
                }
                // Needs 29 bytes, since its 23 one-byte fields fill offsets 6 through 28. The
                // event is posted sticky, so a screen that subscribes later still gets the last
                // reported mode.
                if (cmd_type == SppProc.CMD_TYPE.SPP_GET_BOX_MODE.value()) {
                    if (!hasBytes(readBufk, 29)) {
                        return;
                    }
                    LightInfo info = new LightInfo();
                    int offset;
                    offset = 6;
                    info.mode = readBufk[offset++];
                    info.temp_type = readBufk[offset++];
                    info.light_mode = readBufk[offset++];
                    info.light_r = readBufk[offset++];
                    info.light_g = readBufk[offset++];
                    info.light_b = readBufk[offset++];
                    info.light_level = readBufk[offset++];
                    info.music_type = readBufk[offset++];
                    info.sys_light = readBufk[offset++];
                    info.time_type = readBufk[offset++];
                    info.time_r = readBufk[offset++];
                    info.time_g = readBufk[offset++];
                    info.time_b = readBufk[offset++];
                    info.temp_r = readBufk[offset++];
                    info.temp_g = readBufk[offset++];
                    info.temp_b = readBufk[offset++];
                    info.music_top_r = readBufk[offset++];
                    info.music_top_g = readBufk[offset++];
                    info.music_top_b = readBufk[offset++];
                    info.music_active_r = readBufk[offset++];
                    info.music_active_g = readBufk[offset++];
                    info.music_active_b = readBufk[offset++];
                    info.three_mode_type = readBufk[offset++];
                    DLog.i(TAG, "offset-------------->" + offset + "value------------->" + readBufk[28]);
                    DLog.i(TAG, "mode:" + info.mode + " temp_type" + info.temp_type + " light_mode" + info.light_mode
                            + " light_r" + info.light_r + " light_g" + info.light_g + " light_b" + info.light_b + " level" + info.light_level + " music_type" + info.music_type + " sys_light" + info.sys_light + " time_type" + info.time_type + "three_mode_type" + info.three_mode_type);
                    EventBus.getDefault().postSticky(info);

                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_FM_CURRENT_FREQ.value()) {
                    if (!hasBytes(readBufk, 8)) {
                        return;
                    }
                    float freq;
                    // The frequency is two signed bytes, with byte 7 counting hundreds of byte 6's
                    // units, then divided by ten. Example: bytes 5 and 10 give (5 + 1000) / 10 =
                    // 100.5.
                    freq = (readBufk[6] + (readBufk[7]) * 100) / 10.0F;
                    FmSppHandle.FmSppGetCurrentFreq(freq);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_FM_COUNT_OR_FREQ.value()) {
                    // The copy array keeps the full frame length, so after the payload from byte 6
                    // is copied its last six entries stay zero.
                    byte[] fmdata = new byte[readBufk.length];
                    for (int index = 0; index < readBufk.length - 6; index++) {
                        fmdata[index] = readBufk[index + 6];
                    }
                    FmSppHandle.FmGetAllFreqHandle(fmdata);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_STDB_MODE.value()) {
                    BLog.e("-----------返回----> CMD_TYPE.SPP_GET_STDB_MODE");
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    // Only the exact value 1 counts as true, and any other byte gives false.
                    boolean status = readBufk[6] == 1;
                    FmSppHandle.FmSppGetWorkStatus(status);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_VOL.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    byte vol = readBufk[6];
                    FmSppHandle.FmSppGetVol(vol);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_PLAY_STATUS.value()) {
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_FM_AUTOMATIC_SEARCH_STATUS.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    boolean status = readBufk[6] == 1;
                    FmSppHandle.FmSppGetSearchStatus(status);

                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_SCENE.value()) {
                    // Needs 16 bytes. Offsets 6–8 hold time, mode and on flag, 9–10 the frequency
                    // in the same two-byte form as above, 11 the volume, and 12–15 colour and
                    // brightness.
                    if (!hasBytes(readBufk, 16)) {
                        return;
                    }
                    int len = 0;
                    SleepInfo info = new SleepInfo();
                    len = 6;
                    info.time = readBufk[len++];             //时间
                    info.mode = readBufk[len++];             //模式
                    info.on = readBufk[len++] == 1;         //开关
                    info.fm_freq = (readBufk[len] + (readBufk[len + 1]) * 100) / 10.0F;           //频率,2字节
                    len += 1 + 1;
                    info.volume = readBufk[len++];           //音量
                    // Colour and brightness are read unsigned so they range from 0 to 255, while
                    // time, mode and volume keep Java's signed byte values.
                    info.color_r = SystemUtil.getUnsignedByte(readBufk[len++]);           //颜色r
                    info.color_g = SystemUtil.getUnsignedByte(readBufk[len++]);           //颜色g
                    info.color_b = SystemUtil.getUnsignedByte(readBufk[len++]);          //颜色b
                    info.light = SystemUtil.getUnsignedByte(readBufk[len++]);            //灯光亮度
                    EventBus.getDefault().postSticky(info);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_FM_REGION.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    FmRegion fmrg = new FmRegion();
                    fmrg.region = readBufk[6];

                    EventBus.getDefault().postSticky(fmrg);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_SOUND_CTRL.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    SoundCtrl soundCtrl = new SoundCtrl();
                    soundCtrl.on_off = readBufk[6] == 1 ? true : false;
                    EventBus.getDefault().postSticky(soundCtrl);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_ENERGY_CTRL.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    EnergyEvent energyEvent = new EnergyEvent();
                    energyEvent.on_off = readBufk[6] == 1 ? true : false;
                    EventBus.getDefault().postSticky(energyEvent);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_PLAY_VOICE_STATUS.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    PlayVoiceStatus status = new PlayVoiceStatus();
                    status.status = readBufk[6];
                    EventBus.getDefault().postSticky(status);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_AUTO_POWER_OFF.value()) {
                    if (!hasBytes(readBufk, 8)) {
                        return;
                    }
                    AutoPowerOff cmd = new AutoPowerOff();
                    // Minutes are an unsigned 16-bit little-endian value. Example: bytes 0x2C 0x01
                    // give 44 + 256 = 300.
                    cmd.minute = (short) (SystemUtil.getUnsignedByte(readBufk[6]) | (SystemUtil.getUnsignedByte(readBufk[7]) << 8));
                    EventBus.getDefault().postSticky(cmd);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_CONNECTED_FLAG.value()) {
                    if (!hasBytes(readBufk, 8)) {
                        return;
                    }
                    // Byte 6 decides whether a region upload is done, and byte 7 is a product flag
                    // sent with it.
                    byte command = readBufk[6];
                    final int flag = readBufk[7];
                    // A command value of 0x01 skips the upload. Any other value triggers it.
                    if (command != 0x01) {
                        Constant.init();
                        TelephonyManager telMag = (TelephonyManager) GlobalApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                        String lang = telMag.getSimCountryIso();
                        // The upload runs only when the SIM country code is non-null and present
                        // in Constant's country table. Otherwise nothing is sent and the connected
                        // flag is not set.
                        if (lang != null && Constant.country_to_indicative.get(lang.toUpperCase()) != null) {

                            // The region id is built from the table string, taken from its second
                            // character to an end index equal to the country code's length, with
                            // the digit 1 appended before parsing.
                            final int regionId = Integer.parseInt(Constant.country_to_indicative.get(lang.toUpperCase()).substring(1, lang.length()) + "1");
                            DLog.i(TAG, "regionId " + regionId);
                            //上传用户所在地区
                            Observable.create(new Observable.OnSubscribe<Integer>() {
                                @Override
                                public void call(Subscriber<? super Integer> subscriber) {
                                    String busstring = "";
                                    RegionIdRequest request = new RegionIdRequest();
                                    request.setRegionId(regionId);
                                    request.setProductFlag(flag);
                                    // The HTTP call blocks, which is why this subscriber runs on a
                                    // new thread via Schedulers.newThread.
                                    try {
                                        busstring = BaseParams.postSync("PostRegionId", request);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                        DLog.i(TAG, " StackTrace");
                                        subscriber.onNext(255);
                                        subscriber.onCompleted();
                                    }
                                    DLog.i(TAG, "" + busstring);
                                    BaseResponseJson baseResponseJson = JSON.parseObject(busstring, BaseResponseJson.class);
                                    DLog.i(TAG, "code " + baseResponseJson.getReturnCode());
                                    // Success is decided by the returnCode in the JSON body, not
                                    // by the HTTP status. Only a success code completes the
                                    // stream.
                                    if (HTTP_CODE.HTTP_SUCCESS.getCode() == baseResponseJson.getReturnCode()) {
                                        subscriber.onNext(1);
                                        subscriber.onCompleted();
                                    }
                                }
                            }).subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Integer>() {
                                        // The connected flag is sent from onCompleted, on the main
                                        // thread. It depends only on the stream completing, not on
                                        // the value emitted.
                                        @Override
                                        public void onCompleted() {
                                            DLog.i(TAG, "setConnectedFlag");
                                            CmdManager.setConnectedFlag((byte) 1);
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Integer integer) {

                                        }
                                    });
                        }
                    }
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_DIALY_TIME_EXT2.value()) {
                    byte[] data;

                    // The payload is everything from byte 6 to the end of the frame. Its length is
                    // at least zero, because frames under six bytes were already dropped.
                    data = new byte[readBufk.length - 6];
                    for (int index = 0; index < readBufk.length - 6; index++) {
                        data[index] = readBufk[index + 6];
                    }
                    MemorialGetInfo.getInstance().HandleGetInfo(data);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_TOOL_INFO.value()) {
                    byte[] data;
                    data = new byte[readBufk.length - 6];
                    for (int index = 0; index < readBufk.length - 6; index++) {
                        data[index] = readBufk[index + 6];
                    }
                    // The first payload byte picks the event. 0 posts a one-byte flag, and 1 posts
                    // an on/off state with two scores. Any other value, or a payload too short for
                    // its form, posts nothing.
                    if (data.length >= 2 && data[0] == 0) {
                        watchInfo info = new watchInfo();
                        info.flag = data[1];
                        EventBus.getDefault().postSticky(info);
                    } else if (data.length >= 6 && data[0] == 0x01) {
                        scoreInfo info = new scoreInfo();
                        info.on_off = data[1] == 1 ? true : false;
                        // Each score is two bytes, low byte unsigned and high byte signed.
                        // Example: payload 01 01 0A 00 05 00 gives on, red 10, blue 5.
                        info.red_score = ((data[2] & 0xff) | (data[3] << 8));
                        info.blue_score = ((data[4] & 0xff) | (data[5] << 8));
                        EventBus.getDefault().postSticky(info);
                    }
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_TIME_MANAGE_CTRL.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    // Any non-zero byte means enabled.
                    Boolean flage = readBufk[6] == 0x00 ? false : true;
                    EventBus.getDefault().postSticky(new TimeManageInfo(flage));
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_DRAWING_PAD_CTRL.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    // The raw control byte is forwarded unchanged.
                    EventBus.getDefault().postSticky(new CtrflagEvent(readBufk[6]));
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_DEVICE_TEMP_INFO.value()) {
                    if (!hasBytes(readBufk, 9)) {
                        return;
                    }
                    DeviceTempEvent deviceTempEvent = new DeviceTempEvent();
                    deviceTempEvent.type = readBufk[6];
                    // The temperature value is byte 7 (unsigned) with byte 8 as the high byte,
                    // kept as a short.
                    deviceTempEvent.value = (short) ((readBufk[7] & 0xFF) | (readBufk[8] << 8));
                    // Example: bytes 0x1A 0x00 give 26, and 0xFB 0xFF give -5.
                    DLog.i(TAG, "postSticky Temp" + readBufk[7] + readBufk[8]);
                    EventBus.getDefault().postSticky(deviceTempEvent);
                    // The latest temperature is also stored on the application object, so code
                    // that did not subscribe in time can still read it.
                    GlobalApplication.getInstance().setDeviceTempEvent(deviceTempEvent);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_GET_NET_TEMP_DISP_INFO.value()) {
                    if (!hasBytes(readBufk, 13)) {
                        return;
                    }
                    // Bytes 6–10 are passed as they are. Bytes 11–12 form a 16-bit value, low byte
                    // first, with a signed high byte.
                    NetTempDispEvent netTempDispEvent = new NetTempDispEvent(readBufk[6], readBufk[7], readBufk[8], readBufk[9],
                            readBufk[10], (readBufk[12] << 8) | (readBufk[11] & 0x0ff));
                    BLog.e("'     netTempDispEvent==" + netTempDispEvent.time_second);
                    // This uses a plain post, not a sticky one, so only subscribers present now
                    // receive it. The light level below is posted the same way.
                    EventBus.getDefault().post(netTempDispEvent);
                } else if (cmd_type == SppProc.CMD_TYPE.SPP_LIGHT_CURRENT_LEVEL.value()) {
                    if (!hasBytes(readBufk, 7)) {
                        return;
                    }
                    EventBus.getDefault().post(new LightEvent(readBufk[6]));
                }

            }
        } else if (Cmd == 0x95) {
            //获取到小机发送数据包的请求
            DLog.i(TAG, "收到 0x95 命令");
            //ACK
            byte[] data_ack = CmdManager.getUpdateDataAckCmd();
            // The ACK is sent before the length check, so the device gets it even for a frame too
            // short to parse further.
            SPPService.getInstance().write(data_ack);
            // Eleven bytes are needed: the flag at 4, version at 5–6 and packet number at 7–10.
            if (!hasBytes(readBufk, 11)) {
                return;
            }
            //解析 启动(0x01) / 暂停(0x00) 标志
            byte byte_start_pause_flag = readBufk[4];
            // Only 0x01 and 0x00 change isOver. Any other flag value leaves the previous start or
            // pause state in place.
            if (byte_start_pause_flag == 0x01) {
                DLog.i(TAG, "启动");
                FileService.isOver = false;
            } else if (byte_start_pause_flag == 0x00) {
                DLog.i(TAG, "暂停");
                FileService.isOver = true;
            }
            //解析version
            int version = (readBufk[5] & 0x00FF) + ((readBufk[6] & 0x00FF) << 8);
            // The version is unsigned and little-endian. Example: bytes 0x0A 0x00 give version 10
            // and file name update_10.upd.
            DLog.i(TAG, "0x95 : version : " + version);
            byte[] order_array;
            byte[] data;
            byte[] file_data;
            long order;
            // With REQ_NEED at 2, the first request of each pair returns after its ACK and the
            // second goes on to send data. The counter is then reset for the next pair.
            req_cnt++;
            if (req_cnt < REQ_NEED) {
                DLog.i(TAG, "req_cnt less");
                return;
            }
            req_cnt = 0;
            // When the packet number is all zero, the first packet is read and sent without
            // checking that the file exists.
            if (readBufk[7] == 0 && readBufk[8] == 0 && readBufk[9] == 0 && readBufk[10] == 0) {
                //序号为 0 时直接发送首包
                order_array = new byte[4];
                for (int index = 0; index < 4; index++) {
                    order_array[index] = readBufk[index + 7];
                }
                order = FileService.covert4ByteArray2Number(order_array);
                fileName = "update_" + version + ".upd";
                SppDecodeHolder.version = version;
                //获取指定序号的数据包
                data = FileService.getInstance().get64ByteFromUpdateFileByOrder(order, fileName);
                file_data = new byte[4 + data.length];
                for (int index = 0; index < file_data.length; index++) {
                    if (index < 4) {
                        file_data[index] = order_array[index];
                    } else {
                        file_data[index] = data[index - 4];
                    }
                }
                DLog.i(TAG, "序号数组 order_array : " + StringUtils.getHex(order_array));
                DLog.i(TAG, "数据数组 data : " + StringUtils.getHex(data));
                DLog.i(TAG, "发送数据数组 file_data : " + StringUtils.getHex(file_data));
                DLog.i(TAG, "startPauseFlag == (byte)0x1 : " + (byte_start_pause_flag == (byte) 0x1));



                DLog.i(TAG, "发送数据包 次序 : " + order);
                // After a pause the first packet is still read from the file, but it is not sent.
                if (!FileService.isOver)
                    SPPService.getInstance().UpdateWrite(CmdManager.getUpdateDataFileSendCmd(file_data));
            } else {
                //判断文件是否存在
                fileName = "update_" + version + ".upd";
                SppDecodeHolder.version = version;
                // For a non-zero packet number the file must exist first. If it is missing,
                // preparing it replaces sending a packet, and the device's next request can then
                // be served.
                boolean isFileExist = FileService.getInstance().isUpdateFileExist(fileName);
                DLog.i(TAG, "文件是否存在 " + isFileExist + " ,  FileService.isOver : " + FileService.isOver);
                // Here the device names the packet number it wants, and that packet is sent as
                // asked, unlike the 0x94 path, which sends the number after the confirmed one.
                if (isFileExist) {
                    if (!FileService.isOver) {
                        order_array = new byte[4];
                        for (int index = 0; index < 4; index++) {
                            order_array[index] = readBufk[index + 7];
                        }
                        order = FileService.covert4ByteArray2Number(order_array);
                        //获取指定序号的数据包
                        data = FileService.getInstance().get64ByteFromUpdateFileByOrder(order, fileName);
                        file_data = new byte[4 + data.length];
                        for (int index = 0; index < file_data.length; index++) {
                            if (index < 4) {
                                file_data[index] = order_array[index];
                            } else {
                                file_data[index] = data[index - 4];
                            }
                        }
                        DLog.i(TAG, "序号数组 order_array : " + StringUtils.getHex(order_array));
                        DLog.i(TAG, "数据数组 data : " + StringUtils.getHex(data));
                        DLog.i(TAG, "发送数据数组 file_data : " + StringUtils.getHex(file_data));
                        DLog.i(TAG, "startPauseFlag == (byte)0x1 : " + (byte_start_pause_flag == (byte) 0x1));



                        DLog.i(TAG, "发送数据包 次序 : " + order);
                        SPPService.getInstance().UpdateWrite(CmdManager.getUpdateDataFileSendCmd(file_data));
                    }
                } else {
                    DLog.i(TAG, "准备文件");
                    //准备文件
                    FileService.getInstance().prepareFile();
                }
            }
        } else if (Cmd == 0x91) {
            // This request comes from the device rather than answering a command. It is
            // acknowledged before any other action.
            DLog.i(TAG, "获取到设备申请升级信息");
            byte[] update_apply_ack = CmdManager.getUpdateApplyAckCmd();
            SPPService.getInstance().write(update_apply_ack);
            // Only devices the application marks as old also get the update command. The stored
            // update flag is then reset to false.
            if (GlobalApplication.getInstance().isOldDeviceVersion()) {
                DLog.i(TAG, "旧版本发送升级命令");
                byte[] isDeviceUpdate = CmdManager.getIsDeviceUpdateCmd(true);
                SPPService.getInstance().write(isDeviceUpdate);
                SharedPerferenceUtils.saveIsUpdateDeviceSoftware(false);
            }
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            Intent intent = new Intent(GlobalApplication.getInstance(), UpdateDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalApplication.getInstance().startActivity(intent);


        }
    }



    /**
     * Reverses encodeCmd's escaping. Example: 01 03 06 00 10 13 00 02 becomes 01 03 00 10 13 00
     * 02. It returns null when the start or end byte is wrong.
     */
    private static byte[] ReceivePro(byte[] buffer) {
        byte[] resould = null;
        byte[] resould1 = null;
        int i;
        int count = 0;

        // buffer[0] is read before the length check. This is fine here because decodeData always
        // passes at least two bytes.
        if ((buffer[0] != 0x01) ||
                (buffer[buffer.length - 1] != 0x02) ||
                buffer.length < 3) {
            return resould1;
        }
        // The unescaped frame can only be shorter than the input, so an array the same size is
        // enough.
        resould = new byte[buffer.length];
        //反转义: 0x03 0x04 -> 0x01, 0x03 0x05 -> 0x02, 0x03 0x06 -> 0x03
        for (i = 0; i < buffer.length; i++) {
            // An escape byte uses up the byte after it. If that byte is not 04, 05 or 06, both are
            // dropped. An escape right before the end byte uses up the 0x02 too, and decodeData's
            // end-byte check then rejects the frame.
            if (buffer[i] == 0x03) {
                i++;
                if (i >= buffer.length) {
                    break;
                }
                if (buffer[i] == 0x04) {
                    resould[count++] = 0x01;
                } else {
                    if (buffer[i] == 0x05) {
                        resould[count++] = 0x02;
                    } else {
                        if (buffer[i] == 0x06) {
                            resould[count++] = 0x03;
                        }
                    }
                }
            } else {
                resould[count++] = buffer[i];
            }
        }

        // Trims the result to the count of bytes actually produced.
        resould1 = new byte[count];
        for (i = 0; i < resould1.length; i++) {

            resould1[i] = resould[i];
        }
        return resould1;
    }

    /**
     * Callers pass the highest index they read plus one, so a true result means every fixed offset
     * they use is present.
     */
    private static boolean hasBytes(byte[] data, int length) {
        return data != null && data.length >= length;
    }

    /**
     * Reads two bytes low byte first as an unsigned value from 0 to 65535. Example: 0x2C 0x01
     * gives 1 * 256 + 44 = 300. It returns -1 if either byte is out of range.
     */
    private static int getIntInByteArray(byte[] Data, int point) {

        int numl;
        int numh;

        numl = getByteInByteArray(Data, point);
        numh = getByteInByteArray(Data, point + 1);

        if (numl == -1 || numh == -1) {
            return -1;
        }
        return numh * 256 + numl;
    }

    /**
     * Returns the byte as 0–255, or -1 when the array is null or too short, so -1 cannot be
     * mistaken for a real byte value.
     */
    private static int getByteInByteArray(byte[] Data, int point) {
        if (Data == null || Data.length <= point) {
            return -1;
        }
        return ((int) (Data[point]) & 0xFF);//当成无符号处理

    }

}
