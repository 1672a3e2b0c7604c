/*
 * Maps to its table through the xUtils annotations; _id is generated on insert and has no getter
 * or setter, so callers only see the slot index and the name.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Names the picture chosen for an alarm slot: index is the slot (0..2), name the design or
 * animation sent for it. SelectAlarmFragment looks the name up by index.
 */
@Table(name = "alarmSaveImg")
public class AlarmSaveImgBean {

    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    @Column(name = "index")
    private int index;

    @Column(name = "name")
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
