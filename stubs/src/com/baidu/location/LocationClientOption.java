/*
 * Replacement for the location SDK's request settings (com.baidu.location.LocationClientOption).
 * scanSpan is the period of repeated fixes in ms (0 or less: one fix); openGps lets the GPS
 * provider be used beside the network one. Coordinates are what Android gives, WGS-84.
 */
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private String coorType = "WGS-84";
    private int scanSpan;
    private boolean ignoreKillProcess;
    private boolean isNeedAddress;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public enum LocationMode {
        /** GPS (when opened) and network providers together. */
        Hight_Accuracy
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setCoorType(String coorType) {
        // Only stored: coordinates stay WGS-84, unlike the SDK, which converts them to gcj02 or
        // bd09ll.
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    /** Fixes then carry their city, as Android's Geocoder names it. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
