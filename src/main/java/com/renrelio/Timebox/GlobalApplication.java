/*
 * Process-wide application object that checks which process it is running in and starts only what
 * that process needs. In the main process it starts the socket service and IM, then loads
 * libraries, gallery data and shake mode on a background pool. The single INSTANCE is set in
 * onCreate and gives other code one shared place to read and write session state: login and buddy
 * data, device connection, model and version, and the sound and energy objects. It also runs a
 * verification-code countdown driven by an Rx interval, and keeps a list of open activities that
 * removeList can trim.
 */
package com.renrelio.Timebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.Button;

import com.renrelio.Timebox.adapter.ShakeListener;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.LightInfo;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.bluetooth.SoundCtrl;
import com.renrelio.Timebox.event.DeviceTempEvent;
import com.renrelio.Timebox.event.EnergyEvent;
import com.renrelio.Timebox.event.ForgetEvent;
import com.renrelio.Timebox.event.fm.FmList;
import com.renrelio.Timebox.http.response.GetBuddyInfoResponse;
import com.renrelio.Timebox.http.response.GetUserInfoResponse;
import com.renrelio.Timebox.model.GlobalApplicationModel;
import com.renrelio.Timebox.ndk.NDKMain;
import com.renrelio.Timebox.service.SocketServerService;
import com.renrelio.Timebox.sqlite.PrepareDatabaseFromIos;
import com.renrelio.Timebox.ui.fragment.chat.RongIMInit;
import com.renrelio.Timebox.ui.fragment.memorialday.Model.MemorialGetInfo;
import com.renrelio.Timebox.util.ActivityCallbacks;
import com.renrelio.Timebox.util.AudioListener;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.CrashHandler;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.ReceiverUtils;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.SystemUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

import rx.Observable;
import rx.Subscriber;

public class GlobalApplication extends MultiDexApplication {

    public static final String TAG = "octopus.GlobalApplication";

    public static FmList fmList;
    /**
     * 断开连接是否由用户主动点击
     */
    private boolean disconnectByUser = false;

    /**
     * Created together with the application, so getNdk returns this same object for the life of
     * the process.
     */
    private NDKMain ndk = new NDKMain();

    public boolean isDisconnectByUser() {
        return disconnectByUser;
    }

    public void setDisconnectByUser(boolean disconnectByUser) {
        this.disconnectByUser = disconnectByUser;
    }

    /**
     * Assigned in onCreate; until then getInstance returns null, so code that runs earlier in the
     * process cannot use it.
     */
    private static GlobalApplication INSTANCE;

    /**
     * Read again inside the shake callback, so turning shake off stops commands even if an older
     * listener still fires.
     */
    private boolean isOpenShake;
    private ShakeListener mShakeListener;
    private LightInfo lightInfo;

    /**
     * removeList swaps in a new list, so a reference taken earlier from getaList points at the
     * cleared old list.
     */
    private List<Activity> aList = new ArrayList<>();
    public AudioManager audioManager;
    private Activity curActivity = null;
    private Uri UserUri;
    private Uri BuddyUri;
    private boolean PlayMusicStatus;
    private boolean isConnectDevice = false;
    /**
     * Created eagerly, so getMemorialGetInfo is non-null until a caller sets null.
     */
    MemorialGetInfo memorialGetInfo = new MemorialGetInfo();
    private String deviceVersion = "";
    private String IMToken = "";
    private String mEmail = "";
    /**
     * clearLoginInfo resets this and buddyInfo to fresh empty responses rather than null.
     */
    private GetUserInfoResponse userInfo = new GetUserInfoResponse();
    private GetBuddyInfoResponse buddyInfo = new GetBuddyInfoResponse();
    private boolean isLogin = false;
    private boolean hasBuddy;
    private boolean hasShowDialog = false;
    private boolean newMsg = false;
    private boolean exitFromIM = false;


    private SoundCtrl soundCtrl = new SoundCtrl();
    private EnergyEvent energyEvent = new EnergyEvent();
    private DeviceTempEvent deviceTempEvent;

    /**
     * Assigned only in the main and io.rong.push processes; in any other process
     * getExecutorService returns null.
     */
    private ExecutorService executorService;


    /**
     * Static and written only by initCountryCode, which runs on the pool thread; until that task
     * has run, both getters return null.
     */
    private static String serverUrl;
    private static String serverUrlPort;
    public static String forgetEmail = "";

    private boolean rongLogout = false;

