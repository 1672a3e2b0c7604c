/*
 * Runs weather work for the time box on RxJava's io scheduler and pushes the results to the device
 * over Bluetooth. pollingSendTemp repeats a city lookup every hour. sendTempChange packs a
 * forecast list into a NetTemp for SendBlutoothModel, and sendTemp writes the current temperature
 * and weather type straight to SPPService. setWeather and setNowWeather keep the raw JSON as a
 * single row with _id 1 in "dibot_db", which getWeather and getNowWeather read back synchronously.
 * sendCacheToDevice parses those cached strings and replays them through the two send methods.
 */
package com.renrelio.Timebox.model;

import com.alibaba.fastjson.JSON;
import com.renrelio.Timebox.bean.NetTemp;
import com.renrelio.Timebox.bean.NowWeatherCache;
import com.renrelio.Timebox.bean.WeatherCache;
import com.renrelio.Timebox.bluetooth.CmdManager;
import com.renrelio.Timebox.bluetooth.SPPService;
import com.renrelio.Timebox.ui.fragment.home.model.SendBlutoothModel;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherFiveDay;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherItem;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherMain;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherManger;
import com.renrelio.Timebox.ui.fragment.weather.model.WeatherResult;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.CreateDBUtils;
import com.renrelio.Timebox.util.WeatherUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//处理后台线程,天气 网络模式定时任务

public class GlobalApplicationModel {


