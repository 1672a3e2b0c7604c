/*
 * Tracks the TimeBox Bluetooth devices the app can offer or use, keeping them in a lazily created
 * singleton: paired devices, discovered devices and the currently connected one. A device counts
 * only if its name contains "TimeBox". startDiscovery clears the discovered list. It then either
 * asks the user to enable Bluetooth or restarts classic discovery and the BLE scan. Finally it
 * looks for TimeBox devices already connected through audio profiles. Each BLE result goes through
 * the callback built in initLeScanCallback into addDiscoveryDevice. Unless the user disconnected,
 * a result can start an SPPService connection to the last saved or a bonded device, and each
 * accepted result sends a "device found" broadcast. The adapter and the scan callback are static
 * and shared by every method.
 */
package com.renrelio.Timebox.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 设备管理
 */
public class DeviceManager {

    public static final String TAG = "octopus.DeviceManager";
    private BluetoothDevice currentDevice;//当前连接的设备
    private List<BluetoothDevice> pairedDevices;//配对的设备
    private List<BluetoothDevice> discoveryDevices;//发现的设备
    /**
     * Created on the first getInstance call and null before it, so static methods that test
     * INSTANCE skip their list work until then.
     */
    private static DeviceManager INSTANCE = null;
    /**
     * Reassigned to the default adapter by startDiscovery and getPairedDevices; the other methods
     * and the scan callback use whatever value was stored last, and it is null on hardware without
     * Bluetooth.
     */
    private static BluetoothAdapter mBluetoothAdapter;
    /**
     * Assigned only in initLeScanCallback and only on API 18 and above, so on older versions it
     * stays null.
     */
    private static BluetoothAdapter.LeScanCallback mLeScanCallback;

    private DeviceManager() {

    }


    /**
     * The first call builds the scan callback, creates the instance, gives it an empty discovered
     * list and loads the paired list; later calls return the same instance without refreshing
     * anything.
     */
    public static DeviceManager getInstance() {
        if (INSTANCE == null) {
            initLeScanCallback();
            INSTANCE = new DeviceManager();
            INSTANCE.setDiscoveryDevices(new ArrayList<BluetoothDevice>());
            // Besides filling the paired list, this stores the default adapter in the static
            // field, so later static calls have an adapter on Bluetooth-capable hardware.
            INSTANCE.getPairedDevices();
        }
        return INSTANCE;
    }

    public static void startDiscovery(Activity activity) {
        // 如果当前正在搜索就先取消搜索
        BLog.d("-------->开始搜索");
        // The dialog is shown before any check; this method dismisses it only on the Bluetooth-off
        // path, and when there is no adapter nothing else happens.
        DeviceDialogManager.showDiscoveryDialog(activity, true);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            // Before getInstance has run there is no list to clear.
            if (INSTANCE != null && INSTANCE.discoveryDevices != null) {
                INSTANCE.discoveryDevices.clear();// 清空原来搜索的数据
            }

            if (!mBluetoothAdapter.isEnabled()) { //如果没有打开蓝牙
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(
                            BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The user's answer comes back to the activity's onActivityResult with request
                    // code 3.
                    activity.startActivityForResult(enableIntent,
                            3);
                    mBluetoothAdapter.cancelDiscovery();// 关闭搜索
                    scanLeDevice(false);  //关闭ble搜素
                    try {
                        // Blocks the calling thread for one second before the dialog is dismissed.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DeviceDialogManager.dismissDiscoveryDialog(activity);
                }
            } else {
                // A running discovery is cancelled first so that the classic and BLE scans both
                // start again from the beginning.
                if (mBluetoothAdapter.isDiscovering()) {
                    DLog.i(TAG, "蓝牙模块正在扫描,关闭扫描");
                    mBluetoothAdapter.cancelDiscovery();
                    scanLeDevice(false);  //关闭ble搜素
                }
                // 开始搜索
                DLog.i(TAG, "蓝牙模快开始扫描");
                mBluetoothAdapter.startDiscovery();
                scanLeDevice(true);  //开启搜素
            }
            // Runs whether or not Bluetooth was on, adding TimeBox devices that are already
            // connected through a profile.
            getConnectBt();
        }
    }


