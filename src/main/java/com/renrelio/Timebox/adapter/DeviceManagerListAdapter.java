/*
 * Lists discovered Bluetooth devices for a ListView, copying them from DeviceManager into a
 * private list. The constructor and deviceFresh skip any device whose name equals the given
 * exception string, while deleteDevice rebuilds the list without one address. None of these calls
 * notifies the view, so the caller must refresh it after changing the list. Each row shows the
 * device name when it contains TimeBox and whether its address matches the current device.
 */
package com.renrelio.Timebox.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerListAdapter extends BaseAdapter {

    public static final String TAG = "DeviceManagerListAdapter";
    private List<BluetoothDevice> discoveryDevices = new ArrayList<BluetoothDevice>();
    private LayoutInflater inflater;

    public DeviceManagerListAdapter(String exception) {
        List<BluetoothDevice> tmp_list = DeviceManager.getInstance().getDiscoveryDevices();
        for (BluetoothDevice device : tmp_list) {
            // exception must not be null; a device with a null name never equals it and is kept.
            if(!exception.equals(device.getName())){
                discoveryDevices.add(device);
            }
        }
        inflater = LayoutInflater.from(GlobalApplication.getInstance());
    }
    public void deviceFresh(String exception){
      // A new list is built each time, so a refresh replaces the old entries rather than adding to
      // them.
      discoveryDevices = new ArrayList<BluetoothDevice>();
        List<BluetoothDevice> tmp_list = DeviceManager.getInstance().getDiscoveryDevices();
        for (BluetoothDevice device : tmp_list) {
            if(!exception.equals(device.getName())){
                discoveryDevices.add(device);
            }
        }

    }
    public void deleteDevice(String address){
        discoveryDevices = new ArrayList<BluetoothDevice>();
        List<BluetoothDevice> tmp_list = DeviceManager.getInstance().getDiscoveryDevices();
        for (BluetoothDevice device : tmp_list) {
            // Only the first device with a matching address is removed, from the list
            // DeviceManager returned; the loop must break right after removing, since continuing a
            // for-each over a changed list throws ConcurrentModificationException.
            if(address.equals(device.getAddress())){
                tmp_list.remove(device);
                break;
            }
        }
        // Unlike deviceFresh, no name filter is applied here.
        for (BluetoothDevice device : tmp_list) {

                discoveryDevices.add(device);

        }

    }


    @Override
    public int getCount() {
        return discoveryDevices == null ? 0 : discoveryDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return discoveryDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_device_activity_list, parent, false);
            holder.device = (TextView) convertView.findViewById(R.id.device);
            holder.device_state = (TextView) convertView.findViewById(R.id.device_state);

            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        BluetoothDevice device = (BluetoothDevice) getItem(position);
        // Cleared first because recycled rows would otherwise keep another device's name.
        holder.device.setText("");
        if (device != null && device.getName() != null) {
            // The device label is set only for names containing "TimeBox"; otherwise it is left
            // empty.
            if(device.getName().contains("TimeBox")){
                holder.device.setText(device.getName());
            }

            BluetoothDevice currentDevice = DeviceManager.getInstance().getCurrentDevice();
            // The current device is matched by address, not by name.
            if(currentDevice != null && (device.getAddress().equals(currentDevice.getAddress()))){
                holder.device_state.setText(StringUtils.getString(R.string.connected));
            }else{
                holder.device_state.setText(StringUtils.getString(R.string.unconnected));
            }
        }
        return convertView;
    }

    class ViewHolder{
        TextView device;
        TextView device_state;
    }
}
