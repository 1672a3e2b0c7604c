/*
 * Shows Bluetooth devices in two lists, plus a panel for the current device that appears only
 * while SPPService reports STATE_CONNECTED. The upper list comes from DeviceManagerListAdapter.
 * The lower list reads BleDeviceManager's connected devices live. setUI must run first: it fills
 * the views, wires the toolbar and both lists, and registers the broadcast receiver that onDetach
 * later unregisters. Discovery, found, connect, connect-error and disconnect broadcasts, and
 * message 5 on the handler, all end in freshDeviceList. That method re-reads the current device
 * name and the SPP state and redraws both lists.
 */
package com.renrelio.Timebox.ui.fragment.more;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.DeviceManagerListAdapter;
import com.renrelio.Timebox.adapter.DeviceManagerListOnItemClickListener;
import com.renrelio.Timebox.bluetooth.BleDeviceManager;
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
import com.renrelio.Timebox.util.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.fragment_connect_test)
public class DeviceFragmentTest extends BaseFragment {
    public static final String TAG = "octopus.ConnectActivity";
    /**
     * Holds the fragment most recently built by getInstance; each call replaces it.
     */
    static DeviceFragmentTest mInstance;
    /**
     * Static, so every instance shares one toolbar; the latest getInstance call decides which
     * toolbar setUI configures.
     */
    static IToolBar toolBar;
    @ViewInject(R.id.connect_connect_all)
    TextView mConnectAll;
    @ViewInject(R.id.connect_device_list)
    ListView mConnectList;
    @ViewInject(R.id.slave_device_list)
    ListView mSlaveList;
    @ViewInject(R.id.connect_current_device_state)
    TextView mCurrentState;
    @ViewInject(R.id.connect_current_device)
    TextView mCurrentDevice;
    @ViewInject(R.id.connect_current_layout)
    RelativeLayout mCurrentLayout;
    /**
     * Built in setUI from the current device name; freshDeviceList passes it the new name whenever
     * the connection changes.
     */
    private DeviceManagerListAdapter mConnectAdapter;
    private DeviceManagerListOnItemClickListener listener;
    /**
     * Keeps no copy of its own data and reads BleDeviceManager on every call, so
     * notifyDataSetChanged alone is enough to show BLE changes.
     */
    private BaseAdapter mSlaveAdapter;

    /**
     * Builds a new fragment on every call rather than reusing mInstance.
     */
    public static DeviceFragmentTest getInstance(IToolBar toolBar) {
        mInstance = new DeviceFragmentTest();
        mInstance.toolBar = toolBar;
        return mInstance;
    }

