/*
 * Keeps one process-wide helper that gets A2DP and headset profile proxies from the default
 * Bluetooth adapter. It connects or disconnects a device on those profiles by calling their
 * connect and disconnect methods through reflection. The proxies arrive later through two service
 * listeners, so each call checks its proxy for null and only logs when it is missing. Construction
 * also starts a timer that checks the current device from DeviceManager every few seconds. While
 * a2dpConnect's flag is set and A2DP is not connected, the timer retries both profiles. It cancels
 * itself once the device is connected or the retry limit is reached.
 */
package com.renrelio.Timebox.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class A2dpService {
    public static final String TAG = "octopus.A2dpService";

    /**
     * Used as both the first delay and the period of the timer, in milliseconds.
     */
    private final int INTERVAL_WORK = 5000;
    /**
     * The check in Task uses a post-increment, so retries run while the counter is 0 through 9.
     * That gives 10 retry rounds, about 50 seconds at the 5 second period, before the timer is
     * cancelled.
     */
    public static final int MAX_CONNECT_CNT = 10;
    private BluetoothAdapter mBluetooth;
    private BluetoothProfile mBluetoothProfile;
    private BluetoothHeadset mBluetoothHeadset;

    /**
     * Created only in the constructor, so once cancelled no further checks run for the life of the
     * instance.
     */
    private static Timer Timer_Work;
    private static A2dpService INSTANCE;
    /**
     * Set by connect and cleared by disconnect; the timer only retries once this is true.
     */
    private boolean is_start_connected = false;
    /**
     * Only incremented, by the timer task.
     */
    private int try_connect_cnt = 0;

    /**
     * The first call builds the instance, which also requests both proxies and starts the timer.
     */
    public static A2dpService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new A2dpService();
        }
        return INSTANCE;
    }

    private A2dpService() {
        mBluetooth = BluetoothAdapter.getDefaultAdapter();
        // getProfileProxy hands the proxy back later through the listener, so both fields stay
        // null until onServiceConnected runs.
        mBluetooth.getProfileProxy(GlobalApplication.getInstance(), new profileListener(),
                BluetoothProfile.A2DP);
        mBluetooth.getProfileProxy(GlobalApplication.getInstance(), new profileHeadsetListener(),
                BluetoothProfile.HEADSET);

        //实例化一个定时器
        Timer_Work = new Timer();
        //启动这个timeout任务
        Timer_Work.schedule(new Task(),INTERVAL_WORK,INTERVAL_WORK);
    }

    /**
     * Sets is_start_connected before the reflective call, so the timer keeps retrying even when
     * this attempt throws. Every exception from lookup or invocation is caught and only logged.
     */
    public void a2dpConnect(BluetoothDevice dev) {
        if (mBluetoothProfile != null) {
            BluetoothA2dp a2dp = (BluetoothA2dp) mBluetoothProfile;
            int status = a2dp.getConnectionState(dev);
            DLog.i(TAG, "status " + status);
            is_start_connected=true;
            a2dp.isA2dpPlaying(dev);
            Method localMethod;
            Class<? extends BluetoothA2dp> localClass = a2dp.getClass();
            try {
                DLog.i(TAG, "use reflect to connect a2dp");
                // Looks up a public method named connect that takes one BluetoothDevice on the
                // runtime class of the proxy.
                localMethod = localClass.getMethod("connect", new Class[]{BluetoothDevice.class});
                localMethod.invoke(a2dp, dev);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.i(TAG, "error:" + e.toString());
            }
        } else {
            DLog.i(TAG, "mBluetoothProfile is null, can't connect");
        }
    }

    /**
     * Unlike a2dpConnect this leaves is_start_connected alone, so calling it alone never arms the
     * timer's retries.
     */
    public void HeadsetConnect(BluetoothDevice dev) {
        if (mBluetoothHeadset == null) {
            DLog.i(TAG, "mBluetoothHeadset is null, can't connect");
        } else {
            Method localMethod;
            Class<? extends BluetoothHeadset> localClass = mBluetoothHeadset.getClass();
            try {
                DLog.i(TAG, "use reflect to connect hfp");
                localMethod = localClass.getMethod("connect", new Class[]{BluetoothDevice.class});
                localMethod.invoke(mBluetoothHeadset, dev);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.i(TAG, "error:" + e.toString());
            }
        }
    }

    /**
     * The two profiles are handled independently, so a missing A2DP proxy still lets the headset
     * disconnect go ahead.
     */
    public void disConnect(BluetoothDevice dev) {
        if (mBluetoothProfile != null) {
            BluetoothA2dp a2dp = (BluetoothA2dp) mBluetoothProfile;
            int status = a2dp.getConnectionState(dev);
            DLog.i(TAG, "status " + status);
            // Clearing this flag keeps a later timer run from reconnecting the device that was
            // just disconnected.
            is_start_connected=false;
            Method localMethod;
            Class<? extends BluetoothA2dp> localClass = a2dp.getClass();
            try {
                DLog.i(TAG, "use reflect to disconnect a2dp");
                localMethod = localClass.getMethod("disconnect", new Class[]{BluetoothDevice.class});
                localMethod.invoke(a2dp, dev);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.i(TAG, "error:" + e.toString());
            }
        } else {
            DLog.i(TAG, "mBluetoothProfile is null, can't disconnect");
        }

        if (mBluetoothHeadset == null) {
            DLog.i(TAG, "mBluetoothHeadset is null, can't connect");
        } else {
            Method localMethod;
            Class<? extends BluetoothHeadset> localClass = mBluetoothHeadset.getClass();
            try {
                DLog.i(TAG, "use reflect to disconnect hfp");
                localMethod = localClass.getMethod("disconnect", new Class[]{BluetoothDevice.class});
                localMethod.invoke(mBluetoothHeadset, dev);
            } catch (Exception e) {
                e.printStackTrace();
                DLog.i(TAG, "error:" + e.toString());
            }
        }
    }


    public class profileHeadsetListener implements BluetoothProfile.ServiceListener{
        @Override
        public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
            DLog.i(TAG, "hfp连接------------------------");
            // The headset proxy is kept here and cleared on disconnect, so HeadsetConnect and
            // disConnect see null afterwards.
            mBluetoothHeadset = (BluetoothHeadset)bluetoothProfile;
        }

        @Override
        public void onServiceDisconnected(int i) {
            DLog.i(TAG, "hfp断开------------------------");
            mBluetoothHeadset = null;
        }

    }

    public class profileListener implements BluetoothProfile.ServiceListener{
        @Override
        public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
            DLog.i(TAG, "a2dp连接------------------------");
            mBluetoothProfile = bluetoothProfile;
        }

        @Override
        public void onServiceDisconnected(int i) {
            DLog.i(TAG, "a2dp断开------------------------");
        }
    }

    /**
     * Runs on the Timer's own thread, not the main thread.
     */
    private class Task extends TimerTask {
        @Override
        public void

        run() {
            if (mBluetoothProfile != null) {
                BluetoothA2dp a2dp = (BluetoothA2dp) mBluetoothProfile;
                // With no current device the tick does nothing and the counter is not touched.
                BluetoothDevice dev = DeviceManager.getInstance().getCurrentDevice();

                if (dev != null) {
                    int status = a2dp.getConnectionState(dev);
                    DLog.i(TAG, "status " + status);
                    // Example: with the flag set, status not connected and the counter at 9, 9 <
                    // 10 triggers a retry and the counter becomes 10. On the next tick 10 < 10
                    // fails and the timer is cancelled.
                    if (is_start_connected && status != BluetoothA2dp.STATE_CONNECTED) {
                        if (try_connect_cnt++ < MAX_CONNECT_CNT) {
                            a2dpConnect(dev);
                            HeadsetConnect(dev);
                        } else {
                            DLog.i(TAG, "timeout timer cancel");
                            Timer_Work.cancel();
                        }
                    } else if (status == BluetoothA2dp.STATE_CONNECTED) {
                        DLog.i(TAG, "timer cancel");
                        Timer_Work.cancel();
                    }
                }
            }
        }
    }
}
