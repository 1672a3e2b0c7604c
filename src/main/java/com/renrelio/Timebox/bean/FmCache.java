/*
 * Maps FM state to a row of table FmCache_Beini through xUtils annotations, with the columns
 * currentState, mHz, curentValue, fave and vol. The fields are public, so callers can write them
 * directly or through the setters, which return this for chaining. Both ways write the same
 * fields, and the five-argument constructor fills all five of them at once.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FmCache_Beini")
public class FmCache {
    /**
     * Primary key generated by the database on save.
     */
    @Column(autoGen = true, isId = true, name = "_id")
    private int _id;

    @Column(name = "currentState")
    public boolean currentState;
    @Column(name = "mHz")
    public int mHz;
    @Column(name = "curentValue")
    public float curentValue;
    @Column(name = "fave")
    public boolean fave;
    @Column(name = "vol")
    public int vol;

    public boolean isCurrentState() {
        return currentState;
    }

    public FmCache setCurrentState(boolean currentState) {
        this.currentState = currentState;
        return this;
    }

    public int getmHz() {
        return mHz;
    }

    public FmCache setmHz(int mHz) {
        this.mHz = mHz;
        return this;
    }

    public float getCurentValue() {
        return curentValue;
    }

    public FmCache setCurentValue(float curentValue) {
        this.curentValue = curentValue;
        return this;
    }

    public boolean isFave() {
        return fave;
    }

    public FmCache setFave(boolean fave) {
        this.fave = fave;
        return this;
    }

    public int getVol() {
        return vol;
    }

    public FmCache setVol(int vol) {
        this.vol = vol;
        return this;
    }

    public FmCache() {

    }

    public int get_id() {
        return _id;
    }

    public FmCache set_id(int _id) {
        this._id = _id;
        return this;
    }

    /**
     * Arguments follow the column order: currentState, mHz, curentValue, fave, vol.
     */
    public FmCache(boolean currentState, int mHz, float curentValue, boolean fave, int vol) {
        this.currentState = currentState;
        this.mHz = mHz;
        this.curentValue = curentValue;
        this.fave = fave;
        this.vol = vol;
    }
}
