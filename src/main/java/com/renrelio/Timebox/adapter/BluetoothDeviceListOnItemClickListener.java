/*
 * Handles a tap on a row of the device list. It stops the LE scan, shows the connecting dialog on
 * the activity, and then asks the SPPService instance to connect to the tapped device. The device
 * comes from the adapter's getItem, so the position indexes the discovered-devices list.
 */
package com.renrelio.Timebox.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.renrelio.Timebox.bluetooth.DeviceDialogManager;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.activity.DeviceConnectActivity;

public class BluetoothDeviceListOnItemClickListener implements AdapterView.OnItemClickListener {
    public static final String TAG = "octopus.BluetoothDeviceListOnItemClickListener";

    private BluetoothDeviceListAdapter adapter;
    private DeviceConnectActivity activity;

    public BluetoothDeviceListOnItemClickListener(BluetoothDeviceListAdapter adapter, DeviceConnectActivity activity) {
        super();
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceManager.scanLeDevice(false);
        BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
        DeviceDialogManager.showConnectingDialog(activity, false);
        SPPService.getInstance().connect(device);
    }
}
