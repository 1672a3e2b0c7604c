/*
 * Lists the discovered Bluetooth devices. Each row is labelled connected when some paired device
 * has the same address, and unconnected otherwise. Only discoveryDevices drives the count and the
 * items; pairedDevices is used only to work out that state. Both lists are held by reference, so
 * the owner's changes appear once the adapter is notified. Row views are reused through a holder
 * stored in the view tag.
 */
package com.renrelio.Timebox.adapter;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.util.StringUtils;

import java.util.List;

public class BluetoothDeviceListAdapter extends BaseAdapter {
	public static final String TAG = "octopus.BluetoothDeviceListAdapter";

	private List<BluetoothDevice> pairedDevices;
	private List<BluetoothDevice> discoveryDevices;
	
	private LayoutInflater inflater;
	
	
	public BluetoothDeviceListAdapter(List<BluetoothDevice> pairedDevices, List<BluetoothDevice> discoveryDevices) {
		super();
		this.pairedDevices = pairedDevices;
		this.discoveryDevices = discoveryDevices;
		inflater = LayoutInflater.from(GlobalApplication.getInstance());
	}
	

	@Override
	public int getCount() {
		return discoveryDevices.size();
	}

	@Override
	public Object getItem(int position) {
		return discoveryDevices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated and its holder is stored in the tag. A reused row gets its
		// holder back from the tag, which skips the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_device_list, parent, false);
			holder.item_device_list_image = (ImageView) convertView.findViewById(R.id.item_device_list_image);
			holder.item_device_list_name = (TextView) convertView.findViewById(R.id.item_device_list_name);
			holder.item_device_list_state = (TextView) convertView.findViewById(R.id.item_device_list_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BluetoothDevice device = (BluetoothDevice) getItem(position);
		// Rows for a device with no name are cleared so a reused view shows no stale text.
		if (null == device || null == device.getName()) {
			holder.item_device_list_name.setText("");
			holder.item_device_list_state.setText("");
		} else {
			// The name is rewritten only when the whole device name appears inside "TimeBox". In
			// that case the first "audio" becomes "light". A name such as "TimeBox-audio" does not
			// appear inside "TimeBox", so it is shown unchanged.
			if("TimeBox".contains(device.getName()))
				holder.item_device_list_name.setText(device.getName().replaceFirst("audio", "light"));
			else
				holder.item_device_list_name.setText(device.getName());
			String state = StringUtils.getString(R.string.unconnected);
			String address = device.getAddress();
			// Every paired device is checked with no break, which gives the same result as
			// stopping at the first address match.
			for (BluetoothDevice device2 : pairedDevices) {
				if (address.equals(device2.getAddress())) {
					state = StringUtils.getString(R.string.connected);
				}
			}
			holder.item_device_list_state.setText(state);
		}
		
		return convertView;
	}

	
	
	class ViewHolder {
		public ImageView item_device_list_image;
		public TextView item_device_list_name;
		public TextView item_device_list_state;
	}
	
}
