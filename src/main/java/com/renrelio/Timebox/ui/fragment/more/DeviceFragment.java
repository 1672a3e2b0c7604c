/*
 * Lists Bluetooth devices and shows the connected one. setUI labels the current device, shows that
 * row only while SPPService reports STATE_CONNECTED, turns the toolbar plus button into a
 * discovery search, and attaches the list adapter and its item-click listener. A receiver
 * registered in initContent reacts to discovery and connection broadcasts by closing dialogs,
 * showing toasts and calling freshDeviceList. freshDeviceList re-reads the current device name and
 * connection state. Tapping the current-device row asks for confirmation and then disconnects.
 * getInstance keeps the fragment and toolbar in static fields shared by all instances.
 */
package com.renrelio.Timebox.ui.fragment.more;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.DeviceManagerListAdapter;
import com.renrelio.Timebox.adapter.DeviceManagerListOnItemClickListener;
import com.renrelio.Timebox.bluetooth.DeviceDialogManager;
import com.renrelio.Timebox.bluetooth.DeviceManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.StringUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_connect)
public class DeviceFragment extends BaseFragment {

    public static final String TAG = "octopus.ConnectActivity";

    /**
     * Overwritten by every getInstance call, so only the most recently created fragment is kept.
     */
    static DeviceFragment mInstance;
    static IToolBar toolBar;
    @ViewInject(R.id.connect_device_list)
    ListView mList;
    @ViewInject(R.id.connect_current_layout)
    RelativeLayout mCurrentLayout;
    @ViewInject(R.id.connect_current_device)
    TextView mCurrentDevice;
    @ViewInject(R.id.connect_current_device_state)
    TextView mCurrentState;

    private DeviceManagerListOnItemClickListener listener;
    private DeviceManagerListAdapter adapter;


    public static DeviceFragment getInstance(IToolBar toolbar) {
        mInstance = new DeviceFragment();
        // toolBar is static, so a later getInstance call also changes the toolbar that earlier
        // instances use.
        toolBar = toolbar;
        return mInstance;
    }

    @Override
    public void setUI() {
        super.setUI();
        String curDevice = DeviceManager.getInstance().getCurrentDeviceName();
        mCurrentDevice.setText(curDevice);
        // The current-device row is visible only while connected; freshDeviceList repeats this
        // check after every change.
        if (SPPService.getInstance().getState() != SPPService.STATE_CONNECTED) {
            mCurrentLayout.setVisibility(View.GONE);
        } else {
            mCurrentLayout.setVisibility(View.VISIBLE);
        }
        // Registers mReceiver on the host activity; the matching unregister is in onDetach.
        initContent();
        toolBar.setTitle(getString(R.string.more_device));
        toolBar.setToolBarVisible(View.VISIBLE);
        toolBar.setPlusVisible(View.VISIBLE);
        toolBar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search icon starts device discovery for the host activity.
                DeviceManager.startDiscovery(getActivity());
            }
        });
        toolBar.setPlusView(getResources().getDrawable(R.drawable.icon_search_s_h3x));
        // The adapter starts with the current device name, which freshDeviceList later updates
        // through deviceFresh.
        adapter = new DeviceManagerListAdapter(curDevice);
        mList.setAdapter(adapter);
        listener = new DeviceManagerListOnItemClickListener
                (adapter, getActivity());
        mList.setOnItemClickListener(listener);
    }

    private void initContent() {

        // Only these custom actions reach mReceiver, and each one is matched by exact string in
        // onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.STARTED");
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.FINISHED");
        //连接上了一个新设备
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT");
        //连接一个新设备失败
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT_ERROR");
        //发现了一个新的未配对的设备（正在配对）或者一个已经配对过的设备
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.FOUND");
        //断开连接
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT");

        getActivity().registerReceiver(mReceiver, filter);
    }

    // The BroadcastReceiver that listens for discovery and connection changes
    // and refreshes the device list
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions are compared by string equality; DISCOVERY.STARTED is accepted but does
            // nothing.
            if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.FINISHED".equals(action)) {
                DeviceDialogManager.dismissDiscoveryDialog(getActivity());
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.STARTED".equals(action)) {

            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT".equals(action)) {
                //连接新的设备
                DeviceDialogManager.dismissConnectingDialog(getActivity());
                // SPPService must hold a device here, or getName throws; its name goes to the log,
                // a toast and the current-device label before the list refresh.
                BluetoothDevice temp = SPPService.getInstance().getDevice();
                DLog.i(TAG, "连接到了新设备 : " + temp.getName() + " , " + temp.getAddress());

                Toast.makeText(getContext(), StringUtils.getString(R.string.connected_to) + " " + temp.getName(), Toast.LENGTH_LONG).show();
                mCurrentDevice.setText(temp.getName());
                freshDeviceList();
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.FOUND".equals(action)) {
                freshDeviceList();
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT_ERROR".equals(action)) {
                // A failed connection only closes the connecting dialog and shows an error toast;
                // the list is not refreshed.
                DeviceDialogManager.dismissConnectingDialog(getActivity());
                Toast.makeText(getContext(), StringUtils.getString(R.string.connect_error), Toast.LENGTH_LONG).show();
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT".equals(action)) {
                // The name is cleared before the refresh, and freshDeviceList hides the row once
                // the state is no longer connected.
                mCurrentDevice.setText("");
                freshDeviceList();
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registerReceiver call in initContent.
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Message code 5 closes the discovery dialog and refreshes the list, and other codes are
     * ignored; getHandler exposes this handler to other classes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    DeviceDialogManager.dismissDiscoveryDialog(getActivity());
                    BLog.d("----->MESSAGE_FRESH");
                    freshDeviceList();
                    break;
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    private void freshDeviceList() {
        // The adapter gets the latest current device name before notifyDataSetChanged, so the
        // redrawn list reflects the new state.
        adapter.deviceFresh(DeviceManager.getInstance().getCurrentDeviceName());
        adapter.notifyDataSetChanged();

        if (SPPService.getInstance().getState() != SPPService.STATE_CONNECTED) {
            mCurrentLayout.setVisibility(View.GONE);
        } else {
            mCurrentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Event(R.id.connect_current_layout)
    private void OnClick(View v) {
        // Confirmation before disconnecting; the cancel button does nothing.
        new TimeBoxDialog(getContext()).builder().setCanceledOnTouchOutside(true).setCanceledOnTouchOutside(true)
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm, the disconnect is marked as user-initiated before
                        // SPPService.stop, the saved device address is cleared, and the list is
                        // refreshed.
                        GlobalApplication.getInstance().setDisconnectByUser(true);
                        SPPService.getInstance().stop();
                        SharedPerferenceUtils.clearCurDeviceAddress();
                        freshDeviceList();
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setMsg(getString(R.string.disconnect_device)).show();
    }

}