    //创建轮训 定时发送给时光盒
    public static void pollingSendTemp(){
        // The first tick comes one hour after subscribing, not at once. The returned Subscription
        // is not kept, so the timer cannot be cancelled here, and each further call starts another
        // independent timer.
        Observable.interval(1, TimeUnit.HOURS).observeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                WeatherManger.queryCityByLL(WeatherManger.urlGoogle, WeatherManger.isAbroad);
            }
        });
    }

    //天气变化发送给时光盒
    public static void sendTempChange(WeatherResult result) {
        // subscribeOn moves the whole map, including the date parsing and byte packing, off the
        // caller's thread. subscribe() is what triggers the work, and the returned Boolean is
        // ignored.
        Observable.just(result).subscribeOn(Schedulers.io()).map(new Func1<WeatherResult, Object>() {
            @Override
            public Object call(WeatherResult result) {
                if (result != null) {
                    List<WeatherFiveDay> list = result.list;
                    NetTemp netTemp = new NetTemp();
                    Calendar mcalendar = Calendar.getInstance();
                    if (list != null && list.size() > 0) {
                        // The first entry's dt timestamp is formatted to a string and parsed back
                        // with the same pattern, so the calendar holds minute precision and
                        // seconds are dropped. If parsing fails, the stack trace is printed and
                        // netTemp is still sent without date fields.
                        String strcurtime = WeatherUtils.TimeStamp2Date(list.get(0).dt + "", "yy-MM-dd HH:mm");
                        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm");
                        try {
                            Date mDate = sdf.parse(strcurtime);
                            mcalendar.setTime(mDate);

                            int year = mcalendar.get(Calendar.YEAR);
                            // Calendar.MONTH counts from 0, so January becomes 1 before it is
                            // stored.
                            int month = mcalendar.get(Calendar.MONTH) + 1;
                            int dat_of_month = mcalendar.get(Calendar.DAY_OF_MONTH);
                            int hours = mcalendar.get(Calendar.HOUR_OF_DAY);
                            int minute = mcalendar.get(Calendar.MINUTE);

                            // Only the year keeps int width. Month, day, hour and minute all fit
                            // in a byte (1–12, 1–31, 0–23, 0–59).
                            netTemp.setYear(year);
                            netTemp.setMon((byte) month);
                            netTemp.setDay((byte) dat_of_month);
                            netTemp.setHour((byte) hours);
                            netTemp.setMin((byte) minute);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    int pos = 0;
                    List<WeatherFiveDay> weatherList = result.list;
                    // A null list returns early and nothing is handed on. An empty list passes and
                    // sends a NetTemp with a zero-length array.
                    if(weatherList == null){
                        return false;
                    }
                    // Two bytes are reserved per forecast entry: one temperature and one weather
                    // type. Only the first WeatherItem of each entry is used; an entry without one
                    // would shift the later pairs by a byte.
                    byte[] data = new byte[weatherList.size() * 2];
                    for (WeatherFiveDay list3Hours : weatherList) {
                        WeatherMain main = list3Hours.main;
                        // Casting to byte keeps the value for temperatures in -128..127, so 25
                        // stays 25 and -5 stays -5.
                        data[pos++] = (byte) main.getTemp();
                        List<WeatherItem> weather = list3Hours.weather;
                        for (WeatherItem weatherItem : weather) {
                            data[pos++] = (byte) WeatherUtils.returnType(weatherItem.getIcon());
                            break;
                        }
                    }
                    netTemp.setNum(data);

                    // The packed forecast is stored through SendBlutoothModel rather than written
                    // to the socket here.
                    SendBlutoothModel.setNetTemp(netTemp);
                }

                return true;
            }
        }).subscribe();




    }

    //当前天气变化通知给时光盒
    public static void sendTemp(final int temp, final String icon) {
        Observable.just(true).subscribeOn(Schedulers.io()).map(new Func1<Boolean, Object>() {
            @Override
            public Object call(Boolean result) {
                // CmdManager builds the frame from the two byte-cast values, and it is written on
                // the io thread. The Boolean seed only serves to start the chain.
                byte[] temp_data = CmdManager.sendCurNetTemp((byte) temp, (byte) WeatherUtils.returnType(icon));
                SPPService.getInstance().write(temp_data);
                return null;
            }
        }).subscribe();
    }



    //天气数据缓存到数据库
    public static void setWeather(String json) {
        Observable.just(json).subscribeOn(Schedulers.io()).map(new Func1<String, Object>() {
            @Override
            public Object call(String js) {
                WeatherCache weatherResult = new WeatherCache();
                // A fixed id of 1 keeps at most one forecast row. The lookup below updates that
                // row if present, otherwise inserts it, so only the latest JSON survives.
                weatherResult.set_id(1);
                weatherResult.setResultJson(js);
                // These are the same database name, number and key used by getWeather, so a read
                // sees the row written here.
                List<Object> mList = CreateDBUtils.selector("dibot_db", 2, WeatherCache.class, "_id", 1);
                if (mList != null && mList.size() > 0) {
                    CreateDBUtils.update("dibot_db", 2, weatherResult);
                } else {
                    CreateDBUtils.save("dibot_db", 2, weatherResult);
                }
                return null;
            }
        }).subscribe();

    }

    /**
     * Runs on the calling thread and returns null when no row has been cached yet.
     */
    public static String getWeather() {
        List<Object> mList = CreateDBUtils.selector("dibot_db", 2, WeatherCache.class, "_id", 1);
        String result = null;
        if (mList != null && mList.size() > 0) {
            WeatherCache weatherResult = (WeatherCache) mList.get(0);
            result = weatherResult.getResultJson();
        }
        return result;

    }


    //天气数据缓存到数据库
    public static void setNowWeather(String json) {
        // Follows the same single-row pattern as setWeather but uses NowWeatherCache, so current
        // conditions and the forecast do not overwrite each other.
        Observable.just(json).subscribeOn(Schedulers.io()).map(new Func1<String, Object>() {
            @Override
            public Object call(String js) {
                NowWeatherCache weatherResult = new NowWeatherCache();
                weatherResult.set_id(1);
                weatherResult.setResultJson(js);
                List<Object> mList = CreateDBUtils.selector("dibot_db", 2, NowWeatherCache.class, "_id", 1);
                if (mList != null && mList.size() > 0) {
                    CreateDBUtils.update("dibot_db", 2, weatherResult);
                } else {
                    CreateDBUtils.save("dibot_db", 2, weatherResult);
                }
                return null;
            }
        }).subscribe();

    }

    /**
     * Runs on the calling thread. It returns null when setNowWeather has not stored anything yet.
     */
    public static String getNowWeather() {
        List<Object> mList = CreateDBUtils.selector("dibot_db", 2, NowWeatherCache.class, "_id", 1);
        String result = null;
        if (mList != null && mList.size() > 0) {
            NowWeatherCache weatherResult = (NowWeatherCache) mList.get(0);
            result = weatherResult.getResultJson();
        }
        return result;

    }


    /**
     * As the log text below says, this replays cached data when location lookup fails. The
     * forecast part and the current reading are sent independently, and either is skipped when its
     * cache or fields are missing.
     */
    public static void sendCacheToDevice(){
        WeatherResult resultSend = new WeatherResult();
        // The parsed list is copied onto resultSend. sendTempChange reads only result.list, so
        // assigning main and weather later does not change what it sends.
        WeatherResult transform = JSON.parseObject(getWeather(), WeatherResult.class);
        WeatherResult current = JSON.parseObject(getNowWeather(), WeatherResult.class);

        BLog.e(  "        定位失败发送缓存数据= "+(transform!=null) + "   "+(!"".equals(transform)));

        if(transform!=null){
            if(transform.list!=null){
                resultSend.list = transform.list;
                GlobalApplicationModel.sendTempChange(resultSend);
            }
        }
        if(current!=null){
            if(current.main!=null){
                if(current.weather!=null){
                    resultSend.main = current.main;
                    resultSend.weather = current.weather;

                    int temp = resultSend.main.getTemp();
                    // Only the first weather item's icon is used, and the weather list must hold
                    // at least one element here.
                    String icon = resultSend.weather.get(0).getIcon();
                    GlobalApplicationModel.sendTemp(temp,icon);
                }
            }
        }

    }


}
