/*
 * Holds crash-report details (device, app version, model, phone type, date, message buffer, email
 * and an area flag) as a serializable value object. Most setters return the instance so calls can
 * be chained, but the email and area flag setters return nothing.
 */
package com.renrelio.Timebox.bean;

import android.os.Parcel;

import java.io.Serializable;

public class RongCrashbean implements Serializable {
    private String deviceID;
    private String versionName;
    private String model;
    private String phontType;
    private String date;
    /**
     * The getter returns this same buffer instance, so appending to what getSb returns changes
     * this bean's contents.
     */
    private StringBuffer sb;
    private String email;
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public RongCrashbean setDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public RongCrashbean setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getModel() {
        return model;
    }

    public RongCrashbean setModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * Rebuilds only the phone type and then the date from a Parcel, reading two strings in that
     * order. Every other field stays at its default, null or 0.
     */
    protected RongCrashbean(Parcel in) {
        phontType = in.readString();
        date = in.readString();
    }

    public RongCrashbean() {

    }

    public String getPhontType() {
        return phontType;
    }

    public RongCrashbean setPhontType(String phontType) {
        this.phontType = phontType;
        return this;
    }

    public String getDate() {
        return date;
    }

    public RongCrashbean setDate(String date) {
        this.date = date;
        return this;
    }

    public StringBuffer getSb() {
        return sb;
    }

    public RongCrashbean setSb(StringBuffer sb) {
        this.sb = sb;
        return this;
    }

    /**
     * Plain int with no range check in its setter, starting at 0 until set.
     */
    private int areaFlag;

    public int getAreaFlag() {
        return areaFlag;
    }

    public void setAreaFlag(int areaFlag) {
        this.areaFlag = areaFlag;
    }

}
