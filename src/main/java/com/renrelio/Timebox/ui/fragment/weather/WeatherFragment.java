/*
 * Shows the weather held in WeatherManger.resultJson: an icon, the city, the weekday, the
 * temperature, humidity, pressure and two lists. On activity creation, initView fills resultJson
 * from JSON strings kept by GlobalApplicationModel, calls WeatherManger.queryCityByLL, then draws
 * through initData. The fragment then registers with EventBus, so each WeatherResult posted later
 * redraws through initData. The list adapters are supplied from outside through setAdapter and
 * setFiveWeatherAdapter. After the first show, a non-null adapter makes initData notify the
 * adapters instead of calling ViewModel.init. The toolbar is driven through the IToolBar passed to
 * newInstance.
 */
package com.renrelio.Timebox.ui.fragment.weather;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;
import com.renrelio.Timebox.adapter.FiveWeatherAdapter;
import com.renrelio.Timebox.adapter.NowWeatherAdapter;
import com.renrelio.Timebox.model.GlobalApplicationModel;
import com.renrelio.Timebox.ui.base.BaseFragment;
import com.renrelio.Timebox.ui.base.IToolBar;
import com.renrelio.Timebox.ui.fragment.weather.model.ViewModel;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherItem;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherMain;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherManger;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherResult;
import com.renrelio.Timebox.util.SharedPerferenceUtils;
import com.renrelio.Timebox.util.StringUtils;
import com.renrelio.Timebox.util.WeatherUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_weather)
public class WeatherFragment extends BaseFragment {
    @ViewInject(R.id.today_week)
    TextView today_week;

    @ViewInject(R.id.cityName)
    TextView cityName;
    @ViewInject(R.id.now_temp)
    TextView now_temp;
    @ViewInject(R.id.image_weather_icon)
    ImageView image_weather_icon;
    @ViewInject(R.id.today_max_temp)
    TextView today_max_temp;
    @ViewInject(R.id.today_min_temp)
    TextView today_min_temp;
    @ViewInject(R.id.indoor)
    TextView indoor;
    @ViewInject(R.id.humiditys)
    TextView humidity;
    @ViewInject(R.id.pressure)
    TextView pressure;
    @ViewInject(R.id.today_weather_list)
    RecyclerView today_weather_list;
    @ViewInject(R.id.future_weather_list)
    RecyclerView future_weather_list;
    @ViewInject(R.id.icon_indoor)
    ImageView icon_indoor;

    /**
     * True only during the initData call made from initView, where it forces ViewModel.init even
     * if an adapter already exists.
     */
    private boolean isFirstShow = true;

    private NowWeatherAdapter adapter;
    private FiveWeatherAdapter fiveWeatherAdapter;

    /**
     * Set only by newInstance, so setUI needs a fragment created there.
     */
    private IToolBar itb;

    public static WeatherFragment newInstance(IToolBar itb) {
        WeatherFragment weatherFragment = new WeatherFragment();
        weatherFragment.itb = itb;
        return weatherFragment;
    }

