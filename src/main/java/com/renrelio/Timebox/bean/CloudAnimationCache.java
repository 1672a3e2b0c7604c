/*
 * Maps one cached animation to a row of table CloudAnimationCache_beini through xUtils column
 * annotations: a file id, a category, a name, twelve byte-array columns, and the int columns no,
 * interval and tpyte. Each setter returns this so a row can be filled in one chained expression.
 * sizeNo has no column annotation, so it is not written to the table, and compareTo orders objects
 * by it alone.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "CloudAnimationCache_beini")
public class CloudAnimationCache implements Comparable<CloudAnimationCache> {
    /**
     * Primary key generated by the database when the row is saved; a new object holds 0 until
     * then.
     */
    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    @Column(name = "fileID")
    private String fileID;

    @Column(name = "category")
    private int category;

    @Column(name = "name")
    private String name;

    /**
     * Twelve blob columns, ZDATA1 to ZDATA12, stored and returned as given; this class does not
     * interpret their bytes.
     */
    @Column(name = "ZDATA1")
    private byte[] ZDATA1;
    @Column(name = "ZDATA2")
    private byte[] ZDATA2;
    @Column(name = "ZDATA3")
    private byte[] ZDATA3;
    @Column(name = "ZDATA4")
    private byte[] ZDATA4;
    @Column(name = "ZDATA5")
    private byte[] ZDATA5;
    @Column(name = "ZDATA6")
    private byte[] ZDATA6;
    @Column(name = "ZDATA7")
    private byte[] ZDATA7;
    @Column(name = "ZDATA8")
    private byte[] ZDATA8;
    @Column(name = "ZDATA9")
    private byte[] ZDATA9;
    @Column(name = "ZDATA10")
    private byte[] ZDATA10;
    @Column(name = "ZDATA11")
    private byte[] ZDATA11;
    @Column(name = "ZDATA12")
    private byte[] ZDATA12;
    @Column(name = "no")
    private int no;
    @Column(name = "interval")
    private int interval;
    @Column(name = "tpyte")
    private int tpyte;
    /**
     * Not persisted, so it is 0 on every object loaded from the table until it is set again; set
     * it before sorting.
     */
    private  int sizeNo;

    public String getFileID() {
        return fileID;
    }

    public CloudAnimationCache setFileID(String fileID) {
        this.fileID = fileID;
        return this;
    }

    public int getCategory() {
        return category;
    }

    public CloudAnimationCache setCategory(int category) {
        this.category = category;
        return this;
    }

    public String getName() {
        return name;
    }

    public CloudAnimationCache setName(String name) {
        this.name = name;
        return this;
    }

    public byte[] getZDATA1() {
        return ZDATA1;
    }

    public CloudAnimationCache setZDATA1(byte[] ZDATA1) {
        this.ZDATA1 = ZDATA1;
        return this;
    }

    public byte[] getZDATA2() {
        return ZDATA2;
    }

    public CloudAnimationCache setZDATA2(byte[] ZDATA2) {
        this.ZDATA2 = ZDATA2;
        return this;
    }

    public byte[] getZDATA3() {
        return ZDATA3;
    }

    public CloudAnimationCache setZDATA3(byte[] ZDATA3) {
        this.ZDATA3 = ZDATA3;
        return this;
    }

    public byte[] getZDATA4() {
        return ZDATA4;
    }

    public CloudAnimationCache setZDATA4(byte[] ZDATA4) {
        this.ZDATA4 = ZDATA4;
        return this;
    }

    public byte[] getZDATA5() {
        return ZDATA5;
    }

    public CloudAnimationCache setZDATA5(byte[] ZDATA5) {
        this.ZDATA5 = ZDATA5;
        return this;
    }

    public byte[] getZDATA6() {
        return ZDATA6;
    }

    public CloudAnimationCache setZDATA6(byte[] ZDATA6) {
        this.ZDATA6 = ZDATA6;
        return this;
    }

    public byte[] getZDATA7() {
        return ZDATA7;
    }

    public CloudAnimationCache setZDATA7(byte[] ZDATA7) {
        this.ZDATA7 = ZDATA7;
        return this;
    }

    public byte[] getZDATA8() {
        return ZDATA8;
    }

    public CloudAnimationCache setZDATA8(byte[] ZDATA8) {
        this.ZDATA8 = ZDATA8;
        return this;
    }

    public byte[] getZDATA9() {
        return ZDATA9;
    }

    public CloudAnimationCache setZDATA9(byte[] ZDATA9) {
        this.ZDATA9 = ZDATA9;
        return this;
    }

    public byte[] getZDATA10() {
        return ZDATA10;
    }

    public CloudAnimationCache setZDATA10(byte[] ZDATA10) {
        this.ZDATA10 = ZDATA10;
        return this;
    }

    public byte[] getZDATA11() {
        return ZDATA11;
    }

    public CloudAnimationCache setZDATA11(byte[] ZDATA11) {
        this.ZDATA11 = ZDATA11;
        return this;
    }

    public byte[] getZDATA12() {
        return ZDATA12;
    }

    public CloudAnimationCache setZDATA12(byte[] ZDATA12) {
        this.ZDATA12 = ZDATA12;
        return this;
    }

    public int getNo() {
        return no;
    }

    public CloudAnimationCache setNo(int no) {
        this.no = no;
        return this;
    }

    public int getInterval() {
        return interval;
    }

    public CloudAnimationCache setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public int getTpyte() {
        return tpyte;
    }

    public CloudAnimationCache setTpyte(int tpyte) {
        this.tpyte = tpyte;
        return this;
    }

    public int get_id() {
        return _id;
    }

    public CloudAnimationCache set_id(int _id) {
        this._id = _id;
        return this;
    }

    public int getSizeNo() {
        return sizeNo;
    }

    public CloudAnimationCache setSizeNo(int sizeNo) {
        this.sizeNo = sizeNo;
        return this;
    }

    @Override
    public int compareTo(CloudAnimationCache another) {
        int i = getSizeNo() - another.getSizeNo();
        return i;
    }
}
