/*
 * Turns weather icon codes and timestamps in whole seconds into things the UI shows: an integer
 * type, one of three drawable sets, and formatted date or hour strings. Each icon method checks
 * the same eighteen codes, nine ending in d and nine in n, and falls back to the result for "01d"
 * when nothing matches. Hour formatting follows the device's 12- or 24-hour setting through is24,
 * and in 12-hour mode it adds a suffix from isAm.
 */
package com.renrelio.Timebox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class WeatherUtils {


    /**
     * Maps the day codes to 1 through 9 and the night codes to 10 through 18 in the same order, so
     * "03n" gives 12; null or unmatched input keeps the starting 1, the same as "01d".
     */
    public static int returnType(String icon) {
        int type = 1;

        if ("01d".equals(icon))
            type = 1;
        else if ("02d".equals(icon))
            type = 2;
        else if ("03d".equals(icon))
            type = 3;
        else if ("04d".equals(icon))
            type = 4;
        else if ("09d".equals(icon))
            type = 5;
        else if ("10d".equals(icon))
            type = 6;
        else if ("11d".equals(icon))
            type = 7;
        else if ("13d".equals(icon))
            type = 8;
        else if ("50d".equals(icon))
            type = 9;
        else if ("01n".equals(icon))
            type = 10;
        else if ("02n".equals(icon))
            type = 11;
        else if ("03n".equals(icon))
            type = 12;
        else if ("04n".equals(icon))
            type = 13;
        else if ("09n".equals(icon))
            type = 14;
        else if ("10n".equals(icon))
            type = 15;
        else if ("11n".equals(icon))
            type = 16;
        else if ("13n".equals(icon))
            type = 17;
        else if ("50n".equals(icon))
            type = 18;

        return type;
    }


    /**
     * Parses timestampString as whole seconds and formats it in the device's default locale and
     * time zone; a null or empty format falls back to a full date-time pattern.
     */
    public static String TimeStamp2Date(String timestampString, String formats) {
        if (TextUtils.isEmpty(formats))
            formats = "yyyy-MM-dd HH:mm:ss";
        // Seconds times 1000 gives the milliseconds Date expects, so "90" becomes 90000; null or
        // non-numeric input throws NumberFormatException instead of returning.
        Long timestamp = Long.parseLong(timestampString) * 1000;
        String date = new SimpleDateFormat(formats, Locale.getDefault()).format(new Date(timestamp));
        // Logs the default locale's country on every call; the log has no effect on the returned
        // string.
        BLog.e("----------------->" + Locale.getDefault().getCountry());
        return date;
    }

    /**
     * Returns only the hour of a seconds timestamp: 00 to 23 when the device uses 24-hour time,
     * otherwise 01 to 12 plus "am" or "pm", so a local time of 13:xx gives "13" or "01pm".
     */
    public static String TimeStamp2Hour(long timestampString) {
        String date;
        if (is24()) {
            Long timestamp = timestampString * 1000;
            date = new SimpleDateFormat("HH", Locale.getDefault()).format(new Date(timestamp));
        } else {
            Long timestamp = timestampString * 1000;
            date = new SimpleDateFormat("hh", Locale.getDefault()).format(new Date(timestamp));
            // The suffix comes from a separate calendar check on the same Date, and both use the
            // default time zone, so the hour and the suffix agree.
            if (isAm(new Date(timestamp))) {
                date += "am";
            } else {
                date += "pm";
            }

        }
        return date;
    }

    /**
     * Calendar reports AM_PM as 0 for the morning half of the day, so midnight to 11:59 counts as
     * am and noon onward as pm.
     */
    private static boolean isAm(Date tag) {
        boolean isAm = true;
        GregorianCalendar ca = new GregorianCalendar();
        ca.setTime(tag);
        isAm = ca.get(GregorianCalendar.AM_PM) == 0 ? true : false;
        return isAm;
    }

    /**
     * Passes GlobalApplication.getInstance() as the context and reads the 12/24-hour preference
     * again on each call.
     */
    public static boolean is24() {
        return android.text.format.DateFormat.is24HourFormat(GlobalApplication.getInstance());
    }

    /**
     * Home-screen icon set, whose resource names keep the two-digit code, so "09n" loads w09n; a
     * non-null Context is required.
     */
    public static Drawable returnDrawableHome(String icon, Context context) {
        // The default image is loaded before matching, so a matched code causes two resource
        // loads, and unknown or null icons end up with w01d.
        Drawable drawable = context.getResources().getDrawable(R.drawable.w01d);
        if ("01d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w01d);
        else if ("02d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w02d);
        else if ("03d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w03d);
        else if ("04d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w04d);
        else if ("09d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w09d);
        else if ("10d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w10d);
        else if ("11d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w11d);
        else if ("13d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w13d);
        else if ("50d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w50d);
        else if ("01n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w01n);
        else if ("02n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w02n);
        else if ("03n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w03n);
        else if ("04n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w04n);
        else if ("09n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w09n);
        else if ("10n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w10n);
        else if ("11n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w11n);
        else if ("13n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w13n);
        else if ("50n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.w50n);

        return drawable;
    }

    /**
     * Large icon set, whose names drop a leading zero, so "02d" loads wb2d while "10d" loads
     * wb10d; a new code needs a resource named the same way.
     */
    public static Drawable returnDrawableWhetherBig(String icon, Context context) {
        // Unmatched or null icons keep wb1d, the same image as "01d".
        Drawable drawable = context.getResources().getDrawable(R.drawable.wb1d);
        if ("01d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb1d);
        else if ("02d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb2d);
        else if ("03d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb3d);
        else if ("04d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb4d);
        else if ("09d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb9d);
        else if ("10d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb10d);
        else if ("11d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb11d);
        else if ("13d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb13d);
        else if ("50d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb50d);
        else if ("01n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb1n);
        else if ("02n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb2n);
        else if ("03n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb3n);
        else if ("04n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb4n);
        else if ("09n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb9n);
        else if ("10n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb10n);
        else if ("11n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb11n);
        else if ("13n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb13n);
        else if ("50n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.wb50n);

        return drawable;
    }

    /**
     * Small icon set following the same naming as the large one but with a ws prefix, so "04n"
     * loads ws4n and anything unmatched keeps ws1d.
     */
    public static Drawable returnDrawableWhetherSmall(String icon, Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ws1d);
        if ("01d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws1d);
        else if ("02d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws2d);
        else if ("03d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws3d);
        else if ("04d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws4d);
        else if ("09d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws9d);
        else if ("10d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws10d);
        else if ("11d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws11d);
        else if ("13d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws13d);
        else if ("50d".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws50d);
        else if ("01n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws1n);
        else if ("02n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws2n);
        else if ("03n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws3n);
        else if ("04n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws4n);
        else if ("09n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws9n);
        else if ("10n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws10n);
        else if ("11n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws11n);
        else if ("13n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws13n);
        else if ("50n".equals(icon))
            drawable = context.getResources().getDrawable(R.drawable.ws50n);

        return drawable;
    }


}
