/*
 * Holds the data of one crash report: device id, phone type, date, a StringBuffer body, version
 * name, model, email and an area flag. It implements Serializable, so the whole object, including
 * the StringBuffer, can be serialized. Most setters return this for chaining, but setEmail and
 * setAreaFlag return void and cannot be chained.
 */
package com.renrelio.Timebox.bean;

import android.os.Parcel;

import java.io.Serializable;

public class Crashbean implements Serializable {


    private String deviceID;

    private String phontType;

    private String date;

    /**
     * Kept by reference, so text appended to the caller's buffer afterwards also appears in this
     * object.
     */
    private StringBuffer sb;

    private String versionName;

    private String model;

    private int areaFlag;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private String email;

    public String getDeviceID() {
        return deviceID;
    }

    public Crashbean setDeviceID(String deviceID) {
        this.deviceID = deviceID;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public Crashbean setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getModel() {
        return model;
    }

    public Crashbean setModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * Reads only two strings, phone type first and then date, so the writing side must write them
     * in that order; every other field keeps its default value.
     */
    protected Crashbean(Parcel in) {
        phontType = in.readString();
        date = in.readString();
    }

    public Crashbean() {

    }


    public String getPhontType() {
        return phontType;
    }

    public Crashbean setPhontType(String phontType) {
        this.phontType = phontType;
        return this;
    }

    public String getDate() {
        return date;
    }

    public Crashbean setDate(String date) {
        this.date = date;
        return this;
    }

    public StringBuffer getSb() {
        return sb;
    }

    public Crashbean setSb(StringBuffer sb) {
        this.sb = sb;
        return this;
    }

    public int getAreaFlag() {
        return areaFlag;
    }

    public void setAreaFlag(int areaFlag) {
        this.areaFlag = areaFlag;
    }

}