    /**
     * Uses the no-argument constructor, so it binds to the Looper of the thread that constructs
     * the fragment. Other code reaches it through getHandler.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                // Code 5 closes the discovery dialog and refreshes the lists; every other code is
                // ignored.
                case 5:
                    DeviceDialogManager.dismissDiscoveryDialog(getActivity());
                    BLog.d("----->" + "MESSAGE_FRESH");
                    freshDeviceList();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void setUI() {
        super.setUI();
        // The name is set even when nothing is connected; the lines below then hide the whole
        // panel.
        String curDevice = DeviceManager.getInstance().getCurrentDeviceName();
        mCurrentDevice.setText(curDevice);
        int connectState = SPPService.getInstance().getState();
        // Any state other than STATE_CONNECTED hides the panel, connecting included.
        if (connectState != BluetoothProfile.STATE_CONNECTED) {
            mCurrentLayout.setVisibility(View.GONE);
        } else {
            mCurrentLayout.setVisibility(View.VISIBLE);
        }

        // Registers the receiver on the activity; onDetach depends on this call having run,
        // because it unregisters the same receiver.
        initContent();

        toolBar.setTitle(getString(R.string.more_device));
        toolBar.setToolBarVisible(View.VISIBLE);
        toolBar.setPlusVisible(View.VISIBLE);
        // The search icon starts discovery, the same action as the connect-all view.
        toolBar.setPlusListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceManager.startDiscovery(getActivity());
            }
        });
        toolBar.setPlusView(getResources().getDrawable(R.drawable.icon_search_s_h3x));

        // Given the current name so the adapter can tell that device apart from the others in the
        // list.
        mConnectAdapter = new DeviceManagerListAdapter( curDevice);
        mConnectList.setAdapter(mConnectAdapter);
        mConnectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes every item in this adapter is a BluetoothDevice.
                final BluetoothDevice device = (BluetoothDevice) mConnectAdapter.getItem(position);
                DLog.i(TAG, "device : " + device.getName() + " , " + device.getAddress());
                // With no device connected according to the global flag, this takes the classic
                // SPP path. The result arrives later as a CONNECT or CONNECT_ERROR broadcast,
                // whose handler closes the connecting dialog. Otherwise the device is added as an
                // extra BLE connection.
                if (!GlobalApplication.getInstance().getIsConnectDevice()) {
                    DeviceDialogManager.showConnectingDialog(getActivity(), true);
                    // Stops any earlier SPP session before connecting to the new device.
                    SPPService.getInstance().stop();
                    SPPService.getInstance().connect(device);
                } else {
                    // A loading dialog that cannot be cancelled blocks the screen until the BLE
                    // result is delivered and dismisses it.
                    final TimeBoxDialog dialog = new TimeBoxDialog(getActivity()).builder().setLoading("").setCancelable(false).setCanceledOnTouchOutside(false)
                            .show();
                    // Connect over BLE off the main thread, then report the result on it
                    Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            // The connect call blocks on the new thread, and its single boolean
                            // result is emitted once.
                            subscriber.onNext(BleDeviceManager.getInstance().connect(device));
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean isConnect) {
                                    dialog.dismiss();
                                    if (isConnect) {
                                        ToastUtils.showShortToast(StringUtils.getString(R.string.connected));
                                        // On success the device leaves the upper list by address,
                                        // and the lower list refresh shows it among the BLE
                                        // devices.
                                        mConnectAdapter.deleteDevice(device.getAddress());

                                        mConnectAdapter.notifyDataSetChanged();
                                        mSlaveAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.showShortToast(StringUtils.getString(R.string.connect_error));
                                    }
                                }
                            });

                }
            }
        });

        mSlaveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a BLE row asks for confirmation before closing; Cancel does nothing.
                final BluetoothDevice device = (BluetoothDevice) mSlaveAdapter.getItem(position);
                DLog.i(TAG, "device : " + device.getName() + " , " + device.getAddress());
                new TimeBoxDialog(getActivity()).builder().setMsg(StringUtils.getString(R.string.disconnect_device))
                        .setPositiveButton(StringUtils.getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list is refreshed after close, so the row goes away only if
                                // BleDeviceManager has dropped the device.
                                BleDeviceManager.getInstance().close(device);
                                mSlaveAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton(StringUtils.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        mSlaveAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The count is read live, so it changes as soon as BleDeviceManager changes.
                return BleDeviceManager.getInstance().size();
            }

            @Override
            public Object getItem(int position) {
                return BleDeviceManager.getInstance().getDevice(position);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0; no code here uses row ids.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder vh;
                // Inflates a row only when there is none to recycle, and caches its two TextViews
                // in the tag for reuse.
                if (convertView == null) {
                    vh = new ViewHolder();
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.item_device_activity_list, parent, false);
                    vh.device = (TextView) convertView.findViewById(R.id.device);
                    vh.device_state = (TextView) convertView.findViewById(R.id.device_state);
                    convertView.setTag(vh);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                }
                BluetoothDevice device = (BluetoothDevice) getItem(position);
                // A null device leaves a recycled row showing its previous text.
                if (device != null) {
                    vh.device.setText(device.getName());
                    // Every row gets the connected label, because only connected BLE devices are
                    // listed.
                    vh.device_state.setText(StringUtils.getString(R.string.connected));
                }

                return convertView;
            }

        };

        mSlaveList.setAdapter(mSlaveAdapter);

    }

    private void initContent() {
        // Listens for six actions; onReceive handles each one below.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.STARTED");
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.FINISHED");
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT");
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT_ERROR");
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.FOUND");
        filter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT");
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Uses getActivity, so it must run while the fragment is still attached.
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * xUtils routes clicks on the current-device view and the connect-all view into this method.
     */
    @Event({R.id.connect_current_device, R.id.connect_connect_all})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.connect_current_device:
                // Tapping the current device asks for confirmation before disconnecting.
                new TimeBoxDialog(getContext()).builder()
                        .setCanceledOnTouchOutside(true).setCanceledOnTouchOutside(true)
                        .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Marks the disconnect as user-initiated, stops SPP and clears the
                                // saved device address. The refresh after that hides the panel if
                                // SPP no longer reports STATE_CONNECTED.
                                GlobalApplication.getInstance().setDisconnectByUser(true);
                                SPPService.getInstance().stop();
                                SharedPerferenceUtils.clearCurDeviceAddress();
                                freshDeviceList();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setMsg(getString(R.string.disconnect_device))
                        .show();

                break;
            case R.id.connect_connect_all:
                // Starts the same discovery as the toolbar search icon.
                DeviceManager.startDiscovery(getActivity());
                break;
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Discovery finished only closes the discovery dialog; found devices are handled by
            // the FOUND case.
            if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.FINISHED".equals(action)) {
                DeviceDialogManager.dismissDiscoveryDialog(getActivity());
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCOVERY.STARTED".equals(action)) {
                // nothing to do when discovery starts
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT".equals(action)) {
                // Closes the dialog that was opened for the SPP connect in the upper list's click
                // handler.
                DeviceDialogManager.dismissConnectingDialog(getActivity());
                // Reads the newly connected device from SPPService and uses its name directly.
                BluetoothDevice device = SPPService.getInstance().getDevice();
                DLog.i(TAG, "连接到了新设备 : " + device.getName() + " , " + device.getAddress());

                Toast.makeText(getContext(), StringUtils.getString(R.string.connected_to) + " " + device.getName(), Toast.LENGTH_LONG).show();
                mCurrentDevice.setText(device.getName());
                freshDeviceList();

            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.FOUND".equals(action)) {
                // Each found device triggers a full refresh of both lists.
                freshDeviceList();
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT_ERROR".equals(action)) {
                // Closes the connecting dialog and shows a long error toast; the lists are left as
                // they are.
                DeviceDialogManager.dismissConnectingDialog(getActivity());
                Toast.makeText(getContext(), StringUtils.getString(R.string.connect_error), Toast.LENGTH_LONG).show();
            } else if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT".equals(action)) {
                // Clears the name; freshDeviceList then hides the panel once the state is no
                // longer connected.
                mCurrentDevice.setText("");
                freshDeviceList();
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    /**
     * Repeats the visibility check from setUI so the panel follows the latest SPP state.
     */
    private void freshDeviceList() {
        mConnectAdapter.deviceFresh(DeviceManager.getInstance().getCurrentDeviceName());
        mConnectAdapter.notifyDataSetChanged();
        mSlaveAdapter.notifyDataSetChanged();

        int connectState = SPPService.getInstance().getState();
        if (connectState != BluetoothProfile.STATE_CONNECTED) {
            mCurrentLayout.setVisibility(View.GONE);
        } else {
            mCurrentLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Caches the name and state TextViews of one BLE row.
     */
    class ViewHolder {
        TextView device;
        TextView device_state;
    }
}
