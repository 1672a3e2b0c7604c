/*
 * Manages one outgoing Bluetooth SPP link as a process-wide singleton. connect() starts a
 * ConnectingThread that opens an SPPHandle and, on success, calls connected(), which starts a
 * ConnectedThread for reading and marks the link STATE_CONNECTED. Incoming chunks are copied and
 * decoded in order on a single-thread read executor. Outgoing data goes through two single-thread
 * executors, one for normal commands and one for update data; they share writeLock and drop
 * anything that runs while the state is not STATE_CONNECTED. Several write overloads also, or
 * instead, send to BLE devices through BleDeviceManager, and stop() closes the handle, signals
 * both threads and resets the shared device and state.
 */
package com.renrelio.Timebox.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SPPService {
	public static final String TAG = "Blue.SPPService";
    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0;       // we're doing nothing
    public static final int STATE_CONNECTING = 1; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 2;  // now connected to a remote device
    /**
     * Created fresh by each ConnectingThread run and used by the reader thread and every queued
     * write; it is null until a ConnectingThread has run.
     */
    private IBlueHandle iBlueHandle;
    private boolean isRead = true;

    /**
     * Created lazily by getInstance() without locking; later calls return this same object.
     */
    private static SPPService INSTANCE;
    // 当前连接状态
    private int myState = STATE_NONE;
    /**
     * Time in milliseconds of the last failed connect, from System.currentTimeMillis(); with
     * blueOpenTime it decides whether ConnectingThread first waits 5 seconds.
     */
    private long mFailTime = 0;
    long blueOpenTime  = 0;
    private ConnectingThread myConnectingThread;
    private ConnectedThread myConnectedThread;

    private final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    private BluetoothDevice device;  //连接的设备
    Application application;

    /**
     * Set true by UpdateWrite and cleared by every normal SPP write, so UpdateWrite can tell
     * whether the previous handle write was an update write.
     */
    public static boolean updateFlag = false;

    /**
     * Shared by every write to the SPP handle, from the normal queue and the update queue alike.
     */
    private final Object writeLock = new Object();

    /**
     * Each executor is single-threaded, so tasks on one queue run one at a time in submission
     * order; the normal and update queues can still run at the same time, which is why they share
     * writeLock.
     */
    private ExecutorService scheduledExecutorService;
    private ExecutorService updateScheduledExecutorService;
    /**
     * Decodes incoming chunks in arrival order off the reader thread, so a slow decode does not
     * hold up the next read.
     */
    private ExecutorService readScheduledExecutorService;

    private SPPService() {
        myState = STATE_NONE;
        application = GlobalApplication.getInstance();
        scheduledExecutorService = Executors.newSingleThreadExecutor();
        updateScheduledExecutorService = Executors.newSingleThreadExecutor();
        readScheduledExecutorService = Executors.newSingleThreadExecutor();
    }

    public static SPPService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SPPService();
        }
        return INSTANCE;
    }

    /**
     * Set the current state of the connection
     * @param state  An integer defining the current connection state
     */
    private synchronized void setState(int state) {
    	// 记录当前连接状态
        myState = state;
    }

    /**
     * Return the current connection state. */
    public synchronized int getState() {
        return myState;
    }

    /**
     * 开启
     */
    public synchronized void start() {
    	setState(STATE_NONE);
    }

    /**
     * Start the ConnectingThread to initiate a connection to a remote device.
     * @param device  The BluetoothDevice to connect
     */
    public synchronized void connect(BluetoothDevice device) {
    	//判断设备是否有效
    	if(device.getName() == null) return; 
    	// The device is stored before the state check, so it is replaced, and returned by
    	// getDevice(), even when an attempt is already under way and no new one starts.
    	this.device = device;
		DLog.i(TAG,"\t// 连接设备的方法\n" + "connect : " + device.getName() + " , " + device.getAddress()+" , state : "+myState);
		// Only STATE_NONE starts an attempt; in STATE_CONNECTING or STATE_CONNECTED the call does
		// nothing more.
		if (getState() == STATE_NONE) {
			// An earlier connecting thread is told to stop, so if its connect still succeeds it
			// closes its own handle instead of calling connected().
			if (myConnectingThread != null) {
				myConnectingThread.stopConnecting();
            }
			
			myConnectingThread = new ConnectingThread();
			myConnectingThread.start();//启动connecting线程
        } 
    }

    /**
     * Compared with System.currentTimeMillis() in ConnectingThread, so it must use that clock in
     * milliseconds; a value within the past 10 seconds makes the next attempt wait 5 seconds.
     */
    public void setBlueOpenTime(long  blueOpenTime){
        this.blueOpenTime = blueOpenTime;
    }
    
    /**
     * Stop all threads
     */
    public synchronized void stop() {	
        DLog.i(TAG,"SPPService 断开连接");
        // The handle is closed before the threads are signalled; the references are then dropped
        // so the next connect() and connected() create new threads.
        cancel();
        if (myConnectingThread != null) {
        	myConnectingThread.stopConnecting();
        	myConnectingThread = null;
	    }
        if (myConnectedThread != null) {
		    myConnectedThread.interrupt();
		    myConnectedThread = null;
		}
        DeviceManager.getInstance().setCurrentDevice(null);
        GlobalApplication.getInstance().connectDevice(false);
        setState(STATE_NONE);
    }
    
    /**
     * Write to all BLE devices and queue the write to the SPP handle
     */
    public void write(byte[] out) {
        // BLE devices get the data at once on the caller's thread; only the SPP write is queued.
        BleDeviceManager.getInstance().writeAll(out);

        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                DLog.i(TAG,"发出消息 write "+out.length);
                // This lock is shared by all writes to the SPP handle; it does not exclude
                // setState.
                synchronized (writeLock) {
                    // Data queued while not connected is dropped, not kept for later.
                    if (myState != SPPService.STATE_CONNECTED)   return;
                    iBlueHandle.write(out);//写入数据
                    // Clearing the flag makes the next UpdateWrite pause 200 ms before writing.
                    if(updateFlag) updateFlag = false;
                }
                try {
                    // The pause is outside the lock, so it only spaces writes on this queue at
                    // least 20 ms apart; three writes queued together start no sooner than 0, 20
                    // and 40 ms. Update writes can use the handle during the pause.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Position 0 writes to the SPP handle, any other position to that BLE device
     */
    public void write(byte[] out,int postion) {
    	
    	// Position 0 writes to the SPP handle only, without the BLE send that write(byte[]) also
    	// does; any other position goes to BleDeviceManager and never touches SPP.
    	if(postion==0){
    		
            scheduledExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    DLog.i(TAG,"发出消息 write "+out.length);
                    synchronized (writeLock) {
                        if (myState != SPPService.STATE_CONNECTED)   return;
                        iBlueHandle.write(out);//写入数据
                        if(updateFlag) updateFlag = false;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
    	}else{
			BleDeviceManager.getInstance().writeByPostion(out, postion);
    	}
        
    }
    
    /**
     * Writes to the SPP handle when tag is set, otherwise to all BLE devices
     */
    public void write(byte[] out,boolean tag) {

        // true sends only over SPP and false only to all BLE devices, unlike write(byte[]), which
        // does both.
        if(tag){

            scheduledExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    DLog.i(TAG,"发出消息 write "+out.length);
                    synchronized (writeLock) {
                        if (myState != SPPService.STATE_CONNECTED)   return;
                        iBlueHandle.write(out);//写入数据
                        if(updateFlag) updateFlag = false;
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            BleDeviceManager.getInstance().writeAll(out);
        }

    }

    /**
     * Queue a firmware update write to the SPP handle
     */
    public void UpdateWrite(byte[] out) {

        // Update writes have their own queue so they do not wait behind normal commands, but they
        // still share writeLock with them.
        updateScheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                DLog.i(TAG,"UpdateWrite "+out.length);
                synchronized (writeLock) {
                    if (myState != SPPService.STATE_CONNECTED)   return;

                    // The 200 ms wait happens only when the previous handle write was not an
                    // update write, or when no update write has been made yet. It holds writeLock,
                    // so normal writes wait too. A command write followed by two update writes
                    // gives 200 ms before the first update chunk and none before the second.
                    if(!updateFlag){
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Older devices get a further 20 ms before every update write, on top of any
                    // 200 ms wait.
                    if(GlobalApplication.getInstance().isOldDeviceVersion()) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Set before the write so that consecutive update chunks skip the 200 ms wait.
                    updateFlag = true;
                    iBlueHandle.write(out);
                }
            }
        });

    }

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     * @param device  The BluetoothDevice that has been connected
     */
    public synchronized void connected(BluetoothDevice device) {
        DLog.i(TAG,"connected(BluetoothSocket socket, BluetoothDevice device)");
        /**启动 ConnectedThread **/
        myConnectedThread = new ConnectedThread();
        myConnectedThread.start();
        // 记录已连接的设备
        DLog.i(TAG,"设置 当前设备 device : " + device +" , "+device.getName());
        DeviceManager.getInstance().setCurrentDevice(device);
        GlobalApplication.getInstance().connectDevice(true);
        DLog.i(TAG,"设置 当前设备 device 完毕 : : " +  DeviceManager.getInstance().getCurrentDevice() +" , "+device.getName());

    	final Intent intent = new Intent();
    	intent.setAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT");
    	application.sendBroadcast(intent);

    	// Runs on its own thread so the 2 second wait before asking the update service for the
    	// device version does not hold this synchronized method's monitor.
    	new Thread(){
    		 @Override
    	        public void run() {
    			 DLog.i(TAG,"睡 2 秒");
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DLog.i(TAG,"SPPService 中 启动服务 ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION");
                final Intent ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION = new Intent("com.renrelio.aurabox.bluetooth.UpdateService.ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION");
				ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION.setPackage(GlobalApplication.getInstance().getPackageName());
				GlobalApplication.getInstance().startService(ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION);
    		 }
    	}.start();
        // The state must change before the two commands are queued, because each queued task drops
        // its data unless the state is STATE_CONNECTED when it runs; the time-set command is
        // queued first and so is sent first.
        setState(STATE_CONNECTED);//连接状态已连接
        SPPService.getInstance().write(CmdManager.getTimeSetCmd());//设置时间
        SPPService.getInstance().write(CmdManager.getConnectedFlag());//连接标志
    }

    /**
     * Close the current Bluetooth handle
     */
    private void cancel() {
            // The field keeps the closed handle; only a later ConnectingThread replaces it.
            if (iBlueHandle != null) {
				iBlueHandle.close();
            }
	}

    /**
     * This thread runs during a connection with a remote device.
     * It reads incoming data and hands it to the decoder.
     */
    private class ConnectedThread extends Thread {
        public void run() {
            // One 1024-byte buffer is reused for every read, so each chunk is copied into a new
            // array of exactly the bytes read before it is handed to another thread.
            byte []buffer = new byte[1024];
            while(isRead){
                int bytes = iBlueHandle.read(buffer);
                // A read of 0 bytes is treated as a broken stream: the state drops to STATE_NONE
                // and the loop ends, without closing the handle or clearing the current device.
                if( bytes == 0 )
                {
                    System.out.println("蓝牙流出现异常--------------------------");
                    setState(STATE_NONE);
                    break;
                }

                byte[] tmp_data = new byte[bytes];
                final int tmp_bytes = bytes;
                System.arraycopy(buffer, 0, tmp_data, 0, bytes);
                final byte [] final_data = tmp_data;
                // The single read executor decodes chunks in arrival order while this loop goes on
                // reading.
                readScheduledExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            SppDecodeHolder.decodeData(final_data,tmp_bytes);
                        }
                    }
                });
            }
        }
    }
    
     /**
     * This thread runs while attempting to make an outgoing connection
     * with a device. It runs straight through; the connection either
     * succeeds or fails.
     * 连接线程
     */
    private class ConnectingThread extends Thread {
    	
    	/**
    	 * Cleared by stopConnecting() and checked only after connect() returns, so a stopped
    	 * attempt still runs to the end but then closes its handle instead of becoming the
    	 * connection.
    	 */
    	boolean isRun = true;

    	void stopConnecting(){
    		isRun = false;
    		interrupt();
    	}

        public void run() {
            DLog.i(TAG,"ConnectingThread call");
            setState(STATE_CONNECTING);//状态正在连接

            long curTime = System.currentTimeMillis();
            DLog.i(TAG,"mFailTime "+mFailTime+" "+(curTime - 10000));
            // Waits 5 seconds when the last failure or the Bluetooth open time lies within the
            // past 10 seconds. For example, a failure at time T and a retry at T+3000 gives T-7000
            // < T, so the thread sleeps. An interrupt from stopConnecting() cuts the sleep short,
            // but the attempt continues.
            if((curTime - 10000) < mFailTime || (curTime - 10000) < blueOpenTime )
            {
            	try {
            		DLog.i(TAG,"睡5秒");
                    sleep(5000);
            	} catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            iBlueHandle = new SPPHandle();
            // Kept locally because a newer ConnectingThread may replace the field; the close in
            // the stopped branch must close this thread's own handle.
            final IBlueHandle handle = iBlueHandle;
            DeviceManager.scanLeDevice(false);
            iBlueHandle.start(device);
            GlobalApplication.DeviceModelEnum.setDeviceModel(device.getName());
            btAdapter.cancelDiscovery();// 取消扫描
            
            DLog.i(TAG,"myBtSocket.connect()");
            // On failure the time is recorded, the state returns to STATE_NONE so connect() can
            // retry, the handle is closed and an error broadcast is sent.
            if(iBlueHandle.connect() == false)
            {
                DLog.i(TAG,"蓝牙connect-------------------连接失败");
            	mFailTime = System.currentTimeMillis();
                setState(STATE_NONE);
                cancel();
                final Intent intent = new Intent();
            	intent.setAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT_ERROR");
            	application.sendBroadcast(intent);
            } else {
            	if(isRun){//连接上
                    DLog.i(TAG,"connect success");
                		// A2DP and headset connections are requested for the same device before
                		// connected() moves the state to STATE_CONNECTED.
                		A2dpService.getInstance().a2dpConnect(device);
                		A2dpService.getInstance().HeadsetConnect(device);
                    connected(device);//开始connected线程
            	} else {
            		handle.close();
            	}
            }
        }
    }
    
    /**
     * Gets the device.
     *
     * @return the device last passed to connect().
     */
    public BluetoothDevice getDevice() {
        return device;
    }

    public void removeBind(BluetoothDevice device) {

        // Calls removeBond on the device by reflection; any failure, including a missing method,
        // is logged and swallowed, so the caller gets no sign of it.
        Class<? extends BluetoothDevice> clazz = device.getClass();
        try {
            DLog.i(TAG, "use reflect to connect a2dp");
            Method m2 = clazz.getMethod("removeBond");
            m2.invoke(device);
            DLog.i(TAG, "解除绑定");
        } catch (Exception e) {
            e.printStackTrace();
            DLog.i(TAG, "error:" + e.toString());
        }
    }

}
