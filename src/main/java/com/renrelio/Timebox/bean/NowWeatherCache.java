package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Stores the raw weather result as a JSON string. Parsing is left to the caller.
 */
@Table(name = "NowWeatherCache")
public class NowWeatherCache {
    @Column(autoGen = true, isId = true, name = "_id")
    private int _id;

    @Column(name = "resultJson")
    public String resultJson;


    public int get_id() {
        return _id;
    }

    public NowWeatherCache set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getResultJson() {
        return resultJson;
    }

    public NowWeatherCache setResultJson(String resultJson) {
        this.resultJson = resultJson;
        return this;
    }
}
