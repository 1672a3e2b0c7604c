/*
 * One shared instance, from getInstance, keeps the linked boxes in a copy-on-write list, so loops
 * over it see a snapshot and may remove links while iterating. connect blocks its thread until the
 * link's latch is released by the GATT callbacks, after service discovery or on a disconnect, or
 * until ten seconds pass. Only links that found a writable characteristic join the list. All
 * writes pass through one executor thread, so frames go out one after another in call order, to
 * every box.
 */
package com.renrelio.Timebox.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The extra boxes of a multi-screen set, linked over BLE while the main box stays on SPP. Each
 * gets the same frames as the main box, written in 20-byte pieces to the first writable
 * characteristic it offers. With no box linked every call returns at once.
 */
public class BleDeviceManager {
    public static final String TAG = "Blue.BleDeviceManager";
    /**
     * 20 bytes is the default BLE attribute payload (an MTU of 23 minus 3 header bytes).
     */
    private static final int PIECE = 20;
    private static final long CONNECT_TIMEOUT_S = 10;
    private static final long WRITE_TIMEOUT_MS = 1000;

    private static BleDeviceManager INSTANCE;

    private final List<Link> links = new CopyOnWriteArrayList<>();
    /**
     * Writes wait for each piece to be acknowledged, so they run here, in order, off the caller's
     * thread.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static synchronized BleDeviceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BleDeviceManager();
        }
        return INSTANCE;
    }

    /**
     * Blocks until the box is linked and its services are known. True when it can be written to.
     */
    public boolean connect(BluetoothDevice device) {
        Link link = new Link(device);
        // autoConnect false makes a direct connection attempt; the Link itself receives the
        // callbacks that fill in characteristic and release ready.
        link.gatt = device.connectGatt(GlobalApplication.getInstance(), false, link);
        try {
            // The await result is ignored; after a timeout characteristic is still null, so the
            // check below returns false.
            link.ready.await(CONNECT_TIMEOUT_S, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // gatt is null when connectGatt could not start; otherwise the half-open connection is
        // closed before the link is dropped.
        if (link.gatt == null || link.characteristic == null) {
            if (link.gatt != null) link.gatt.close();
            return false;
        }
        links.add(link);
        return true;
    }

    public void close(BluetoothDevice device) {
        for (Link link : links) {
            // Links are matched by address, not by object, so any BluetoothDevice for the same box
            // closes it.
            if (link.device.getAddress().equals(device.getAddress())) {
                links.remove(link);
                link.gatt.disconnect();
                link.gatt.close();
            }
        }
    }

    public void closeAll() {
        for (Link link : links) {
            close(link.device);
        }
    }

    public int size() {
        return links.size();
    }

    /**
     * Null when no box is at that place (the list may shrink while a screen reads it).
     */
    public BluetoothDevice getDevice(int i) {
        try {
            return links.get(i).device;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    public void writeAll(byte[] frame) {
        for (Link link : links) {
            send(link, frame);
        }
    }

    /**
     * Position 0 is the SPP box, so position n is the n-th BLE box.
     */
    public void writeByPostion(byte[] frame, int position) {
        // Valid positions are 1..size. With two BLE boxes, 1 and 2 reach links 0 and 1, while 0 or
        // 3 sends nothing.
        if (position >= 1 && position <= links.size()) {
            send(links.get(position - 1), frame);
        }
    }

    private void send(final Link link, final byte[] frame) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                // A 50-byte frame goes out as pieces of 20, 20 and 10 bytes.
                for (int i = 0; i < frame.length; i += PIECE) {
                    byte[] piece = new byte[Math.min(PIECE, frame.length - i)];
                    System.arraycopy(frame, i, piece, 0, piece.length);
                    link.characteristic.setValue(piece);
                    // A refused write drops the rest of this frame only; the next queued frame is
                    // still tried.
                    if (!link.gatt.writeCharacteristic(link.characteristic)) {
                        DLog.i(TAG, "write refused by " + link.device.getAddress());
                        return;
                    }
                    try {
                        // The tryAcquire result is ignored, so a piece not acknowledged within a
                        // second does not stop the frame; the next piece is written anyway.
                        link.written.tryAcquire(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
    }

    private class Link extends BluetoothGattCallback {
        final BluetoothDevice device;
        BluetoothGatt gatt;
        /**
         * Set on the callback thread and read on the connecting and writer threads, so it is
         * volatile.
         */
        volatile BluetoothGattCharacteristic characteristic;
        final CountDownLatch ready = new CountDownLatch(1);
        /**
         * Starts with no permits; each write callback adds one, which lets send move on to the
         * next piece.
         */
        final Semaphore written = new Semaphore(0);

        Link(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // remove returns true only if connect had already added the link; a link that
                // drops during connect is closed by connect itself. Counting down also wakes a
                // connect still waiting, so it returns at once.
                if (links.remove(this)) {
                    gatt.close();
                }
                ready.countDown();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int writable = BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
                    // The null check keeps the first writable characteristic found, in service
                    // order, over any later ones.
                    if (characteristic == null && (c.getProperties() & writable) != 0) {
                        characteristic = c;
                    }
                }
            }
            // Released even when nothing writable was found, so connect fails at once instead of
            // waiting out the timeout.
            ready.countDown();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            written.release();
        }
    }
}
