/*
 * Drives the app's home screen: it shows outdoor weather, the device's indoor temperature and the
 * user's head image, and turns taps on its tiles into fragment swaps through the shared toolbar.
 * setUI loads cached weather into WeatherManger, registers a location-setting observer and a
 * connect/disconnect broadcast receiver, fills the header and replays pending sticky update
 * events, while initData paints the cached weather. EventBus subscribers keep the screen current
 * as weather, temperature, account, design and update events arrive. setEnabled greys out or
 * restores the device-dependent tiles whenever the connection state changes. onDestroy undoes the
 * EventBus, receiver and observer registrations made earlier.
 */
package com.renrelio.Timebox.ui.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.bean.AccountBean;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.event.DeviceTempEvent;
import com.renrelio.Timebox.event.HomeDesignEvent;
import com.renrelio.Timebox.event.UpdateAppEvent;
import com.renrelio.Timebox.event.UpdateDeviceEvent;
import com.renrelio.Timebox.http.request.UpdateHeadPicRequest;
import com.renrelio.Timebox.model.GlobalApplicationModel;
import com.renrelio.Timebox.sqlite.DesignData;
import com.renrelio.Timebox.ui.activity.PackingActivity;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.enumPackage.AnimationEnum;
import com.renrelio.Timebox.ui.enumPackage.DesignEnum;
import com.renrelio.Timebox.ui.enumPackage.FmEnum;
import com.renrelio.Timebox.ui.enumPackage.GalleryEnum;
import com.renrelio.Timebox.ui.enumPackage.MusicEnum;
import com.renrelio.Timebox.ui.fragment.alarm.AlarmFragment;
import com.renrelio.Timebox.ui.fragment.animation.AnimationFragment;
import com.renrelio.Timebox.ui.fragment.chat.model.ChatRequestWrapper;
import com.renrelio.Timebox.ui.fragment.design.DesignFragment;
import com.renrelio.Timebox.ui.fragment.dialog.TimeBoxDialog;
import com.renrelio.Timebox.ui.fragment.fm.FmFragment;
import com.renrelio.Timebox.ui.fragment.gallery.GalleryFragment;
import com.renrelio.Timebox.ui.fragment.game.GamesFragment;
import com.renrelio.Timebox.ui.fragment.home.model.NetWorksModel;
import com.renrelio.Timebox.ui.fragment.more.DeviceFragment;
import com.renrelio.Timebox.ui.fragment.more.NotificationsFragment;
import com.renrelio.Timebox.ui.fragment.more.model.UpdateModel;
import com.renrelio.Timebox.ui.fragment.music.MusicFragment;
import com.renrelio.Timebox.ui.fragment.sleep.SleepFragment;
import com.renrelio.Timebox.ui.fragment.timeplanner.MianPlannerFragment;
import com.renrelio.Timebox.ui.fragment.tools.ToolsFragment;
import com.renrelio.Timebox.ui.fragment.voice.VoiceFragment;
import com.renrelio.Timebox.ui.fragment.weather.WeatherFragment;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherItem;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherMain;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherManger;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherResult;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ColorUtils;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.WeatherUtils;
import com.renrelio.Timebox.widget.StrokeImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

    private static boolean mFirstEnter = true;
    @ViewInject(R.id.weather_temperature)
    TextView weather_temperature;
    @ViewInject(R.id.weather_humidity)
    TextView weather_humidity;
    @ViewInject(R.id.weather_noise)
    TextView weather_noise;
    @ViewInject(R.id.weather_pressure)
    TextView weather_pressure;
    @ViewInject(R.id.weather_icon)
    ImageView weather_icon;

    @ViewInject(R.id.weather_indoor_temperature)
    TextView weather_indoor_temperature;
    @ViewInject(R.id.temp)
    TextView mTemp;
    @ViewInject(R.id.image_indoowr)
    ImageView image_indoowr;

    @ViewInject(R.id.tvMotion)
    TextView tvMotion;
    @ViewInject(R.id.tvAlarm)
    TextView tvAlarm;
    @ViewInject(R.id.tvVoice)
    TextView tvVoice;
    /**
     * tvFM and tvFmRadio are injected from the same id, so they name one TextView: setEnabled
     * styles it as tvFM and changeUIForFM relabels it as tvFmRadio.
     */
    @ViewInject(R.id.tvFmRadio)
    TextView tvFM;
    @ViewInject(R.id.tvFmRadio)
    TextView tvFmRadio;
    @ViewInject(R.id.tvFamilyMark)
    TextView tvFamilyMark;
    @ViewInject(R.id.tvPlanner)
    TextView tvPlanner;
    @ViewInject(R.id.tvGame)
    TextView tvGame;

    /**
     * Visible only while the device is disconnected (see setEnabled); tapping it opens
     * DeviceFragment.
     */
    @ViewInject(R.id.home_reconnect)
    TextView tvReconnect;


    //顶部
    @ViewInject(R.id.toGreet)
    TextView toGreet;
    @ViewInject(R.id.userName)
    TextView userName;
    @ViewInject(R.id.home_head)
    StrokeImageView headImg;


    @ViewInject(R.id.home_head_image_mini)
    StrokeImageView home_head_image_mini;
    @ViewInject(R.id.home_greetings_mini)
    TextView home_greetings_mini;


    private int temp;

    /**
     * Location-setting observer obtained from WeatherManger in setUI and unregistered in
     * onDestroy.
     */
    private ContentObserver observer;
    /**
     * False after a type 0 device reading and true after a type 1 (Fahrenheit) reading; the
     * weather painters use it to decide whether to convert the outdoor temperature.
     */
    private boolean temperatrueTag = false;

    /**
     * Host toolbar set by getInstance; every navigation call and the toolbar and bottom-tab
     * visibility changes go through it.
     */
    IToolBar toolbar;

    /**
     * Resets the toolbar via recoveryState before handing it to the new fragment, which keeps it
     * for all later navigation.
     */
    public static HomeFragment getInstance(IToolBar tbar) {
        HomeFragment fragment = new HomeFragment();
        tbar.recoveryState();
        fragment.toolbar = tbar;
        return fragment;
    }

    /**
     * Registers for EventBus before the base class call; this pairs with the unregister in
     * onDestroy and is what lets the subscribers below receive events.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * One xUtils click handler for all listed ids; each branch builds the target fragment with the
     * shared toolbar and passes it to refreshFragment, except the head images, which launch
     * PackingActivity.
     */
    @Event({R.id.tvHomeGallery, R.id.userName, R.id.tvDesign,
            R.id.tvMusicPlay, R.id.tvMotion, R.id.tvPlanner, R.id.tvFamilyMark,
            R.id.tvGame, R.id.tvFmRadio, R.id.tvAnimation, R.id.tvTool,
            R.id.tvVoice, R.id.tvAlarm, R.id.home_head, R.id.home_head_image_mini,
            R.id.home_reconnect, R.id.layout_come_in_weather, R.id.layout_weather_com_in})
    private void mOnClick(View v) {
        switch (v.getId()) {
            // Both head images open the same picker; setUI enables them only for a logged-in user,
            // so this path is reachable only after login.
            case R.id.home_head:
            case R.id.home_head_image_mini:
            {
                Intent intent = new Intent(getActivity(), PackingActivity.class);
                intent.putExtra("view_type", GalleryEnum.HOME_HEAD_GALLER);
                startActivity(intent);
            }
            break;
            case R.id.tvVoice:       //语音
                toolbar.refreshFragment(VoiceFragment.getInstance(toolbar));
                break;
            case R.id.tvAnimation:   //动画
                toolbar.refreshFragment(AnimationFragment.getInstance(toolbar,
                        AnimationEnum.HOME_ANIMATION_ENUM));
                break;
            case R.id.tvAlarm:       //闹钟
                toolbar.refreshFragment(AlarmFragment.getInstance(toolbar));
                break;
            case R.id.tvGame:        //游戏
                toolbar.refreshFragment(GamesFragment.getInstance(toolbar));
                break;
            case R.id.tvMotion:      //睡眠状况
                toolbar.refreshFragment(SleepFragment.getInstance(toolbar));
                break;
            case R.id.tvPlanner:     //时间规划-目标计划
                toolbar.refreshFragment(MianPlannerFragment.newInstance(toolbar));
                break;
            case R.id.tvFamilyMark:  //亲人纪念日 标签
                toolbar.refreshFragment(NotificationsFragment.getInstance(toolbar));
                break;
            case R.id.tvMusicPlay:   //音乐
                toolbar.refreshFragment(MusicFragment.getInstance(toolbar,
                        MusicEnum.HOME_MUSIC_ENUM));
                break;
            // On a TIMEBOX_MIN the radio tile is a weather tile (see changeUIForFM), so it opens
            // WeatherFragment with the same indoorTemp argument as the weather panels; models
            // other than TIMEBOX_MIN and TIMEBOX_MAX open the FM screen.
            case R.id.tvFmRadio:     //广播
                if (GlobalApplication.DeviceModelEnum.getDeviceModel()
                        == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
                    WeatherFragment weatherFragment = WeatherFragment.newInstance(toolbar);
                    Bundle bundle = new Bundle();
                    bundle.putString("indoorTemp", weather_indoor_temperature.getText().toString());
                    weatherFragment.setArguments(bundle);
                    toolbar.refreshFragment(weatherFragment);
                } else if (GlobalApplication.DeviceModelEnum.getDeviceModel()
                        == GlobalApplication.DeviceModelEnum.TIMEBOX_MAX) {

                } else {
                    toolbar.refreshFragment(FmFragment.getInstance(toolbar, FmEnum.HOME_FM_ENUM));
                }
                break;
            case R.id.tvDesign:      //设计
                toolbar.refreshFragment(DesignFragment.getInstance(toolbar, DesignEnum.HOME_DESING));
                break;
            case R.id.tvHomeGallery: //相册
                toolbar.refreshFragment(GalleryFragment.getInstance(toolbar, GalleryEnum.HOME_GALLERY));
                break;
            case R.id.tvTool:        //工具
                toolbar.refreshFragment(ToolsFragment.getInstance(toolbar));
                break;

            case R.id.home_reconnect:
                toolbar.refreshFragment(DeviceFragment.getInstance(toolbar));
                break;

            // Both weather panels pass the current text of the indoor temperature label as
            // indoorTemp, so a blank label (disconnected with no stored reading) passes an empty
            // string.
            case R.id.layout_weather_com_in:
            case R.id.layout_come_in_weather: {
                WeatherFragment weatherFragment = WeatherFragment.newInstance(toolbar);
                Bundle bundle = new Bundle();
                bundle.putString("indoorTemp", weather_indoor_temperature.getText().toString());
                weatherFragment.setArguments(bundle);
                toolbar.refreshFragment(weatherFragment);
            }
            break;

        }
    }


    /**
     * Default thread mode delivers on the posting thread; the bitmap is scaled from the design's
     * bytes, width and height, and observeOn moves the view updates and the upload onto the main
     * thread.
     */
    @Subscribe
    public void onMessageEvent(final HomeDesignEvent event) {
        final DesignData designData = event.data;
        ColorUtils._zoomBitmapFromBytes(designData.data, designData.width, designData.height)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        headImg.setImageBitmap(bitmap);
                        home_head_image_mini.setImageBitmap(bitmap);
                        UpdateHeadPicRequest request = new UpdateHeadPicRequest();
                        request.setHeadName(designData.name);
                        // Uploads the raw design bytes, not the scaled bitmap, under the design's
                        // name as the new head picture.
                        NetWorksModel.uploadFiles(getActivity(),
                                designData.data, request);
                    }
                });
        // Runs right after subscribing, not after the bitmap arrives; it drops any sticky copy of
        // this event so it is not replayed to later sticky subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Rebuilds the head image from the account's head bytes at a fixed 11 by 11 size and puts it
     * in both the large and mini header views; a null event is ignored.
     */
    @Subscribe
    public void onMessageEvent(final AccountBean event) {
        if(event != null) {
            ColorUtils._zoomBitmapFromBytes(event.getHead(), 11, 11).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            headImg.setImageBitmap(bitmap);
                            home_head_image_mini.setImageBitmap(bitmap);
                        }
                    });
        }
    }


    /**
     * Shows the update prompt, then clears the sticky copy so that setUI, which also looks for a
     * sticky UpdateAppEvent, does not show it a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAppEvent event) {
        if (event != null) {
            UpdateAppEventHandle(event);
            EventBus.getDefault().removeStickyEvent(UpdateAppEvent.class);
        }
    }

    /**
     * Same pattern as the app update handler: show the device-update notice once and drop the
     * sticky event so setUI will not replay it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateDeviceEvent event) {
        if (event != null) {
            UpdateDeviceEventHandle();
            EventBus.getDefault().removeStickyEvent(UpdateDeviceEvent.class);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceTempEvent event) {
        tempMessageHandle(event);
    }

    /**
     * Stores the raw value, records the unit in temperatrueTag and writes the reading with a
     * degree sign to mTemp and, except on a TIMEBOX_MIN, to the indoor label; the outdoor value
     * held by WeatherManger is repainted in the same unit. A type other than 0 or 1 only updates
     * temp.
     */
    private void tempMessageHandle(DeviceTempEvent deviceTempEvent) {
        temp = deviceTempEvent.value;
        if (deviceTempEvent.type == 0) {
            temperatrueTag = false;
            String tempString = deviceTempEvent.value + "°";
            mTemp.setText(tempString);
            if (GlobalApplication.DeviceModelEnum.getDeviceModel()
                    != GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
                weather_indoor_temperature.setText(tempString);
            }
            // main.getTemp() is treated as Celsius: this branch shows it unchanged, while the type
            // 1 branch converts it.
            WeatherResult resultJson = WeatherManger.resultJson;
            if (resultJson != null) {
                WeatherMain weatherMain = resultJson.main;
                if (weatherMain != null)
                    weather_temperature.setText(weatherMain.getTemp() + "°");

            }
        } else if (deviceTempEvent.type == 1) {
            // 华氏度   -- ℉
            temperatrueTag = true;
            String tempString = deviceTempEvent.value + "°";
            mTemp.setText(tempString);
            if (GlobalApplication.DeviceModelEnum.getDeviceModel()
                    != GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
                weather_indoor_temperature.setText(tempString);
            }
            WeatherResult resultJson = WeatherManger.resultJson;
            if (resultJson != null) {
                WeatherMain weatherMain = resultJson.main;
                if (weatherMain != null)
                    weather_temperature.setText(((int) (weatherMain.getTemp() * 1.8 + 32)) + " °");
            }
        }
    }

    /**
     * The prompt appears only while the stored update flag is still set and the event carries
     * UPDATE_MSG; OK starts the app update, and Cancel clears the flag so later update events stay
     * silent.
     */
    private void UpdateAppEventHandle(UpdateAppEvent event) {
        if (SharedPerferenceUtils.getUpdateAppFlag() && "UPDATE_MSG".equals(event.getMsg())) {
            new TimeBoxDialog(getActivity()).builder()
                    .setMsg(getString(R.string.app_update))
                    .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //升级app
                            UpdateModel.updateMethod();
                        }
                    }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPerferenceUtils.setUpdateAppFlag(false);
                }
            }).show();
        }
    }

    /**
     * Builds a dialog the user cannot dismiss with back or an outside tap; its OK button adds no
     * action of its own.
     */
    private void UpdateDeviceEventHandle() {
        new TimeBoxDialog(getActivity()).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMsg(getString(R.string.update_tip_device))
                .setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

    }

    /**
     * Undoes the three registrations made in onActivityCreated and setUI; unregisterReceiver
     * throws IllegalArgumentException for a receiver that was never registered, so setUI must have
     * run before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(mReceiver);
        getActivity().getContentResolver().unregisterContentObserver(observer);
        DLog.i("home ", "onDestroy");
        super.onDestroy();
    }

    /**
     * Rebuilds screen state each time it runs: cached weather, location monitoring, toolbar
     * visibility, header, the connection broadcast receiver, tile enablement and pending sticky
     * update events.
     */
    @Override
    public void setUI() {
        super.setUI();
        changeUIForFM();
        // Cached forecast and current-weather JSON are parsed with fastjson; the forecast list and
        // the current main and weather entries are copied into the shared WeatherManger.resultJson
        // that tempMessageHandle and initData read.
        WeatherResult weatherResult = JSON.parseObject(GlobalApplicationModel.getWeather(), WeatherResult.class);
        WeatherResult nowWeatherResult = JSON.parseObject(GlobalApplicationModel.getNowWeather(), WeatherResult.class);
        if (weatherResult != null && !"".equals(weatherResult)) {
            WeatherManger.resultJson.list = weatherResult.list;
        }
        if (nowWeatherResult != null && !"".equals(nowWeatherResult)) {
            WeatherManger.resultJson.main = nowWeatherResult.main;
            WeatherManger.resultJson.weather = nowWeatherResult.weather;
        }
        //注册定位开关的内容观察者
        observer = WeatherManger.getGpsMonitor();
        // Watches the location-providers setting (without descendant URIs) through the
        // WeatherManger observer, then calls WeatherManger.OpenGPS with the activity.
        getActivity().getContentResolver().
                registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
                        false, observer);
        WeatherManger.OpenGPS(getActivity());

        // The home screen hides the top toolbar and shows the bottom tabs.
        toolbar.setToolBarVisible(View.GONE);
        toolbar.setBottomTabVisible(View.VISIBLE);
        // When setHead returns false for the account email, the large header falls back to the app
        // icon without a stroke, sized from Constant.ZOOM; for example a ZOOM of 2 gives (int) (2
        // * 11 * 3.5) = 77.
        if (!NetWorksModel.setHead(headImg, GlobalApplication.getInstance().getEmail())) {
            headImg.setDrawLine(false);
            headImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_favicon_o3x));
            headImg.setSize((int) (Constant.ZOOM * 11 * 3.5));
        }

        // Same fallback for the mini header image.
        if (!NetWorksModel.setHead(home_head_image_mini, GlobalApplication.getInstance().getEmail())) {
            home_head_image_mini.setDrawLine(false);
            home_head_image_mini.setImageDrawable(getResources().getDrawable(R.drawable.icon_favicon_o3x));
            home_head_image_mini.setSize((int) (Constant.ZOOM * 11 * 3.5));
        }
        // Both greeting labels take their text from NetWorksModel.matching.
        toGreet.setText(NetWorksModel.matching());
        home_greetings_mini.setText(NetWorksModel.matching());
        //广播连接断开
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the disconnect and new-device-connect broadcasts handled by mReceiver; the
        // receiver is unregistered in onDestroy.
        intentFilter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT");
        intentFilter.addAction("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT");
        getActivity().registerReceiver(mReceiver, intentFilter);

        // Head images are clickable only when logged in, since they open the head picker; the
        // nickname is filled in only in that case.
        if (GlobalApplication.getInstance().isLogin()) {
            headImg.setEnabled(true);
            userName.setText(GlobalApplication.getInstance().getUserInfo().getNickname());
            home_head_image_mini.setEnabled(true);
        } else {
            headImg.setEnabled(false);
            home_head_image_mini.setEnabled(false);

        }

        // Styles the tiles for the current connection state and, when connected, writes the
        // device-temperature command over SPP to request a fresh reading.
        if (GlobalApplication.getInstance().getIsConnectDevice()) {
            setEnabled(true);
            SPPService.getInstance().write(CmdManager.getDeviceTemp());

        } else {
            setEnabled(false);
        }

        ChatRequestWrapper.showConfirmBuddy(GlobalApplication.getInstance().getBuddyInfo());

        if (mFirstEnter) {
            mFirstEnter = false;
        }

        // Sticky update events posted while this fragment was not registered are picked up here;
        // each is removed before handling so the subscriber path does not show the same dialog
        // again.
        UpdateAppEvent event = EventBus.getDefault().getStickyEvent(UpdateAppEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(UpdateAppEvent.class);
            UpdateAppEventHandle(event);
        }

        UpdateDeviceEvent updateDeviceEvent = EventBus.getDefault().getStickyEvent(UpdateDeviceEvent.class);
        if (updateDeviceEvent != null) {
            EventBus.getDefault().removeStickyEvent(UpdateDeviceEvent.class);
            UpdateDeviceEventHandle();
        }
    }


    /**
     * Paints the cached weather: the icon from the first weather entry, humidity, pressure and
     * temperature. The raw value is shown only when no Fahrenheit reading has come from the device
     * and the stored temp mode is true; otherwise it is converted, for example 20 gives 20 * 1.8 +
     * 32 = 68 °.
     */
    @Override
    public void initData() {
        WeatherResult resultJson = WeatherManger.resultJson;
        BLog.e("---------------初始化  天气的数据-------->result==" + (resultJson == null));
        if (resultJson != null) {
            List<WeatherItem> weather = resultJson.weather;
            BLog.e("-------------------->result.weather != null=" + (resultJson.weather == null ? false : true));
            if (resultJson.weather != null) {
                BLog.e("--------------------->weatherItems.get(0).getIcon()=" + weather.get(0).getIcon());
                weather_icon.setImageDrawable(WeatherUtils.returnDrawableHome(weather.get(0).getIcon(), getActivity()));
            }
            WeatherMain main = resultJson.main;
            if (main != null) {
                weather_humidity.setText(main.getHumidity() + " %");
                if (!temperatrueTag && SharedPerferenceUtils.getTempMode()) {
                    weather_temperature.setText(main.getTemp() + " °");
                } else {
                    weather_temperature.setText(((int) (main.getTemp() * 1.8 + 32)) + " °");
                }
                weather_pressure.setText(main.getPressure() + " hpa");
            }
        }
    }

    /**
     * Live current-weather update; unlike initData it picks the unit from temperatrueTag alone, so
     * it follows the device's last reported unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherMain event) {
        BLog.e("------WeatherMain---------->(event==null)=" + (event == null));
        if (event != null) {
            weather_humidity.setText(event.getHumidity() + " %");
            if (temperatrueTag) {
                weather_temperature.setText(((int) (event.getTemp() * 1.8 + 32)) + " °");
            } else {
                weather_temperature.setText(event.getTemp() + "°");
            }
            weather_pressure.setText(event.getPressure() + " hpa");
        }
    }

    /**
     * Live weather-condition update; only the icon changes, looked up from the item's icon code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherItem event) {
        BLog.e("----------WeatherResult---------->event=" + (event != null));
        if (event != null) {
            weather_icon.setImageDrawable(WeatherUtils.returnDrawableHome(event.getIcon(), getActivity()));
        }
    }

    /**
     * Maps the two connection broadcasts onto setEnabled; any other action is ignored. Both checks
     * run, but an action can match at most one of them.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.renrelio.aurabox.activity.DeviceConnectActivity.DISCONNECT".equals(action)) {
                // 设备连接断开
                setEnabled(false);
            }

            if ("com.renrelio.aurabox.activity.DeviceConnectActivity.new.device.CONNECT".equals(action)) {
                // 设备连接
                setEnabled(true);
            }
        }
    };

    /**
     * Switches each device-dependent tile between enabled white styling and disabled grey styling,
     * toggles the reconnect link and the temperature labels, and on enable repaints the last known
     * device reading.
     */
    public void setEnabled(boolean enable) {
        tvMotion.setEnabled(enable);
        tvAlarm.setEnabled(enable);
        tvVoice.setEnabled(enable);
        // On a TIMEBOX_MIN this tile opens weather, which needs no device, so it stays enabled
        // even while disconnected.
        if (GlobalApplication.DeviceModelEnum.getDeviceModel() ==
                GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
            tvFM.setEnabled(true);
        } else {
            tvFM.setEnabled(enable);
        }
        tvFamilyMark.setEnabled(enable);
        tvPlanner.setEnabled(enable);
        tvGame.setEnabled(enable);

        if (!enable) {

            image_indoowr.setVisibility(View.GONE);

            tvMotion.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_sleep_h3x), null, null);
            tvAlarm.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_alarm_h3x), null, null);
            tvVoice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_talk_h3x), null, null);
            // The radio/weather tile gets its icon from changeUIForFM in both branches, because
            // that icon depends on the device model rather than on connection state.
            changeUIForFM();
            tvFamilyMark.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_cele_h3x), null, null);
            tvPlanner.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_planner_h3x), null, null);
            tvGame.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_game_h3x), null, null);

            tvMotion.setTextColor(Color.parseColor("#969696"));
            tvAlarm.setTextColor(Color.parseColor("#969696"));
            tvVoice.setTextColor(Color.parseColor("#969696"));
            tvFM.setTextColor(Color.parseColor("#969696"));
            tvFamilyMark.setTextColor(Color.parseColor("#969696"));
            tvPlanner.setTextColor(Color.parseColor("#969696"));
            tvGame.setTextColor(Color.parseColor("#969696"));

            tvReconnect.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the temperature labels' space in the layout while
            // hiding stale readings.
            mTemp.setVisibility(View.INVISIBLE);
            weather_indoor_temperature.setVisibility(View.INVISIBLE);


        } else {

            tvMotion.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_sleep_w3x), null, null);
            tvAlarm.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_alarm_w3x), null, null);
            tvVoice.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_talk_w3x), null, null);
            changeUIForFM();
            tvFamilyMark.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_cele_w3x), null, null);
            tvPlanner.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_planner_w3x), null, null);
            tvGame.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_game_w3x), null, null);

            tvMotion.setTextColor(Color.parseColor("#ffffff"));
            tvAlarm.setTextColor(Color.parseColor("#ffffff"));
            tvVoice.setTextColor(Color.parseColor("#ffffff"));
            tvFM.setTextColor(Color.parseColor("#ffffff"));
            tvFamilyMark.setTextColor(Color.parseColor("#ffffff"));
            tvPlanner.setTextColor(Color.parseColor("#ffffff"));
            tvGame.setTextColor(Color.parseColor("#ffffff"));

            tvReconnect.setVisibility(View.GONE);

            mTemp.setVisibility(View.VISIBLE);
            weather_indoor_temperature.setVisibility(View.VISIBLE);

            // Reuses the last DeviceTempEvent kept by GlobalApplication so the labels and unit are
            // right as soon as the device reconnects; with none, both labels are blanked until a
            // reading arrives.
            DeviceTempEvent deviceTempEvent = GlobalApplication.getInstance().getDeviceTempEvent();
            if (deviceTempEvent != null) {
                tempMessageHandle(deviceTempEvent);
            } else {
                mTemp.setText("");
                weather_indoor_temperature.setText("");
            }
        }
    }

    /**
     * Turns the radio tile into a weather tile on a TIMEBOX_MIN and hides the indoor icon; models
     * other than TIMEBOX_MIN and TIMEBOX_MAX get the FM icon and title.
     */
    private void changeUIForFM() {
        BLog.e("--------------->GlobalApplication.DeviceModelEnum.getDeviceModel()="
                + GlobalApplication.DeviceModelEnum.getDeviceModel());
        if (GlobalApplication.DeviceModelEnum.getDeviceModel()
                == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
            Drawable drawableTop = getResources().getDrawable(R.drawable.icon_home_werther_w3x);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would have empty bounds and not show.
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvFmRadio.setCompoundDrawables(null, drawableTop, null, null);
            tvFmRadio.setText(R.string.wheather);

            image_indoowr.setVisibility(View.GONE);
        } else if (GlobalApplication.DeviceModelEnum.getDeviceModel()
                == GlobalApplication.DeviceModelEnum.TIMEBOX_MAX) {

        } else {
            Drawable drawableTop = getResources().getDrawable(R.drawable.icon_home_fm_w3x);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvFmRadio.setCompoundDrawables(null, drawableTop, null, null);

            tvFmRadio.setText(R.string.fm_title);
        }
    }
}