    public static GlobalApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        // Registered in every process, before the process check below.
        registerActivityLifecycleCallbacks(new ActivityCallbacks());
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        String packageName = getApplicationInfo().packageName;
        DLog.i(TAG, "onCreate " + packageName);
        // Set before the process branches, because RongIMInit.initLib and the pool task both reach
        // the application through getInstance.
        INSTANCE = this;
        // The main process is named after the package. For package p: process p gets full
        // start-up, io.rong.push gets IM only, p:ipc only connects the socket server, and any
        // other process does nothing more.
        if (packageName.equals(SystemUtil.getCurProcessName(getApplicationContext()))) {
            Intent intent = new Intent(this, SocketServerService.class);
            startService(intent);
            RongIM.init(this);
            // The pool must exist before initLibrary, which submits its work to it.
            executorService = Executors.newCachedThreadPool();
            initLibrary();
        } else if ("io.rong.push".equals(SystemUtil.getCurProcessName(getApplicationContext()))) {
            RongIM.init(this);
            executorService = Executors.newCachedThreadPool();
            RongIMInit.initLib(GlobalApplication.getInstance());
        } else if ((packageName + ":ipc").equals(SystemUtil.getCurProcessName(getApplicationContext()))) {
            DLog.i(TAG, "Rong IPC ");
            SocketServerService.connectSocketServer();
        }
    }

    /**
     * All steps run as one pool task in the order shown, so onCreate returns before they finish,
     * and code that uses Fresco, the server URLs or shake mode right after start-up can run before
     * they are set up.
     */
    private void initLibrary() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppReportDelay(100);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                x.Ext.init(GlobalApplication.getInstance());
                x.Ext.setDebug(true);
                GlobalApplication.getInstance().initCountryCode();
                GlobalApplication.getInstance().prepareGallery();
                RongIMInit.initLib(GlobalApplication.getInstance());
                // The logged time covers only Fresco, CrashHandler and the shake setup, not the
                // earlier steps.
                long startTime = System.currentTimeMillis();
                Fresco.initialize(GlobalApplication.getInstance());
                CrashHandler.getInstance().init(getApplicationContext());
                GlobalApplication.getInstance().setShake(SharedPerferenceUtils.getShakeMode());
                long endTime = System.currentTimeMillis();
                DLog.i(TAG, "time " + (endTime - startTime));
                GlobalApplicationModel.pollingSendTemp();
            }
        });
    }

    /**
     * Imports the bundled designs and animations (assets/prepare.db) once per app version, before
     * the gallery reads the tables.
     */
    private void prepareGallery() {
        // Example: the saved version is "12" and the installed versionCode is 13, so the strings
        // differ, the import runs and "13" is saved; the next launch finds them equal and skips
        // it. If the package lookup fails, nothing is imported.
        String version;
        try {
            version = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return;
        }
        if (!version.equals(SharedPerferenceUtils.getAppVersion())) {
            PrepareDatabaseFromIos.prepareDataBase();
            // Saved only after the import returns; if prepareDataBase throws, the version is not
            // stored and the import runs again on the next launch.
            SharedPerferenceUtils.saveAppVersion(version);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files while the base context is attached, before onCreate
        // runs.
        MultiDex.install(this);
    }


    public void prepareMusic() {
        // A null audioManager means the first call; the receiver registration and the audio-focus
        // request happen once, and later calls do nothing.
        if (audioManager == null) {
            ReceiverUtils.registerMusicReceiver();
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.requestAudioFocus(AudioListener.getInstance(audioManager),
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Returns versionName, or null if the package lookup throws.
     */
    public String getVersion() {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo;
        String version = null;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            version = packInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    /**
     * Passing true builds a new ShakeListener on every call; passing false only stops the current
     * listener, if there is one.
     */
    public void setShake(boolean isShake) {

        isOpenShake = isShake;

        if (isOpenShake) {
            mShakeListener = new ShakeListener(this);
            mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
                @Override
                public void onShake() {
                    if (isOpenShake) {
                        // Each shake sends the shape command over SPPService, but only while shake
                        // mode is still on.
                        SPPService.getInstance().write(CmdManager.getSetShapeCmd(new byte[1]));
                    }
                }
            });
        } else {
            if (mShakeListener != null)
                mShakeListener.stop();
        }
    }


    public NDKMain getNdk() {
        return ndk;
    }


    public LightInfo getLightInfo() {
        return lightInfo;
    }

    public void setLightInfo(LightInfo lightInfo) {
        this.lightInfo = lightInfo;
    }

    public void setMemorialGetInfo(MemorialGetInfo memorialGetInfo) {
        this.memorialGetInfo = memorialGetInfo;
    }

    public MemorialGetInfo getMemorialGetInfo() {
        return memorialGetInfo;

    }


    public void setCurActivity(Activity curActivity) {
        this.curActivity = curActivity;
    }

    public Activity getCurActivity() {
        return curActivity;
    }


    public boolean getPlayMusicStatus() {
        return PlayMusicStatus;
    }

    public void setPlayMusicStatus(boolean playMusicStatus) {
        PlayMusicStatus = playMusicStatus;
    }


    public boolean getIsConnectDevice() {
        return isConnectDevice;
    }

    public void connectDevice(boolean isConnectDevice) {
        this.isConnectDevice = isConnectDevice;
    }


    /**
     * device_type is one static value shared by the whole process; it defaults to TIMEBOX_NORMAL
     * until initValue or setDeviceModel changes it.
     */
    public enum DeviceModelEnum {
        TIMEBOX_NORMAL(0), TIMEBOX_MIN(1), TIMEBOX_MAX(2);

        int _value;

        static DeviceModelEnum device_type = DeviceModelEnum.TIMEBOX_NORMAL;

        DeviceModelEnum(int value) {
            _value = value;
        }

        public static int getValue(DeviceModelEnum type) {
            return type._value;
        }

        public static DeviceModelEnum getDeviceModel() {
            return device_type;
        }

        /**
         * Restores the model from preferences: stored 2 gives TIMEBOX_MAX, 1 gives TIMEBOX_MIN,
         * and any other value, such as 7, gives TIMEBOX_NORMAL.
         */
        public static void initValue() {
            int value = SharedPerferenceUtils.getLastDeviceType();
            if (value == TIMEBOX_MAX._value) {
                device_type = TIMEBOX_MAX;
            } else if (value == TIMEBOX_MIN._value) {
                device_type = TIMEBOX_MIN;
            } else {
                device_type = TIMEBOX_NORMAL;
            }
        }
        /**
         * Matching is case-sensitive and "mini" is checked first: "Timebox-mini" gives
         * TIMEBOX_MIN, a name containing both words also gives TIMEBOX_MIN, and "MINI" gives
         * TIMEBOX_NORMAL. A null name leaves both the model and the stored value unchanged.
         */
        public static void setDeviceModel(String deviceName) {

            if (deviceName != null) {
                if (deviceName.contains("mini")) {
                    device_type = TIMEBOX_MIN;
                } else if (deviceName.contains("max")) {
                    device_type = TIMEBOX_MAX;
                } else {
                    device_type = TIMEBOX_NORMAL;
                }

                SharedPerferenceUtils.setLastDeviceType(device_type);
            }
        }
    }

    /**
     * Chooses the firmware address from the current model; the final branch returns the same
     * address as TIMEBOX_NORMAL.
     */
    public String getDeviceUpdateUrl() {
        String firmURL = "";
        if (DeviceModelEnum.getDeviceModel() == DeviceModelEnum.TIMEBOX_NORMAL) {
            firmURL = "http://vendor.example/timebox/firmware";
        } else if (DeviceModelEnum.getDeviceModel() == DeviceModelEnum.TIMEBOX_MIN) {
            firmURL = "http://vendor.example/timebox-mini/firmware";
        } else if (DeviceModelEnum.getDeviceModel() == DeviceModelEnum.TIMEBOX_MAX) {
            firmURL = "http://vendor.example/timebox-max/firmware";
        } else {
            firmURL = "http://vendor.example/timebox/firmware";

        }

        return firmURL;
    }

    public String getIMToken() {
        return IMToken;
    }

    public void setIMToken(String IMToken) {
        this.IMToken = IMToken;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getEmail() {
        return mEmail;
    }

    public GetUserInfoResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GetUserInfoResponse userInfo) {
        this.userInfo = userInfo;
    }

    public GetBuddyInfoResponse getBuddyInfo() {
        return buddyInfo;
    }

    public void setBuddyInfo(GetBuddyInfoResponse buddyInfo) {
        this.buddyInfo = buddyInfo;
    }

    public boolean isHasBuddy() {
        return hasBuddy;
    }

    public void setHasBuddy(boolean hasBuddy) {
        this.hasBuddy = hasBuddy;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * Resets only the account fields; rongLogout, newMsg, exitFromIM and the device state keep
     * their values.
     */
    public void clearLoginInfo() {
        setIsLogin(false);
        setHasBuddy(false);
        setUserInfo(new GetUserInfoResponse());
        setBuddyInfo(new GetBuddyInfoResponse());
        setEmail("");
        setIMToken("");
        setUserUri(null);
        setBuddyUri(null);
    }

    public boolean isHasShowDialog() {
        return hasShowDialog;
    }

    public void setHasShowDialog(boolean hasShowDialog) {
        this.hasShowDialog = hasShowDialog;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getServerUrlPort() {
        return serverUrlPort;
    }

    /**
     * Always sets the same pair of addresses, whatever the country.
     */
    public void initCountryCode() {

        serverUrl = "http://www.api.example";
        serverUrlPort = "http://www.api.example:8888";
        DLog.i(TAG, "-------------- use new server ----------------------");

    }

    public boolean isNewMsg() {
        return newMsg;
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }

    public void setExitFromIM(boolean isExit) {
        this.exitFromIM = isExit;
    }

    public boolean getExitFromIM() {
        return exitFromIM;
    }

    public void setUserUri(Uri userUri) {
        UserUri = userUri;
    }

    public Uri getUserUri() {
        return UserUri;
    }

    public void setBuddyUri(Uri buddyUri) {
        BuddyUri = buddyUri;
    }

    public Uri getBuddyUri() {
        return BuddyUri;
    }


    public SoundCtrl getSoundCtrl() {
        return soundCtrl;
    }

    public void setSoundCtrl(SoundCtrl soundCtrl) {
        this.soundCtrl = soundCtrl;
    }


    public EnergyEvent getEnergyEvent() {
        return energyEvent;
    }

    public void setEnergyEvent(EnergyEvent energyEvent) {
        this.energyEvent = energyEvent;
    }


    public DeviceTempEvent getDeviceTempEvent() {
        return deviceTempEvent;
    }

    public void setDeviceTempEvent(DeviceTempEvent deviceTempEvent) {
        this.deviceTempEvent = deviceTempEvent;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /**
     * Reads Constant.deviceVersion, not the deviceVersion string field. Example: 4150 gives
     * remainder 150 (under 200) and quotient 4 (not above 4), so true; 4250 and 5150 give false;
     * 999 is not above 1000, so false; 10101 is true by exact match.
     */
    public boolean isOldDeviceVersion() {
        if ((Constant.deviceVersion > 1000
                && Constant.deviceVersion % 1000 < 200
                && Constant.deviceVersion / 1000 <= 4) || Constant.deviceVersion == 10101) {
            return true;
        }
        return false;
    }
    /**
     * i and tag are shared between startTimer, its ticks and stopTimeTask, and i is the value sent
     * in each ForgetEvent.
     */
    public int i = 60;  //倒计时的秒数
    public boolean tag = false;
    public Observable myObservable = null;
    public Subscriber mySubscriber = null;

    /**
     * Sets the label once to "60 s" and then ticks every second. Each tick moves to the UI thread,
     * decrements i and posts ForgetEvent(i), so any later label changes come from the event's
     * receivers. After 60 ticks i reaches 0, and the counter is reset to 60, tag is cleared and
     * the subscription ends.
     */
    public void startTimer(final Button btn_send_code, final Activity activity) {
        tag = true;
        btn_send_code.setText(i + " s");

        // Rx interval emits on a background scheduler, which is why each tick is handed to the
        // activity's UI thread.
        myObservable = rx.Observable.interval(1, TimeUnit.SECONDS);
        mySubscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object s) {
                if (tag) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            i--;
                            EventBus.getDefault().post(new ForgetEvent(i));
                            // Checked again on the UI thread, because stopTimeTask may clear tag
                            // between the tick and this runnable.
                            if (tag) {
                                if (i == 0) {
                                    GlobalApplication.getInstance().i = 60;
                                    GlobalApplication.getInstance().tag = false;
                                    // Unsubscribes whichever subscriber startTimer stored last,
                                    // through the shared instance.
                                    if (!GlobalApplication.getInstance().mySubscriber.isUnsubscribed())
                                        GlobalApplication.getInstance().mySubscriber.unsubscribe();
                                }
                            }
                        }

                    });
                }
            }
        };
        myObservable.subscribe(mySubscriber);
    }

    /**
     * Needs an earlier startTimer, because mySubscriber starts out null; it puts the button back
     * to its clickable send-code look and resets the counter for the next run.
     */
    public void stopTimeTask(Button btn_send_code) {
        i = 60;
        tag = false;
        btn_send_code.setBackground(getResources().getDrawable(R.drawable.shape_login_button));
        btn_send_code.setText(getString(R.string.forget_send_code));
        btn_send_code.setClickable(true);
        if (!mySubscriber.isUnsubscribed())
            mySubscriber.unsubscribe();
    }

    public boolean isRongLogout() {
        return rongLogout;
    }

    public void setRongLogout(boolean rongLogout) {
        this.rongLogout = rongLogout;
    }

    public List<Activity> getaList() {
        return aList;
    }

    public void setaList(List<Activity> aList) {
        this.aList = aList;
    }

    /**
     * Keeps every activity whose class name matches the given one and finishes all others.
     * Example: [Main, Login, Main] with a Main activity keeps both Main entries and finishes
     * Login; the given activity does not have to be in the list.
     */
    public void removeList(Activity activity) {

        ArrayList<Activity> list = new ArrayList<>();
        for (int i = 0; i < aList.size(); i++) {
            if (aList.get(i).getClass().getName().equals(activity.getClass().getName())) {
                list.add(aList.get(i));
            } else {
                BLog.e("---------------------------->" + aList.get(i).getClass().getName());
                aList.get(i).finish();
            }
        }
        aList.clear();
        aList = list;
    }
}
