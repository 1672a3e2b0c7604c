/*
 * Handles taps in the device list. The tapped device is read from the adapter; if its address
 * matches the current device, a toast says it is already connected and nothing else happens.
 * Otherwise a connecting dialog is shown, and the SPP service is stopped and then asked to connect
 * to the tapped device.
 */
package com.renrelio.Timebox.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

import com.renrelio.Timebox.bluetooth.DeviceDialogManager;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.ToastUtils;

public class DeviceManagerListOnItemClickListener implements AdapterView.OnItemClickListener{

    public static final String TAG = "octopus.BluetoothDeviceListOnItemClickListener";

    private Activity activity;
    private DeviceManagerListAdapter adapter;

    public DeviceManagerListOnItemClickListener(DeviceManagerListAdapter adapter, Activity activity){
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The device is read from the adapter at tap time, so it reflects the list as last
        // rebuilt.
        BluetoothDevice device = (BluetoothDevice) adapter.getItem(position);
        DLog.i(TAG, "device : " + device.getName() + " , " + device.getAddress());

        if(DeviceManager.getInstance().getCurrentDevice() != null && device.getAddress().equals(DeviceManager.getInstance().getCurrentDevice().getAddress())){
            ToastUtils.showLongToast("Device already connected!!!");
            return;
        }else{
            DeviceDialogManager.showConnectingDialog(activity, true);
        }
        SPPService.getInstance().stop();
        SPPService.getInstance().connect(device);
    }
}
