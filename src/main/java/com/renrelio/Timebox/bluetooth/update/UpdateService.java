/*
 * An Android service that checks the device's version against a remote update file over the serial
 * Bluetooth link, driven by intent actions in onStartCommand. One action builds a version request
 * with CmdManager and writes it through SPPService. The acknowledgement action parses the device
 * and storage versions and stores them in fields. It also builds a per-model JSON URL and hands it
 * to FileService. The send action compares those fields with the version of FileService's file
 * bean, writes the update info and may post a sticky UpdateDeviceEvent. The fields stay at 0 until
 * an acknowledgement is parsed, so that action must run first for the comparisons to mean
 * anything.
 */
package com.renrelio.Timebox.bluetooth.update;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.UpdateDeviceEvent;
import com.renrelio.Timebox.util.DLog;

import org.greenrobot.eventbus.EventBus;

public class UpdateService extends Service {

    public static final String TAG = "octopus.UpdateService";
    /**
     * Intent action and extra keys that senders must match exactly. They are compared with equals,
     * so any other string is ignored.
     */
    public static final String ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION = "com.renrelio.aurabox.bluetooth.UpdateService.ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION";
    public static final String ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK = "com.renrelio.aurabox.bluetooth.UpdateService.ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK";
    public static final String EXTRA_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK = "com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK";
    public static final String EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_VERSION_ACK = "com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_VERSION_ACK";
    public static final String EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_STATE_ACK = "com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_STATE_ACK";
    public static final String EXTRA_UPDATE_SERVICE_GET_DEVICE_MODEL_ID = "com.renrelio.aurabox.bluetooth.UpdateService.EXTRA_UPDATE_SERVICE_GET_DEVICE_MODEL_ID";
    public static final String ACTION_UPDATE_SERVICE_SEND_UPDATE_INFO = "com.renrelio.aurabox.bluetooth.UpdateService.ACTION_UPDATE_SERVICE_SEND_UPDATE_INFO";

    private FileService fileService;

    /**
     * Versions parsed from the last acknowledgement. They persist across onStartCommand calls
     * while the service lives, and they start at 0.
     */
    private int currentDeviceVersion;
    private int currentStorageFileVersion;
    /**
     * Taken from FileService's file bean in the send branch and compared against the two fields
     * above.
     */
    private int currentRemoteFileVersion;
    /**
     * True when the store-state extra is absent or -1, and false when it is 0. Any other value
     * leaves the previous state unchanged.
     */
    private boolean isPerfect;

    /**
     * Created in initData and returned unchanged by every onBind call.
     */
    private IBinder binder;

    @Override
    public void onCreate() {

        DLog.i(TAG, "onCreate");

        super.onCreate();

        // Runs after super.onCreate so the binder and fileService exist before any bind or start
        // request is handled.
        initData();

    }

    private void initData() {
        binder = new LocalBinder();
        fileService = FileService.getInstance();

    }

