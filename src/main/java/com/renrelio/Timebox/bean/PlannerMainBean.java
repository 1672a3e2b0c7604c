/*
 * Maps to its table through the xUtils annotations; _id has no accessor and is filled on insert. A
 * plan's items are found by splitting index on commas and matching each value to a
 * PlannerItemBean.index. For example, "1,4" names items 1 and 4. The plan list shows showOpenImg
 * while isopen is set and showHideImg otherwise.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One plan in the plannerMain table. index is the comma-separated list of its items'
 * PlannerItemBean.index values; isopen marks the plan on the device. The three built-in plans are
 * isDefault with pid 0; the user's plans are numbered by pid from the plan count, which deleting
 * keeps contiguous. The generated _id is what update and delete use.
 */
@Table(name = "plannerMain")
public class PlannerMainBean {

    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    @Column(name = "pid")
    private int pid;

    @Column(name = "index")
    private String index;

    @Column(name = "title")
    private String title;

    @Column(name = "isDefault")
    private boolean isDefault;

    @Column(name = "isopen")
    private boolean isopen;

    @Column(name = "showOpenImg")
    private byte[] showOpenImg;

    @Column(name = "showHideImg")
    private byte[] showHideImg;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isIsopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public byte[] getShowOpenImg() {
        return showOpenImg;
    }

    public void setShowOpenImg(byte[] showOpenImg) {
        this.showOpenImg = showOpenImg;
    }

    public byte[] getShowHideImg() {
        return showHideImg;
    }

    public void setShowHideImg(byte[] showHideImg) {
        this.showHideImg = showHideImg;
    }
}
