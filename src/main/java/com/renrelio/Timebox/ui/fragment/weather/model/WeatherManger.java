/*
 * Gets one device location, turns it into a city name with a reverse-geocoding request, then
 * fetches current weather and a forecast from the app's server. start() posts a message to a
 * main-thread handler that builds and starts the location client. Each location callback goes to
 * MyLocationListener. A usable fix stores the coordinates in static fields and calls
 * queryCityByLL. That call then calls queryWeatherByCity for both endpoints, or queryWeather by
 * coordinates when the city lookup fails. Every success merges into the shared static resultJson,
 * then hands the data to GlobalApplicationModel and posts it on EventBus. Repeated failures end in
 * GlobalApplicationModel.sendCacheToDevice().
 */
package com.renrelio.Timebox.ui.fragment.weather.model;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.model.GlobalApplicationModel;
import com.renrelio.Timebox.ui.fragment.weather.WeatherCityParse;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeatherManger {

    /**
     * Unit-system value sent as the Units query parameter; every request built in this class
     * passes C, so all temperatures are requested in metric.
     */
    public static final String C = "metric";
    private static final String F = "imperial";

    /**
     * Endpoint names: a request URL is the server URL, "/", the name and ".php", so NOWWEATHERURL
     * gives ".../OpenWeatherMapCache.php?...". The callbacks also compare against these names to
     * choose current or forecast handling.
     */
    public static final String NOWWEATHERURL = "OpenWeatherMapCache";
    public static final String FIVEWEATHERURL = "OpenWeatherMapForecastCache";


    /**
     * Guards start() so the location client is built only once; nothing here sets it back to true,
     * so later start() calls, including those from the GPS observer, do nothing.
     */
    private static boolean isFirstShow = true;
    /**
     * Set from the first usable fix; latitude and longitude are the coordinates every fallback
     * queryWeather call in the city path reads.
     */
    public static String cityName;
    public static double latitude;
    public static double longitude;
    private static LocationClient mLocClient;
    /**
     * Counts every location callback, successful or not, and is never reset here; the listener
     * gives up once it exceeds 2.
     */
    public static int errorTimes;
    /**
     * Shared accumulator: current-weather responses fill main and weather, forecast responses fill
     * list, so one object ends up carrying both halves whichever request finishes first.
     */
    public static WeatherResult resultJson = new WeatherResult();
    /**
     * False only when the location is reported as domestic (getLocationWhere() == 1); abroad and
     * undefined both give true.
     */
    public static Boolean isAbroad = false;
    public static String urlGoogle = "";
    /**
     * Bound to the main looper so the location client is created and started on the main thread
     * whatever thread calls start(); the message content is ignored, any message triggers setup.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 声明定位客户端
            mLocClient = new LocationClient(GlobalApplication.getInstance().getApplicationContext());
            // 注册定位事件
            mLocClient.registerLocationListener(new MyLocationListener());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            // The coordinates returned in this system are passed unchanged into the geocode URL
            // and the weather queries.
            option.setCoorType("WGS-84"); // 设置坐标类型
            // A scan span of 1000 ms makes the client deliver fixes about once a second until the
            // listener calls stop(); these repeated callbacks are what let errorTimes climb on
            // failure.
            option.setScanSpan(1000);
            option.setIgnoreKillProcess(true);
            // Address information is requested so that location.getCity() can be filled on a fix.
            option.setIsNeedAddress(true); // 需要地址信息
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位方式，耗电，准确性
            mLocClient.setLocOption(option);
            // 开启定位
            mLocClient.start();
            LogUtil.e("坐标类型----------》"+option.getCoorType());
        }
    };

    /**
     * 开始定位
     */
    public static void start() {
        // Only the first call gets past this check; the flag is cleared before posting, so a
        // second call cannot post again.
        if (isFirstShow) {
            isFirstShow = false;
            Message msg = new Message();
            mHandler.sendMessage(msg);
        }
    }

    /**
     * description：定位监听类
     */
    public static class MyLocationListener implements BDLocationListener {
        /**
         * Builds a diagnostic text for logging, then decides: stop and geocode on a usable fix, or
         * stop and send cached data after too many callbacks.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Incremented before the result type is checked, so the count includes successful
            // callbacks as well as failed ones.
            errorTimes++;
            BLog.e("   errorTimes=" + errorTimes);
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            LogUtil.e("定位类型-------》"+location.getNetworkLocationType());
            // The branches from here only add log detail per result type; apart from the GPS toast
            // they change no state.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// gps定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());// 单位：公里每小时
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());// 单位：米
                sb.append("\ndirection : ");
                sb.append(location.getDirection());// 单位度
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                ToastUtils.showShortToast("获取到gps");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                //运营商信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
                sb.append("\nCity:");
                sb.append(location.getCity());
                sb.append("\nCityCode:");
                sb.append(location.getCityCode());
                //位置--》0:未定义, 1：国内, 2：国外
                sb.append("\n国内国外--》" + location.getLocationWhere());

            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            BLog.e("      -------------->getLocType=" + location.getLocType() + "  " + sb.toString());

            // GPS, network and offline results all count as usable; `|` evaluates all three
            // comparisons, which gives the same result as `||` here.
            if (location.getLocType() == BDLocation.TypeGpsLocation | location.getLocType() == BDLocation.TypeNetWorkLocation | location.getLocType() == BDLocation.TypeOffLineLocation) {
                // Stopping first ends the periodic callbacks, so one start() leads to at most one
                // geocode lookup.
                mLocClient.stop();
                cityName = location.getCity();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                StringBuilder stringBuilder = new StringBuilder();
                BLog.e("----------------->location.getLocationWhere()=" + location.getLocationWhere());
                // Domestic locations use the .cn host; any other value uses .com. Example:
                // latitude 31.23, longitude 121.47 gives
                // "...json?latlng=31.23,121.47&language=EN", asking for English names that are
                // later sent as the server Query.
                if (location.getLocationWhere() == 1) {
                    stringBuilder.append("http://maps.google.cn/maps/api/geocode/json?latlng=").append(location.getLatitude()).append(",").append(location.getLongitude()).append("&language=EN");
                } else {
                    stringBuilder.append("http://maps.google.com/maps/api/geocode/json?latlng=").append(location.getLatitude()).append(",").append(location.getLongitude()).append("&language=EN");
                }
                BLog.e("------------------------------>stringBuilder.toString()==" + stringBuilder.toString());
                if (location.getLocationWhere() == 1) {
                    isAbroad = false;
                } else {
                    isAbroad = true;
                }
                urlGoogle = stringBuilder.toString();
                queryCityByLL(stringBuilder.toString(),isAbroad);
            } else {
                // A failed fix only gives up once more than two callbacks have arrived: after two
                // failures, a third failure makes errorTimes 3, which stops the client and sends
                // cached data.
                if (errorTimes > 2) {
                    BLog.e("   --------->定位失败发送缓存数据");
                    mLocClient.stop();
                    GlobalApplicationModel.sendCacheToDevice();
                }
            }
            // Appended after the decision above, so this part only affects the final log line.
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());// 位置语义化信息
            List<Poi> list = location.getPoiList();// POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            LogUtil.e("BaiduLocationApiDem------------>" + sb.toString());
        }
    }

    /**
     * Reverse-geocodes asynchronously; a city name found in the response leads to city-based
     * queries for both endpoints, while no name or any reported error falls back to coordinate
     * queries with the stored latitude and longitude.
     */
    public static void queryCityByLL(String url,final Boolean isAbroad) {
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Any success resets the shared retry counter used by queryWeather, restoring its
                // full retry budget.
                onErrorIndex = 0;
                // Local variable that shadows the static cityName, which keeps the name from the
                // location fix.
                String cityName = null;
                WeatherCityParse resultCityJson = JSON.parseObject(result, WeatherCityParse.class);
                List<WeatherCityParse.ResultsBean> resultsBeens = resultCityJson.getResults();
                if (resultsBeens != null) {
                    for (int i = 0; i < resultsBeens.size(); i++) {
                        // Only results whose first type is locality or administrative_area_level_1
                        // are searched. Within one, the first component typed [locality,
                        // political] or [administrative_area_level_1, political] wins, in list
                        // order. getTypes().get(1) is read only after the first type matches.
                        if ("locality".equals(resultsBeens.get(i).getTypes().get(0)) || "administrative_area_level_1".equals(resultsBeens.get(i).getTypes().get(0))) {
                            List<WeatherCityParse.ResultsBean.AddressComponentsBean> address_components = resultsBeens.get(i).getAddress_components();
                            for (int j = 0; j < address_components.size(); j++) {
                                BLog.e("-------2--------->" + address_components.get(j).getTypes().get(0));
                                if ("locality".equals(address_components.get(j).getTypes().get(0)) && "political".equals(address_components.get(j).getTypes().get(1))) {
                                    cityName = address_components.get(j).getLong_name();
                                    break;
                                }else if ("administrative_area_level_1".equals(address_components.get(j).getTypes().get(0)) && "political".equals(address_components.get(j).getTypes().get(1))) {
                                    cityName = address_components.get(j).getLong_name();
                                    break;
                                }
                            }
                            // Stops the outer loop at the first result that yielded a name, so
                            // earlier results take priority.
                            if (cityName != null) {
                                break;
                            }
                        }
                    }
                }
                if (cityName == null) {
                    BLog.e("找不到城市名称, 直接使用经纬度询问数据");
                    queryWeather(NOWWEATHERURL, C, "cn", latitude, longitude);
                    queryWeather(FIVEWEATHERURL, C, "cn", latitude, longitude);
                } else {
                    BLog.e("-------------------------------->cityName==" + cityName);
                    // The name goes into the query string raw, so spaces are escaped by hand: "San
                    // Francisco" becomes "San%20Francisco"; no other character is encoded.
                    cityName = cityName.replace(" ", "%20");
                    // Two independent requests; they may complete in either order, each filling
                    // its own part of resultJson.
                    queryWeatherByCity(cityName,isAbroad,NOWWEATHERURL);
                    queryWeatherByCity(cityName,isAbroad,FIVEWEATHERURL);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                BLog.e("经纬度转换城市失败, 直接使用经纬度询问数据");
                queryWeather(NOWWEATHERURL, C, "cn", latitude, longitude);
                queryWeather(FIVEWEATHERURL, C, "cn", latitude, longitude);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                BLog.e("   queryCityByLL  onCancelled  ");
            }

            @Override
            public void onFinished() {
                BLog.e("   queryCityByLL  onFinished  ");
            }
        });
    }


    /**
     * Queries one endpoint by city name with URL
     * ".../<type>.php?Lang=zh&Units=metric&Query=<city>"; isAbroad is only logged. A rejected or
     * unparsable body, or a request error, retries that same endpoint through queryWeather with
     * the stored coordinates.
     */
    private static void queryWeatherByCity(String cityName,Boolean isAbroad,final String type){
        StringBuilder url = new StringBuilder();
        url.append(GlobalApplication.getInstance().getServerUrl()+"/"+type+".php?Lang=zh&Units="+C+"&Query=");
        url.append(cityName);
        BLog.e("---------------------->isAbroad="+isAbroad+"    url="+url.toString());
        RequestParams params = new RequestParams(url.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onErrorIndex = 0;
                if (type.equals(NOWWEATHERURL)) {
                    WeatherResult nowJson = JSON.parseObject(result, WeatherResult.class);
                    if(nowJson!=null) {
                        // Raw-text check: a body without the text "cod" passes, and so does any
                        // body containing "200" anywhere; e.g. {"cod":"404"} with no "200" falls
                        // back to the coordinate query.
                        if ((!result.contains("cod")) || result.contains("200")) {
                            // Both parts are needed before anything is sent; the icon comes from
                            // weather.get(0), so the list must hold at least one entry.
                            if (nowJson.main != null && nowJson.weather != null) {
                                resultJson.main = nowJson.main;
                                resultJson.weather = nowJson.weather;
                                int temp = resultJson.main.getTemp();
                                String icon = resultJson.weather.get(0).getIcon();
                                // Order is device update, database store, then UI events; main and
                                // the first weather item go out as two separate events.
                                GlobalApplicationModel.sendTemp(temp, icon); //服务的Temp
                                GlobalApplicationModel.setNowWeather(result);//数据库中的
                                EventBus.getDefault().post(resultJson.main);//戳到界面
                                EventBus.getDefault().post(resultJson.weather.get(0));//戳到界面
                            }
                        }else {
                            BLog.e("NOWWEATHERURL 不存在该城市  开始用经纬度定位查询");
                            queryWeather(NOWWEATHERURL, C, "cn", latitude, longitude);
                        }
                    }else {
                        queryWeather(NOWWEATHERURL, C, "cn", latitude, longitude);
                    }
                }else if(type.equals(FIVEWEATHERURL)){
                    WeatherResult nowJson = JSON.parseObject(result, WeatherResult.class);
                    if(nowJson!=null) {
                        if ((!result.contains("cod")) || result.contains("200")) {
                            if (nowJson.list != null) {
                                BLog.e("--------------------->" + nowJson.list.size());
                                // Replaces the previous forecast list; the raw string and the
                                // whole resultJson are posted as two separate events.
                                resultJson.list = nowJson.list;
                                GlobalApplicationModel.setWeather(result);//数据库中的
                                GlobalApplicationModel.sendTempChange(resultJson);//服务的Temp
                                EventBus.getDefault().post(result);//戳到界面
                                EventBus.getDefault().post(resultJson);//戳到界面
                            }
                        }else {
                            queryWeather(FIVEWEATHERURL, C, "cn", latitude, longitude);
                            BLog.e("FIVEWEATHERURL 不存在该城市  开始用经纬度定位查询");
                        }
                    }else {
                        queryWeather(FIVEWEATHERURL, C, "cn", latitude, longitude);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every error here falls back to a coordinate query for the same endpoint, without
                // touching onErrorIndex first.
                BLog.e("-------------->ex=="+ex.getMessage());
                queryWeather(type, C, "cn", latitude, longitude);
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The Activity argument is not used; this only calls start(), so it does nothing after the
     * first start.
     */
    public static void OpenGPS(Activity mContext) {
        start();
    }

    /**
     * Shared by every request in this class: any success resets it to 0, and queryWeather's error
     * path counts retries with it, so concurrent requests draw on one budget.
     */
    private static int onErrorIndex;


    /**
     * 按经纬度请求天气信息
     */
    public static void queryWeather(final String url, final String type, String Lang, final double lat, final double lon) {
        // Coordinates go out with four decimals, e.g. 121.473701 becomes "121.4737" in
        // "...&Query[lon]=121.4737&Query[lat]=31.2304".
        DecimalFormat d = new DecimalFormat("0.0000");
        String urlIsAbroad = GlobalApplication.getInstance().getServerUrl()+"/";
        RequestParams params = new RequestParams(urlIsAbroad+url + ".php?Lang=" + Lang + "&Units=" + type + "&Query[lon]=" + d.format(lon) + "&Query[lat]=" + d.format(lat));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onErrorIndex = 0;
                // Unlike the city path, no "cod" check is made; any body with main and weather is
                // accepted.
                if (url.equals(NOWWEATHERURL)) {
                    WeatherResult nowJson = JSON.parseObject(result, WeatherResult.class);
                    if (nowJson != null) {
                        if (nowJson.main != null && nowJson.weather != null) {
                            resultJson.main = nowJson.main;
                            resultJson.weather = nowJson.weather;
                            int temp = resultJson.main.getTemp();
                            String icon = resultJson.weather.get(0).getIcon();
                            GlobalApplicationModel.sendTemp(temp, icon); //服务的Temp
                            GlobalApplicationModel.setNowWeather(result);//数据库中的
                            EventBus.getDefault().post(resultJson.main);//戳到界面
                            EventBus.getDefault().post(resultJson.weather.get(0));//戳到界面
                        }
                    }
                } else if (url.equals(FIVEWEATHERURL)) {
                    WeatherResult nowJson = JSON.parseObject(result, WeatherResult.class);
                    BLog.e("天气-------------->result" + result);
                    // The list is assigned before the null check, so a response without a list
                    // clears any earlier forecast held in resultJson.
                    resultJson.list = nowJson.list;
                    if (resultJson.list != null) {
                        resultJson.list = nowJson.list;
                        GlobalApplicationModel.setWeather(result);//数据库中的
                        GlobalApplicationModel.sendTempChange(resultJson);//服务的Temp
                        EventBus.getDefault().post(result);//戳到界面
                        EventBus.getDefault().post(resultJson);//戳到界面
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only HTTP errors and socket timeouts are retried; any other error is dropped
                // without retry or cache.
                if (ex instanceof HttpException | ex instanceof SocketTimeoutException) {
                    // Post-increment: values 0 to 3 retry, so four retries happen and the fifth
                    // counted error sends cached data. Later errors keep sending cache until a
                    // success resets the counter.
                    if (onErrorIndex++ <= 3) {
                        if (url.equals(NOWWEATHERURL)) {
                            // Retries reuse the lat and lon captured by this call, not the static
                            // fields.
                            queryWeather(NOWWEATHERURL, C, "cn", lat, lon);
                        } else if (url.equals(FIVEWEATHERURL)) {
                            queryWeather(FIVEWEATHERURL, C, "cn", lat, lon);
                        }
                    } else {
                        BLog.e("   --------->获取失败发送缓存数据");
                        GlobalApplicationModel.sendCacheToDevice();
                    }
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取GPS监听
     */
    public static ContentObserver getGpsMonitor() {
        // A new observer is returned on each call and only reacts once registered with a content
        // resolver. Each change calls start(), which has an effect only if location has not been
        // started yet; the GPS state is just logged.
        ContentObserver mGpsMonitor = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);

                //GPS状态变化时开始定位
                boolean enabled =
                        ((LocationManager) (GlobalApplication.getInstance().getSystemService(Context.LOCATION_SERVICE)))
                                .isProviderEnabled(LocationManager.GPS_PROVIDER);
                start();
                BLog.e("gps enabled? " + enabled);
                LogUtil.e("gps enabled? " + enabled);
            }
        };
        return mGpsMonitor;
    }


    private static boolean isShowOpenGPS =true;


}
