/*
 * Maps to its table through the xUtils annotations. Only did, title and dimension have accessors;
 * _id is filled by the database on insert and is used to match the row on update and delete.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One diary entry in the diary table. did is the entry's number, 1..n in list order (the diary
 * Model keeps it without gaps), and is separate from the generated _id that update and delete use.
 */
@Table(name = "diary")
public class DiaryBean {

    @Column(name = "_id", isId = true, autoGen = true)
    private int _id;

    /**
     * Because the list is ordered by did and kept gapless, an entry with did 3 is shown at
     * position 2.
     */
    @Column(name = "did")
    private int did;

    @Column(name = "title")
    private String title;

    /**
     * The entry's text.
     */
    @Column(name = "dimension")
    private String dimension;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }
}
