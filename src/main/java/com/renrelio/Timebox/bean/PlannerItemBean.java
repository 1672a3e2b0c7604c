/*
 * Maps to its table through the xUtils annotations; only _id has no accessor and is filled on
 * insert. clone gives a working copy of the item that still points at the same row. Repeat is a
 * 7-bit day mask, so 127 (binary 1111111) sets all seven days and 0 sets none.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One planner item: its times ("HH:MM"), title, 11x11 picture (363 bytes), repeat days (7 bits,
 * 127 every day) and display mode. type marks the edit state (0 stored, 1 in the plan being
 * edited, 2 new); index is the item's number that a plan's PlannerMainBean.index lists. The
 * generated _id is what update and delete use.
 */
@Table(name = "plannerItem")
public class PlannerItemBean implements Cloneable {

    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    @Column(name = "index")
    private int index;

    @Column(name = "type")
    private int type;

    @Column(name = "startTime")
    private String startTime;

    @Column(name = "endTime")
    private String endTime;

    @Column(name = "title")
    private String title;

    @Column(name = "repeat")
    private int repeat;

    @Column(name = "show")
    private int show;

    @Column(name = "musicSwitch")
    private boolean musicSwitch;

    @Column(name = "isDefault")
    private boolean isDefault;

    /**
     * 363 bytes is 11 * 11 cells times 3 bytes each.
     */
    @Column(name = "picture")
    private byte[] picture;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public boolean isMusicSwitch() {
        return musicSwitch;
    }

    public void setMusicSwitch(boolean musicSwitch) {
        this.musicSwitch = musicSwitch;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }

    /**
     * A copy with the same _id, so that it can be written back over the row later.
     */
    @Override
    public PlannerItemBean clone() {
        try {
            // super.clone copies fields one to one, so the copy shares the picture array with the
            // original until setPicture replaces it; changing the array's bytes changes both.
            return (PlannerItemBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is never reached.
            throw new AssertionError(e);
        }
    }
}
