/*
 * Contract for a Bluetooth link: bind to a device, connect, exchange byte buffers, then cancel or
 * close.
 */
package com.renrelio.Timebox.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙连接协议
 */
public interface IBlueHandle {
    void start(BluetoothDevice device);
    boolean connect();
    int read(byte[] buffer);
    void write(byte[] buffer);
    void cancel();
    void close();
    BluetoothDevice getDevice();
}
