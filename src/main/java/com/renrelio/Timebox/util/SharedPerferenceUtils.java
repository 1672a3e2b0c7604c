/*
 * Stores app settings and small pieces of state in the private SharedPreferences file "TimeBox",
 * with one save/get pair per value. Each getter supplies a default when its key was never written,
 * so callers get false, true, "", "-1", 0 or null instead of an error. Setters that use commit
 * write to disk before returning; those using apply return at once and write in the background.
 * Either way, a getter called afterwards in the same process sees the new value. Lists and arrays
 * are split across several keys or encoded as one string, and two helpers turn a Parcelable into
 * raw bytes and back.
 */
package com.renrelio.Timebox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPerference 的 工具类
 */
public class SharedPerferenceUtils {

    /**
     * Log tag used by saveLastDeviceAddress.
     */
    public static final String TAG = "octopus.SharedPerferenceUtils";

    /**
     * Opens a preferences file by the given name in private mode, unlike every other method here,
     * which always uses "TimeBox".
     */
    public static SharedPreferences init(String string) {
        return GlobalApplication.getInstance().getSharedPreferences(string, Context.MODE_PRIVATE);
    }

    /**
     * Each position gets its own key, e.g. position 3 is stored under
     * "com.renrelio.timebox.SP_MEMORIAL_NAME3"; getMemorialImgSave reads that same key and returns
     * null if it was never saved.
     */
    public static void setMemorialImgSave(int position,String img_Name) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("com.renrelio.timebox.SP_MEMORIAL_NAME"+position, img_Name);
        // commit writes synchronously on the calling thread; its boolean success result is
        // ignored.
        editor.commit();// 提交保存修改的数据
    }

    public static String getMemorialImgSave(int position) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        return settings.getString("com.renrelio.timebox.SP_MEMORIAL_NAME"+position, null);
    }

    /**
     * 记录温度记录模式
     * @param isC = true, 摄氏度; isC = false, 华氏度
     */
    public static void saveTempMode(boolean isC) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("com.renrelio.aurabox.TEMPMODE", isC);
        editor.commit();// 提交保存修改的数据
    }

    public static boolean getTempMode() {
        // Defaults to true, which is Celsius per saveTempMode, when nothing was saved.
        return GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getBoolean("com.renrelio.aurabox.TEMPMODE", true);
    }

    /**
     * 记录时钟模式
     * @param is24Hour true代表24小时制，false代表12小时制
     */
    public static void saveClockMode(boolean is24Hour) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("com.renrelio.aurabox.CLOCKMODE", is24Hour);
        editor.commit();// 提交保存修改的数据
    }

    public static boolean getClockMode() {
        // Defaults to true, which is 24-hour, when nothing was saved.
        return GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getBoolean("com.renrelio.aurabox.CLOCKMODE", true);
    }


    /**
     * 记录摇一摇模式
     *
     * @param isShake
     */
    public static void saveShakeMode(boolean isShake) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("com.renrelio.aurabox.SHAKEMODE", isShake);
        editor.commit();// 提交保存修改的数据
    }

    public static boolean getShakeMode() {
        // Defaults to false when the shake mode was never saved.
        return GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getBoolean("com.renrelio.aurabox.SHAKEMODE", false);
    }

    /**
     * 安装版本
     */
    public static void saveAppVersion(String appVersion) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("com.renrelio.aurabox.SP_IS_PREPARE_DATABASE_KEY", appVersion);
        editor.commit();// 提交保存修改的数据
    }

    public static String getAppVersion() {
        // Returns "-1" when no version has been saved yet.
        String result = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getString("com.renrelio.aurabox.SP_IS_PREPARE_DATABASE_KEY", "-1");
        return result;
    }

    /**
     * 是否更新中
     *
     * @param IsUpdateDeviceSoftware
     */
    public static void saveIsUpdateDeviceSoftware(boolean IsUpdateDeviceSoftware) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("com.renrelio.aurabox.SP_IS_UPDATE_DEVICE_KEY", IsUpdateDeviceSoftware);
        editor.commit();// 提交保存修改的数据
    }

    public static boolean getIsUpdateDeviceSoftware() {
        // Defaults to false when the flag was never saved.
        return GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getBoolean("com.renrelio.aurabox.SP_IS_UPDATE_DEVICE_KEY", false);
    }

    /**
     * 保存最后连接的设备的地址
     *
     * @param address
     */
    public static void saveLastDeviceAddress(String address) {
        // A null address is ignored, so the previously saved address is kept.
        if (address != null) {
            SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
            SharedPreferences.Editor editor = settings.edit();
            DLog.i(TAG, "saveCurDeviceAddress " + address);
            editor.putString("com.renrelio.aurabox.SP_CUR_ADDRESS_KEY", address);
            editor.commit();// 提交保存修改的数据
        }
    }

    public static void clearCurDeviceAddress() {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();

        // Clearing writes this placeholder instead of removing the key; getLastDeviceAddress
        // treats both the placeholder and a missing key as null.
        String address = "0:0:0:0:0:0";
        editor.putString("com.renrelio.aurabox.SP_CUR_ADDRESS_KEY", address);
        editor.commit();// 提交保存修改的数据
    }

    public static String getLastDeviceAddress() {
        String result = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getString("com.renrelio.aurabox.SP_CUR_ADDRESS_KEY", null);
        // This branch only keeps null; the method returns null both when nothing was saved and
        // after clearCurDeviceAddress.
        if (result == null) {
            result = null;
        } else if (result.equals("0:0:0:0:0:0")) {
            result = null;
        }
        return result;
    }

    /**
     * 保存最后连接的设备的类型
     *
     * @param model
     */
    public static void setLastDeviceType(GlobalApplication.DeviceModelEnum model) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Stores the int from DeviceModelEnum.getValue; getLastDeviceType returns that raw int, or
        // 0 when nothing was saved, and leaves mapping it back to the caller.
        editor.putInt("com.renrelio.aurabox.SP_LAST_DEVICE_TYPE", GlobalApplication.DeviceModelEnum.getValue(model));
        // apply updates the in-memory value at once and writes to disk in the background.
        editor.apply();
    }

    public static int getLastDeviceType() {
        int result = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getInt("com.renrelio.aurabox.SP_LAST_DEVICE_TYPE", 0);
        return result;
    }

    public static void saveAutoLogin(boolean isAutoLogin) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("com.renrelio.timebox.SP_AUTO_LOGIN", isAutoLogin);
        editor.commit();// 提交保存修改的数据
    }

    public static boolean getAutoLogin() {
        // Defaults to false when auto login was never saved.
        return GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getBoolean("com.renrelio.timebox.SP_AUTO_LOGIN", false);
    }


    public static void saveLastEmail(String email) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("com.renrelio.timebox.SP_EMAIL", email);
        editor.commit();// 提交保存修改的数据
    }

    public static String getLastEmail() {
        // Returns "" when no email was saved.
        return GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getString("com.renrelio.timebox.SP_EMAIL", "");
    }

    /**
     * Stored as a size key plus one key per index; for example, ["a","b"] writes SIZE=2,
     * ARRAY0="a" and ARRAY1="b". Saving a shorter list later leaves the old higher-index keys in
     * place, but getEmailList reads only up to the new size.
     */
    public static void saveEmailList(ArrayList<String> emailList) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        int size = emailList.size();
        editor.putInt("com.renrelio.timebox.SP_EMAIL_ARRAY_SIZE", size);
        for (int i = 0; i < emailList.size(); i++) {
            editor.putString("com.renrelio.timebox.SP_EMAIL_ARRAY" + i, emailList.get(i));
        }
        editor.apply();// 提交保存修改的数据
    }

    public static ArrayList<String> getEmailList() {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        // Size 0 when nothing was saved, giving an empty list rather than null.
        int size = settings.getInt("com.renrelio.timebox.SP_EMAIL_ARRAY_SIZE", 0);
        ArrayList<String> emailList = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            String result = settings.getString("com.renrelio.timebox.SP_EMAIL_ARRAY" + i, null);
            // Stops at the first missing entry, so a gap in the indexes cuts the list short there.
            if (result == null) {
                break;
            }
            emailList.add(result);
        }
        return emailList;
    }

    public static void savePassword(String password) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("com.renrelio.timebox.SP_PASSWORD", password);
        editor.commit();// 提交保存修改的数据
    }

    public static String getPassword() {
        // Returns "" when no password was saved.
        return GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0).getString("com.renrelio.timebox.SP_PASSWORD", "");
    }

    /**
     * Removes any key from the "TimeBox" file, so the caller must pass the full key string used by
     * the matching setter.
     */
    public static void removeKey(String key) {
        SharedPreferences settings = GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();// 提交保存修改的数据
    }

    /**
     * Writes the Parcelable into a fresh Parcel, takes its raw bytes with marshall, and recycles
     * the Parcel before returning the bytes.
     */
    public static byte[] marshall(Parcelable paracel)
    {
        Parcel obtain = Parcel.obtain();
        obtain.setDataPosition(0);
        paracel.writeToParcel(obtain, 0);
        byte[] bytes = obtain.marshall();
        // Logging a byte array this way prints its reference, not its contents.
        Log.d("ParcelableTest", "bytes = " + bytes + "parcel" + obtain.toString());
        obtain.recycle();

        return bytes;
    }

    /**
     * Rebuilds a Parcel from marshall's bytes; the caller reads fields in the same order
     * writeToParcel wrote them. The returned Parcel is not recycled here.
     */
    public static Parcel unmarshall(byte[] bytes)
    {
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(bytes, 0, bytes.length);
        // Resets the read position to the start; without this, reads would begin where unmarshall
        // left the position instead of at the first field.
        obtain.setDataPosition(0);
        return obtain;
    }

    public static void setWatchCache(boolean isStart) {
          SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
          SharedPreferences.Editor edit=infoCache.edit();
          // Key comes from Constant.WATCH_TAG; getWatchCache defaults to false.
          edit.putBoolean(Constant.WATCH_TAG, isStart);
          edit.commit();
    }

    public static boolean getWatchCache() {
        SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        return infoCache.getBoolean(Constant.WATCH_TAG, false);
    }


    /**
     * 退出app是否提示设备更新
     * @param isUpdateNotify
     */
    public static void setUpdateAppFlag(boolean isUpdateNotify) {
        SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor edit=infoCache.edit();
        edit.putBoolean(Constant.UPDATE_APP_FLAG, isUpdateNotify);
        edit.apply();
    }

    public static boolean getUpdateAppFlag() {
        SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        // Defaults to true when the flag was never saved.
        boolean isStart = infoCache.getBoolean(Constant.UPDATE_APP_FLAG, true);
        return isStart;
    }

    /**
     * 记录碎片轨迹
     * @param timeArray 每次调用日历的时间轨迹数据
     */
    public static void setFragmentTrack(int[] timeArray){
        SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor edit=infoCache.edit();
        // The int array is encoded into one string by StringUtils.intArray2String;
        // getFragmentTrack decodes it with str2IntArray.
        String str = StringUtils.intArray2String(timeArray);
        edit.putString(Constant.FRAGMENT_TRACK, str);
        edit.apply();
    }
    public static int[] getFragmentTrack() {
        SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        String str = infoCache.getString(Constant.FRAGMENT_TRACK, null);
        // Stays null when no track was ever saved.
        int[] timeArray = null;
        if(str != null)
            timeArray = StringUtils.str2IntArray(str);
        return timeArray;
    }


    public static void setBleDeviceList(List<String> list){
        SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        SharedPreferences.Editor edit=infoCache.edit();
        // The list is encoded into one string by StringUtils.listStringArray2Str and decoded by
        // str2listStringArray in getBleDeviceList.
        String str = StringUtils.listStringArray2Str(list);
        edit.putString("com.renrelio.aurabox.SP_BLE_LIST_ADDRESS_KEY", str);
        edit.apply();
    }

    public static List<String> getBleDeviceList(){
        SharedPreferences infoCache=GlobalApplication.getInstance().getSharedPreferences("TimeBox", 0);
        String str = infoCache.getString("com.renrelio.aurabox.SP_BLE_LIST_ADDRESS_KEY", null);
        // Returns null, not an empty list, when no device list was saved.
        List<String> list = null;
        if(str != null)
            list = StringUtils.str2listStringArray(str);
        return list;
    }
}