    @Override
    public IBinder onBind(Intent intent) {
        DLog.i(TAG, "onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        DLog.i(TAG, "onStartCommand");

        // A null intent skips every branch and just returns START_NOT_STICKY.
        if (null != intent) {

            String action = intent.getAction();

            if (ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION.equals(action)) {
                DLog.i(TAG, "请求设备版本");
                // The command bytes come from CmdManager and are written as-is through the
                // SPPService singleton.
                byte[] get_version_cmd_data = CmdManager.getDeviceVersionCmd();
                SPPService.getInstance().UpdateWrite(get_version_cmd_data);
            } else if (ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK.equals(action)) {
                DLog.i(TAG, "ACTION_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK");
                // 读取版本号和存储系统版本号
                byte[] device_version_data = intent.getByteArrayExtra(EXTRA_UPDATE_SERVICE_GET_DEVICE_VERSION_ACK);
                // Only a two-byte payload is parsed. A missing extra or any other length ignores
                // the whole acknowledgement.
                if (null != device_version_data && device_version_data.length == 2) {
                    // The value is read low byte first, and masking with 0xff keeps bytes above
                    // 127 positive. For example, 0xF5 and 0x03 give 245 + 3 * 256 = 1013.
                    currentDeviceVersion = (device_version_data[0] & 0xff) + ((device_version_data[1] & 0xff) << 8);
                    Constant.deviceVersion = currentDeviceVersion;
                    DLog.i(TAG, "当前设备版本号 : currentDeviceVersion : " + currentDeviceVersion);
                    GlobalApplication.getInstance().setDeviceVersion(currentDeviceVersion + "");

                    // Version 1013 returns here, so the storage version, store state and file URL
                    // keep their earlier values and no file is prepared.
                    if (currentDeviceVersion == 1013) {
                        DLog.i(TAG, "版本是1013，不升级");
                        return START_NOT_STICKY;
                    }

                    byte[] device_store_file_version_data = intent.getByteArrayExtra(EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_VERSION_ACK);
                    // This extra is read without a null or length check, so it must carry at least
                    // two bytes in the same low-byte-first order.
                    currentStorageFileVersion = (device_store_file_version_data[0] & 0xff) + ((device_store_file_version_data[1] & 0xff) << 8);
                    DLog.i(TAG, "当前设备存储软件版本号 : currentStorageFileVersion : " + currentStorageFileVersion);

                    // 读取存储状态
                    byte store_file_state = intent.getByteExtra(EXTRA_UPDATE_SERVICE_GET_DEVICE_STORE_FILE_STATE_ACK, (byte) -1);
                    if (store_file_state == -1) {
                        isPerfect = true;
                    } else if (store_file_state == 0) {
                        isPerfect = false;
                    }


                    // The model id defaults to 0 and is appended as a signed decimal. For example,
                    // model 7 gives the base URL plus "7.json".
                    byte model_id = intent.getByteExtra(EXTRA_UPDATE_SERVICE_GET_DEVICE_MODEL_ID, (byte) 0);
                    String file_url = GlobalApplication.getInstance().getDeviceUpdateUrl() + model_id + ".json";
                    fileService.setFileUrl(file_url);
                    DLog.i(TAG, "model_id + " + model_id);
                    DLog.i(TAG, "网络File_URL: " + file_url);
                    DLog.i(TAG, "当前设备存储软件版本号 : isPerfect " + isPerfect);
                    // The URL is set on the same FileService instance just before this call.
                    FileService.getInstance().prepareFile();
                }
            } else if (ACTION_UPDATE_SERVICE_SEND_UPDATE_INFO.equals(action)) {
                DLog.i(TAG, "发送文件信息");
                // Nothing is sent until FileService holds a file bean.
                if (null != FileService.getInstance().getFileBean()) {
                    currentRemoteFileVersion = FileService.getInstance().getFileBean().getVersion();
                    // Info is sent when the remote version is newer than either the stored file or
                    // the running firmware. For example, remote 1025, storage 1025 and device 1013
                    // still send, because 1025 is greater than 1013.
                    if (currentRemoteFileVersion > currentStorageFileVersion || currentRemoteFileVersion > currentDeviceVersion) {

                        byte[] update_info_data = CmdManager.getUpdateInfoCmd(FileService.getInstance().getFileBean().getUpdateInfoData());

                        SPPService.getInstance().UpdateWrite(update_info_data);
                        //版本号除以10后不同就是大版本号更新
                        if (currentRemoteFileVersion / 10 != currentDeviceVersion / 10) {
                            // For example, remote 1025 and device 1013 give 102 and 101, which
                            // counts as a major change, while 1015 and 1013 both give 101. Even
                            // after a major change, no event is posted if the device already
                            // stores the remote version.
                            if (currentStorageFileVersion == currentRemoteFileVersion) {
                                //do nothing
                            } else {
                                DLog.i(TAG, " ---------------------大版本更新,大版本号不一样----------------");
                                // Posted sticky so that a subscriber registered after this call
                                // still receives it.
                                EventBus.getDefault().postSticky(new UpdateDeviceEvent());
                            }
                        }
                    }
                }

            }
        }

        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // stored versions are lost with it.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DLog.i(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        DLog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * getService is package-private, so only classes in this package can reach the service
     * instance through the binder.
     */
    public class LocalBinder extends Binder {
        UpdateService getService() {
            return UpdateService.this;
        }
    }

}