    /**
     * Relies on the adapter already stored by getInstance or startDiscovery. When Bluetooth is off
     * it only requests enabling, so the caller has to call again once it is on.
     */
    public static void connectDevice(String address, Activity activity) {
        // 得到BLuetoothDevice对象
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // 如果当前没打开蓝牙就弹出打开蓝牙的指示
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent,
                    3);
        } else {
            DLog.i(TAG, "connectDevice " + device.getName());
            DeviceDialogManager.showConnectingDialog(activity, true);
            SPPService.getInstance().connect(device);
        }
    }

    public BluetoothDevice getCurrentDevice() {
        return currentDevice;
    }

    /**
     * Returns an empty string instead of null when no device is set, though getName itself may
     * still return null.
     */
    public String getCurrentDeviceName() {
        return currentDevice != null ? currentDevice.getName() : "";
    }

    /**
     * A null device is stored as well. checkBluetoothAddress rejects null, so clearing the device
     * keeps the last saved address, which the scan callback later reads for reconnection.
     */
    public void setCurrentDevice(BluetoothDevice currentDevice) {
        this.currentDevice = currentDevice;
        String currentAddress = null == currentDevice ? null : currentDevice.getAddress();
        if (BluetoothAdapter.checkBluetoothAddress(currentAddress)) {
            SharedPerferenceUtils.saveLastDeviceAddress(currentAddress);
        }
    }

    /**
     * Rebuilds the list from the bonded set on every call and replaces the field. The name test is
     * case-sensitive, so "TimeBox-mini" is kept and "timebox" is dropped. The returned list is the
     * field itself.
     */
    public List<BluetoothDevice> getPairedDevices() {
        List<BluetoothDevice> pairedDevices;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            this.pairedDevices = new ArrayList<BluetoothDevice>();
            pairedDevices = this.pairedDevices;
        } else {
            Set<BluetoothDevice> pairedDevicesSet = mBluetoothAdapter.getBondedDevices();
            this.pairedDevices = new ArrayList<BluetoothDevice>();
            // If there are paired devices
            if (pairedDevicesSet.size() > 0) {
                // Loop through paired devices
                for (BluetoothDevice device : pairedDevicesSet) {
                    // Keep only TimeBox devices
                    if (device.getName() != null && !"".equals(device.getName()) && device.getName().contains("TimeBox")) {
                        this.pairedDevices.add(device);
                    }

                }
            }
            pairedDevices = this.pairedDevices;
        }
        return pairedDevices;
    }

    public void setPairedDevices(List<BluetoothDevice> pairedDevices) {
        this.pairedDevices = pairedDevices;
    }

    public List<BluetoothDevice> getDiscoveryDevices() {
        return discoveryDevices;
    }

    public void setDiscoveryDevices(List<BluetoothDevice> discoveryDevices) {
        this.discoveryDevices = discoveryDevices;
    }

    /**
     * Returns true only when the device is appended. A missing name or address, a name without
     * "TimeBox", or an address already in the list gives false. Example: the same address reported
     * twice by the scan gives true, then false.
     */
    public static boolean addDiscoveryDevice(BluetoothDevice device) {
        boolean isAddSucc = false;
        if (device == null || device.getName() == null || !device.getName().contains("TimeBox") || device.getAddress() == null) {
            return false;
        }
        boolean isRepeat = false;
        // Calling getInstance here makes sure INSTANCE exists before it is used below.
        for (BluetoothDevice bluetoothDevice : DeviceManager.getInstance().discoveryDevices) {
            if (device.getAddress().equals(bluetoothDevice.getAddress())) {
                isRepeat = true;
            }
        }
        if (!isRepeat) {
            INSTANCE.discoveryDevices.add(device);
            isAddSucc = true;
        }
        return isAddSucc;
    }

    @Override
    public String toString() {
        return "DeviceManager [currentDevice=" + currentDevice
                + ", pairedDevices=" + pairedDevices + ", discoveryDevices="
                + discoveryDevices + "]";
    }

    /**
     * Each call builds a fresh callback and overwrites the static field; below API 18 it returns
     * the field unchanged.
     */
    public static BluetoothAdapter.LeScanCallback initLeScanCallback() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
        } else {
            if (!GlobalApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                //ble
            }

            mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    DLog.i(TAG, "Ble device " + device.getName() + " address:" + device.getAddress() + " class+" + device.getBluetoothClass());
                    // Results with no name, address or device class are dropped completely, with
                    // no list entry and no broadcast.
                    if (device.getName() == null || device.getAddress() == null || device.getBluetoothClass() == null) {
                        return;
                    }
                    String LastDevAddress = SharedPerferenceUtils.getLastDeviceAddress();
                    if (LastDevAddress != null) {
                        DLog.i(TAG, "Last " + LastDevAddress);
                    } else {
                        DLog.i(TAG, "Last is null");
                    }

                    // The device is listed before any connection decision; the result is ignored,
                    // so the broadcast below is sent either way.
                    addDiscoveryDevice(device);

                    // Automatic connection is skipped while the app records that the user
                    // disconnected on purpose.
                    if (!GlobalApplication.getInstance().isDisconnectByUser()) {
                        // The last saved device comes first, but only while SPPService is idle;
                        // the LE scan is stopped before connecting.
                        if (LastDevAddress != null && device.getAddress().equals(LastDevAddress) && SPPService.getInstance().getState() == SPPService.STATE_NONE) {
                            DLog.i(TAG, "已配对的  device : " + device.getAddress() + " " + device.getName());
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            }
                            DLog.i(TAG, "BLE connect " + device.getName());
                            SPPService.getInstance().connect(device);
                        } else {
                            // Otherwise the result is matched against the bonded TimeBox devices,
                            // reloaded on every result. A match stops the scan even when
                            // SPPService is busy, but a connection starts only when it is idle.
                            List<BluetoothDevice> bondedDevices = DeviceManager.getInstance().getPairedDevices();
                            for (BluetoothDevice device2 : bondedDevices) {
                                if (device.getAddress().equals(device2.getAddress())) {
                                    DLog.i(TAG, "已配对的 " + " device2 : " + device2.getAddress() + " " + device2.getName());
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                    }
                                    if (SPPService.getInstance().getState() == SPPService.STATE_NONE) {
                                        DLog.i(TAG, "BLE connect " + device.getName());
                                        SPPService.getInstance().connect(device2);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Sent for every accepted result, including ones already in the list, so
                    // receivers have to read getDiscoveryDevices again.
                    final Intent intent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.FOUND");
                    GlobalApplication.getInstance().sendBroadcast(intent);
                }
            };
        }
        return mLeScanCallback;
    }

    /**
     * Does nothing below API 18 or without an adapter. Starting first stops any scan using the
     * same callback so that repeated calls do not stack.
     */
    public static void scanLeDevice(final boolean enable) {
        BLog.d("-------------------------->enable===" + enable
                + "  Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT + "   ox12==" + Build.VERSION_CODES.JELLY_BEAN_MR2+"  mBluetoothAdapter==mull="+(mBluetoothAdapter==null));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (enable & (mBluetoothAdapter != null)) {
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                DLog.i(TAG, "start BLE scan");
                BLog.d("---------->start BLE scan");
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            } else if ((!enable) && (mBluetoothAdapter != null)) {
                DLog.i(TAG, "stop BLE scan");
                BLog.d("---------->stop BLE scan");
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }


    /**
     * Returns the static adapter, which is null until getInstance or startDiscovery has stored
     * one.
     */
    public BluetoothAdapter getBlueAdapter() {
        return mBluetoothAdapter;
    }


    /**
     * Checks profiles in the order A2DP, headset, health. Example: A2DP disconnected and headset
     * connected takes the headset branch.
     */
    public static void getConnectBt() {
        if (mBluetoothAdapter != null) {
            int a2dp = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            // 可操控蓝牙设备，如带播放暂停功能的蓝牙耳机
            int headset = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            // 健康设备
            int health = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            // Stays -1 unless one of the three profiles reports STATE_CONNECTED, and only then is
            // a proxy requested.
            int conn_a2dp = -1;
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                conn_a2dp = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                conn_a2dp = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                conn_a2dp = health;
            }
            if (conn_a2dp != -1) {
                // The listener fires later, so these devices reach the discovered list after
                // startDiscovery has returned.
                mBluetoothAdapter.getProfileProxy(GlobalApplication.getInstance(), new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceDisconnected(int profile) {
                    }

                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        List<BluetoothDevice> mDevices = proxy.getConnectedDevices();
                        if (mDevices != null && mDevices.size() > 0) {
                            for (BluetoothDevice device : mDevices) {
                                if (device.getName() != null) {
                                    if (device.getName().contains("TimeBox")) {
                                        DLog.i(TAG, "已连接设备 " + device.getName());
                                        // Connected devices are added only while the app reports
                                        // that no device is connected.
                                        if (!GlobalApplication.getInstance().getIsConnectDevice()) {
                                            DLog.i(TAG, "添加已连接设备到列表 " + device.getName());
                                            addDiscoveryDevice(device);
                                            Intent newIntent = new Intent("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.FOUND");
                                            GlobalApplication.getInstance().sendBroadcast(newIntent);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, conn_a2dp);
            }
        }
    }


}
