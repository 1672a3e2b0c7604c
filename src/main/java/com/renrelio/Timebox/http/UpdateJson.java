/*
 * Plain holder for the single versionCode field, filled when the version file is parsed.
 */
package com.renrelio.Timebox.http;

/**
 * The app version file: {"versionCode": N}. UpdateAPP offers the update when N is above the
 * installed versionCode.
 */
public class UpdateJson {

    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
