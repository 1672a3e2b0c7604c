/*
 * Maps one row of the WeatherCache table through xUtils database annotations, storing a weather
 * result as raw JSON text.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "WeatherCache")
public class WeatherCache {
    /**
     * Primary key marked autoGen, so the database assigns it on insert and callers need not set it
     * first.
     */
    @Column(name = "_id",autoGen = true,isId = true)
    private int _id;
    @Column(name = "resultJson")
    public String resultJson;

    public int get_id() {
        return _id;
    }

    public WeatherCache set_id(int _id) {
        this._id = _id;
        return this;
    }

    public String getResultJson() {
        return resultJson;
    }

    public WeatherCache setResultJson(String resultJson) {
        this.resultJson = resultJson;
        return this;
    }

}