    @Override
    public void setUI() {
        super.setUI();
        itb.setToolBarVisible(View.VISIBLE);
        itb.setTitle(getString(R.string.wheather));
        itb.setPlusView(getResources().getDrawable(R.drawable.icon_set_w3x));
        // The settings button is shown and given a click handler only while a device is connected.
        if (GlobalApplication.getInstance().getIsConnectDevice()) {
            itb.setPlusVisible(View.VISIBLE);
            itb.setPlusListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itb.refreshFragment(WeatherSettingFragment.newInstance(itb));
                }
            });
        } else {
            itb.setPlusVisible(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView runs while isFirstShow is still true and before registration. The first draw
        // therefore uses stored data, and only results posted afterwards reach onMessageEvent.
        initView();
        isFirstShow = false;
        EventBus.getDefault().register(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onActivityCreated, so a destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeatherResult event) {
        if (event != null) {
            initData();
            // Removes the result from EventBus's sticky store so it is not handed to subscribers
            // that register later.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private void initView() {
        // The parsed results only patch resultJson. The stored forecast supplies list, the current
        // weather supplies main and weather, and a null parse leaves that part unchanged.
        WeatherResult futureWeather = JSON.parseObject(GlobalApplicationModel.getWeather(), WeatherResult.class);
        WeatherResult nowWeather = JSON.parseObject(GlobalApplicationModel.getNowWeather(), WeatherResult.class);
        if (futureWeather != null) {
            WeatherManger.resultJson.list = futureWeather.list;
        }
        if (nowWeather != null) {
            WeatherManger.resultJson.main = nowWeather.main;
            WeatherManger.resultJson.weather = nowWeather.weather;
        }
        WeatherManger.queryCityByLL(WeatherManger.urlGoogle, WeatherManger.isAbroad);

        if (GlobalApplication.DeviceModelEnum.getDeviceModel() == GlobalApplication.DeviceModelEnum.TIMEBOX_MIN) {
            icon_indoor.setVisibility(View.GONE);
            indoor.setVisibility(View.GONE);
        }
        initData();
    }


    @Override
    public void initData() {

        if (WeatherManger.resultJson != null) {

            List<WeatherItem> mWeathers = WeatherManger.resultJson.weather;
            // Only the first entry's icon is used, so a non-null but empty list throws
            // IndexOutOfBoundsException here.
            if (mWeathers != null) {
                image_weather_icon.setImageDrawable(WeatherUtils.returnDrawableWhetherBig(mWeathers.get(0).getIcon(), getContext()));
            }

            // ViewModel.init is reached on the first show or while adapter is still null, and it
            // is skipped while main is missing.
            if (isFirstShow || adapter == null) {
                if (WeatherManger.resultJson.main != null) {
                    // Runs once main is present; until then the adapters stay unset and a later
                    // call sets them up.
                    ViewModel.init(this, WeatherManger.resultJson.main.getTemp());
                }

            } else {
                // Both adapters are notified, so once adapter has been set, fiveWeatherAdapter
                // must be set too or this throws NullPointerException.
                adapter.notifyDataSetChanged();
                fiveWeatherAdapter.notifyDataSetChanged();
            }
            cityName.setText(WeatherManger.cityName);
            today_week.setText(getWeek(Calendar.DAY_OF_WEEK));

            // newInstance sets no arguments, so the indoor text appears only if a caller supplies
            // an indoorTemp argument.
            if (getArguments() != null) {
                indoor.setText(getArguments().getString("indoorTemp"));
            }

            WeatherMain mWeatherMain = WeatherManger.resultJson.main;
            if (mWeatherMain != null) {
                // When true, the stored value is shown as is. When false, it is converted with
                // value × 1.8 + 32 and truncated, so 21 becomes 69.8 and is shown as 69.
                if (SharedPerferenceUtils.getTempMode()) {
                    now_temp.setText(mWeatherMain.getTemp() + "°  ");
                } else {
                    now_temp.setText((int) (mWeatherMain.getTemp() * 1.8 + 32) + "°  ");
                }
                humidity.setText(mWeatherMain.getHumidity() + "%");
                pressure.setText(mWeatherMain.getPressure() + "hpa");
            }
        }
    }

    /**
     * Reads the given Calendar field from the current time. For DAY_OF_WEEK (1 = Sunday to 7 =
     * Saturday), Monday maps to clock_data_1 and Sunday to clock_data_7, so Wednesday (4) gives
     * clock_data_3. Values outside 1..7 come back as the plain number string.
     */
    public String getWeek(int key) {
        Calendar c = Calendar.getInstance();
        String mWay = String.valueOf(c.get(key));

        if ("1".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_7);
        } else if ("2".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_1);
        } else if ("3".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_2);
        } else if ("4".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_3);
        } else if ("5".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_4);
        } else if ("6".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_5);
        } else if ("7".equals(mWay)) {
            mWay = StringUtils.getString(R.string.clock_data_6);
        }
        return mWay;
    }


    /**
     * These accessors give outside code the lists, adapters and temperature views. Among the shown
     * code, setAdapter is the only place adapter becomes non-null, which switches initData to the
     * notify path.
     */
    public NowWeatherAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return today_weather_list;
    }

    public void setAdapter(NowWeatherAdapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView getFuture_weather_list() {
        return future_weather_list;
    }

    public FiveWeatherAdapter getFiveWeatherAdapter() {
        return fiveWeatherAdapter;
    }

    public void setFiveWeatherAdapter(FiveWeatherAdapter fiveWeatherAdapter) {
        this.fiveWeatherAdapter = fiveWeatherAdapter;
    }

    public TextView getToday_max_temp() {
        return today_max_temp;
    }

    public TextView getToday_min_temp() {
        return today_min_temp;
    }
}
