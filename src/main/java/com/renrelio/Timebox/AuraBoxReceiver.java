/*
 * Reacts to system Bluetooth and media-button broadcasts, acting only for devices whose name
 * contains "TimeBox", and drives the shared SPPService singleton and the DeviceManager device
 * lists. An A2dp connection, or a discovered device whose address matches a paired or last-used
 * address, starts an SPPService connection unless GlobalApplication reports a user-initiated
 * disconnect. Turning the adapter off, or an ACL disconnect of DeviceManager's current device,
 * stops SPPService and then sends a DISCONNECT broadcast. Discovery start, discovery finish and
 * device-found events are passed on as app broadcasts through GlobalApplication, while the
 * remaining actions, media keys included, are only logged.
 */
package com.renrelio.Timebox;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;

import java.lang.reflect.Method;

public class AuraBoxReceiver extends BroadcastReceiver {

    public static final String TAG = "octopus.AuraBoxReceiver";

    /**
     * A public no-argument constructor lets the system create the receiver from a manifest
     * declaration; the class keeps no fields, so every broadcast is handled on its own.
     */
    public AuraBoxReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {//A2dp状态改变
            DLog.i(TAG, "静态广播接受者 : A2dp状态改变");
            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
            intent.getIntExtra(BluetoothA2dp.EXTRA_PREVIOUS_STATE, -1);
            // getName() can be null for a device whose name is unknown, and the contains check
            // below would then throw, so such devices are skipped.
            if (null != device && device.getName() != null) {
                DLog.i(TAG, "A2DP 状态改变 device : " + device.getName() + " , " + device.getAddress() + " , 当前状态 : " + getState(state));
                if (BluetoothA2dp.STATE_CONNECTED == state) { // 连接上
                    // Connecting only when SPPService is not already STATE_CONNECTED keeps a
                    // repeated A2dp connected event from starting a second connection.
                    if (device.getName().contains("TimeBox") && SPPService.getInstance().getState() != SPPService.STATE_CONNECTED) {
                        SPPService.getInstance().connect(device);
                    }
                }
            }
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            DLog.i(TAG, "静态广播接受者 : 连接状态改变");
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {

            DLog.i(TAG, "静态广播接受者 : 开始扫描");
            //发送广播
            Intent mIntent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.STARTED");
            GlobalApplication.getInstance().sendBroadcast(mIntent);
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            DLog.i(TAG, "静态广播接受者 : 结束扫描");
            // LE scanning is stopped when classic discovery ends, so both scans are finished
            // before listeners receive the FINISHED broadcast.
            DeviceManager.scanLeDevice(false);
            //发送广播
            Intent mIntent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.FINISHED");
            GlobalApplication.getInstance().sendBroadcast(mIntent);

        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {//蓝牙状态的改变

            DLog.i(TAG, "静态广播接受者 : 状态改变");
            // A missing state extra defaults to BluetoothAdapter.ERROR, which matches no case, so
            // nothing happens.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR)) {
                case BluetoothAdapter.STATE_OFF:
                    /*
                        此状态点击手机自带的设置界面打开或者关闭蓝牙，这里主要如果关闭蓝牙那么断开连接并做相关操作
                     */
                    DLog.i(TAG, "STATE_OFF 手机蓝牙关闭");

                    DLog.i(TAG, "设备断开连接，做清除动作");
                    //设备断开连接，做清除动作
                    SPPService.getInstance().stop();

                    Intent mIntent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT");
                    GlobalApplication.getInstance().sendBroadcast(mIntent);

                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    DLog.i(TAG, "STATE_TURNING_OFF 手机蓝牙正在关闭");
                    break;
                case BluetoothAdapter.STATE_ON:
                    DLog.i(TAG, "STATE_ON 手机蓝牙开启");
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    DLog.i(TAG, "STATE_TURNING_ON 手机蓝牙正在开启");

                    // Stores the wall-clock time in milliseconds at which the adapter began
                    // turning on, on the SPPService singleton.
                    SPPService.getInstance().setBlueOpenTime(System.currentTimeMillis());
                    break;
            }
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

            DLog.i(TAG, "静态广播接受者 : 连接");
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {//断开连接

            BluetoothDevice disconnectDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            DLog.i(TAG, "静态广播接受者 : 断开连接 + disconnectDevice : " + disconnectDevice.getAddress() + " , " + disconnectDevice.getName() + " , state : " + SPPService.getInstance().getState()
                    + " , DeviceManager.getInstance().getCurrentDevice() : "
                    + DeviceManager.getInstance().getCurrentDevice());
            // Only the device DeviceManager holds as current can clear the connection, compared by
            // address; if the current device is AA:AA and a different device BB:BB disconnects,
            // nothing is stopped.
            if (disconnectDevice != null && DeviceManager.getInstance() != null
                    && DeviceManager.getInstance() != null && DeviceManager.getInstance().getCurrentDevice() != null
                    && disconnectDevice.getAddress().equals(DeviceManager.getInstance().getCurrentDevice().getAddress())) {
                DLog.i(TAG, "设备断开连接，做清除动作");
                //设备断开连接，做清除动作
                SPPService.getInstance().stop();

                Intent mIntent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT");
                GlobalApplication.getInstance().sendBroadcast(mIntent);
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//绑定状态改变

            DLog.i(TAG, "静态广播接受者 : 绑定状态改变");
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {//请求配对

            DLog.i(TAG, "静态广播接受者 : 请求配对");
            BluetoothDevice pairDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Pairing requests from devices without "TimeBox" in the name return early and are
            // left to the system.
            if (pairDevice == null || pairDevice.getName() == null || !pairDevice.getName().contains("TimeBox")) {
                return;
            }

            Class<? extends BluetoothDevice> pairDeviceClass = pairDevice.getClass();
            Method createBondMethod;
            try {
                // setPairingConfirmation is looked up by reflection and invoked with true to
                // confirm the request; any exception, such as a missing method or refused access,
                // is logged and swallowed, and the request is left unconfirmed by this code.
                createBondMethod = pairDeviceClass.getMethod("setPairingConfirmation", boolean.class);
                createBondMethod.invoke(pairDevice, true);

            } catch (Exception e) {
                e.printStackTrace();
                DLog.i(TAG, "error:" + e.toString());
            }
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {

            BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null && device.getName() != null && device.getName().contains("TimeBox")) {
                DLog.i(TAG, "静态广播接受者 : 发现设备  device : " + device.getName() + " , " + device.getAddress() + " , 配对个数 : " + DeviceManager.getInstance().getPairedDevices().size());
                // The device is added to the available list before the auto-connect check, so it
                // appears whether or not a connection follows.
                DeviceManager.getInstance().addDiscoveryDevice(device);//加入到可用列表

                String LastDevAddress = SharedPerferenceUtils.getLastDeviceAddress();
                DLog.i(TAG, "LastDevAddress " + LastDevAddress);
                // When the user disconnected on purpose, discovery still lists the device but no
                // automatic connection is attempted.
                if (!GlobalApplication.getInstance().isDisconnectByUser()) {
                    //自动连接
                    for (BluetoothDevice device2 : DeviceManager.getInstance().getPairedDevices()) {
                        DLog.i(TAG, "已配对的  device2 : " + device2.getAddress() + " " + device2.getName());
                        /*
                            上次连接过的设备 发现了
                         */
                        if (device.getAddress().equals(device2.getAddress())
                                || LastDevAddress != null && device.getAddress().equals(LastDevAddress)) {
                            //发送广播
                            Intent mIntent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECTING");
                            // CONNECTING is sent before connect() is called, so listeners learn of
                            // the attempt before the service starts it.
                            GlobalApplication.getInstance().sendBroadcast(mIntent);

                            SPPService.getInstance().connect(device);
                            // Breaking after the first match means connect() runs at most once per
                            // found event, even when several paired entries would match.
                            break;
                        }
                    }
                }

                //发送广播
                Intent mIntent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.FOUND");
                // FOUND is sent for every TimeBox device, whether or not an automatic connection
                // was started, and after CONNECTING when one was.
                GlobalApplication.getInstance().sendBroadcast(mIntent);
            }
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {//监听动作

            DLog.i(TAG, "ACTION_MEDIA_BUTTON!");
        /*
            接口可可兼容 原生耳机线控
         */
            final KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            DLog.i(TAG, "keyEvent.getAction() != KeyEvent.ACTION_DOWN : " + (keyEvent.getAction() != KeyEvent.ACTION_DOWN));
            // The five named media keys log only on ACTION_DOWN, so a press-and-release pair logs
            // once; HEADSETHOOK falls through to PLAY_PAUSE, and that case logs on both down and
            // up.
            switch (keyEvent.getKeyCode()) {

                case KeyEvent.KEYCODE_MEDIA_PREVIOUS://上一首
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                        DLog.i(TAG, "广播接收者 : KEYCODE_MEDIA_PREVIOUS");
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY://播放
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                        DLog.i(TAG, "广播接收者 : KEYCODE_MEDIA_PLAY");
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE://暂停
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                        DLog.i(TAG, "广播接收者 : KEYCODE_MEDIA_PAUSE");
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_STOP://停止
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                        DLog.i(TAG, "广播接收者 : KEYCODE_MEDIA_STOP");
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_NEXT://下一首
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                        DLog.i(TAG, "广播接收者 : KEYCODE_MEDIA_NEXT");
                    }
                    break;


                case KeyEvent.KEYCODE_HEADSETHOOK://按下耳机按键，播放或暂停
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    DLog.i(TAG, "广播接收者 : KEYCODE_MEDIA_PLAY_PAUSE");
                    break;


            }
        }
    }

    /**
     * Turns a BluetoothProfile connection constant into a Chinese label for the A2dp log line; any
     * other value, including the -1 used when the state extra is missing, keeps the initial
     * fallback label.
     */
    private String getState(int state) {

        String state_str = "无状态";
        if (state == BluetoothProfile.STATE_CONNECTED) {
            state_str = "连接";
        } else if (state == BluetoothProfile.STATE_CONNECTING) {
            state_str = "连接中";
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            state_str = "连接断开";
        } else if (state == BluetoothProfile.STATE_DISCONNECTING) {
            state_str = "连接断开中";
        }
        return state_str;
    }
}
