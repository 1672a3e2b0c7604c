/*
 * Replacement for the location SDK's result (com.baidu.location.BDLocation): a fix made from an
 * android.location.Location, or a failure with only a type. Of the address only the city is
 * known (from Android's Geocoder, when asked for); the other address fields stay null.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    /**
     * These codes differ from the SDK's. The SDK reports 61 for GPS, 161 for network, 66 for
     * offline, 167 for server error, 63 for network trouble and 62 for a criteria failure, so
     * compare only with the named constants.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeServerError = 4;
    public static final int TypeNetWorkException = 5;
    public static final int TypeCriteriaException = 6;

    /** Rough bounds of China, where getLocationWhere() answers 1 (domestic). */
    private static final double CN_SOUTH = 18.0, CN_NORTH = 53.6, CN_WEST = 73.5, CN_EAST = 135.1;

    private final int locType;
    private final Location fix;
    private final long time;
    private final String city;

    private BDLocation(int locType, Location fix, String city) {
        this.locType = locType;
        this.fix = fix;
        this.city = city;
        this.time = fix != null && fix.getTime() > 0 ? fix.getTime() : System.currentTimeMillis();
    }

    /** fresh: the fix came in since start(); an older, last known one counts as offline. */
    static BDLocation of(Location fix, boolean fresh, String city) {
        int type = !fresh ? TypeOffLineLocation
                : LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        return new BDLocation(type, fix, city);
    }

    static BDLocation failure(int locType) {
        return new BDLocation(locType, null, null);
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public double getLatitude() {
        return fix == null ? 0 : fix.getLatitude();
    }

    public double getLongitude() {
        return fix == null ? 0 : fix.getLongitude();
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return fix == null ? 0 : fix.getAccuracy();
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return fix == null ? 0 : fix.getSpeed() * 3.6f;
    }

    public double getAltitude() {
        return fix == null ? 0 : fix.getAltitude();
    }

    public float getDirection() {
        return fix == null ? 0 : fix.getBearing();
    }

    public int getSatelliteNumber() {
        return fix == null || fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites");
    }

    /** The Android provider a network fix came from. */
    public String getNetworkLocationType() {
        // Here this is the Android provider name, such as network; the SDK answers wf or cl.
        return locType == TypeNetWorkLocation ? fix.getProvider() : null;
    }

    /** 0 no fix, 1 inside China, 2 abroad. */
    public int getLocationWhere() {
        if (fix == null) {
            return 0;
        }
        double lat = fix.getLatitude(), lon = fix.getLongitude();
        return lat >= CN_SOUTH && lat <= CN_NORTH && lon >= CN_WEST && lon <= CN_EAST ? 1 : 2;
    }

    public String getAddrStr() {
        // Always null here, even when an address was asked for, whereas the SDK fills it in then.
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return null;
    }

    /** Mobile operator; 0 is unknown. */
    public int getOperators() {
        return 0;
    }
}
