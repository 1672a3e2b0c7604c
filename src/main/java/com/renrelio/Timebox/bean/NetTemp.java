/*
 * Maps a cached record to a row of table NetTemp through xUtils annotations. The record stores a
 * point in time split into an int year and byte month, day, hour and minute, together with a byte
 * array num. Setters return this so a row can be filled by chaining them.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

//缓存数据
@Table(name = "NetTemp")
public class NetTemp {
    /**
     * Primary key generated by the database on save.
     */
    @Column(autoGen = true, isId = true, name = "_id")
    private int _id;

    @Column(name = "year")
    private int year;

    /**
     * Bytes hold -128 to 127, which covers month, day, hour and minute values.
     */
    @Column(name = "mon")
    private byte mon;

    @Column(name = "day")
    private byte day;

    @Column(name = "hour")
    private byte hour;

    @Column(name = "min")
    private byte min;

    /**
     * Blob column stored and returned as given; this class does not interpret its bytes.
     */
    @Column(name = "num")
    private byte[] num;

    public int getYear() {
        return year;
    }

    public NetTemp setYear(int year) {
        this.year = year;
        return this;
    }

    public byte getMon() {
        return mon;
    }

    public NetTemp setMon(byte mon) {
        this.mon = mon;
        return this;
    }

    public byte getDay() {
        return day;
    }

    public NetTemp setDay(byte day) {
        this.day = day;
        return this;
    }

    public byte getHour() {
        return hour;
    }

    public NetTemp setHour(byte hour) {
        this.hour = hour;
        return this;
    }

    public byte getMin() {
        return min;
    }

    public NetTemp setMin(byte min) {
        this.min = min;
        return this;
    }

    public byte[] getNum() {
        return num;
    }

    public NetTemp setNum(byte[] num) {
        this.num = num;
        return this;
    }

    public int get_id() {
        return _id;
    }

    public NetTemp set_id(int _id) {
        this._id = _id;
        return this;
    }
}
