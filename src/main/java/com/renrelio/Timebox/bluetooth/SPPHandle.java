/*
 * Wraps one Bluetooth RFCOMM socket for a single device. start only records the device; connect
 * opens the socket and takes its streams; read, write and close then work on those streams. The
 * socket, in and out fields are shared by all of them and stay null until connect gets that far.
 * cancel and close do the same thing.
 */
package com.renrelio.Timebox.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.renrelio.Timebox.util.DLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The RFCOMM (serial port profile) link to one device, as SPPService drives it: start, a blocking
 * connect, then read and write until close.
 */
public class SPPHandle implements IBlueHandle {
    public static final String TAG = "Blue.SPPHandle";
    /**
     * The serial port profile service id.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothDevice device;
    private BluetoothSocket socket;
    private InputStream in;
    private OutputStream out;

    @Override
    public void start(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public boolean connect() {
        try {
            // start must have run first, because device is read here.
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or fails.
            socket.connect();
            in = socket.getInputStream();
            out = socket.getOutputStream();
            return true;
        } catch (IOException e) {
            DLog.e(TAG, "connect " + device.getAddress(), e);
            // Releases a socket that was created but could not connect, so no half-open link is
            // left.
            close();
            return false;
        }
    }

    /**
     * Blocks until bytes arrive. Returns 0 at the end of the stream or on an error, which ends
     * SPPService's reading loop.
     */
    @Override
    public int read(byte[] buffer) {
        try {
            int n = in.read(buffer);
            return n < 0 ? 0 : n;
        } catch (IOException e) {
            DLog.e(TAG, "read", e);
            return 0;
        }
    }

    @Override
    public void write(byte[] buffer) {
        try {
            out.write(buffer);
            // Flushed every time, so each frame leaves at once. A failed write is only logged, and
            // the caller is not told.
            out.flush();
        } catch (IOException e) {
            DLog.e(TAG, "write", e);
        }
    }

    @Override
    public void cancel() {
        close();
    }

    @Override
    public void close() {
        try {
            // Each part is checked for null, because close also runs after a failed connect, when
            // the streams were never taken.
            if (in != null) in.close();
            if (out != null) out.close();
            if (socket != null) socket.close();
        } catch (IOException e) {
            DLog.e(TAG, "close", e);
        }
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }
}
