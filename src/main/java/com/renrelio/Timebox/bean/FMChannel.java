/*
 * Maps one FM channel to a row of table FMChannel_Beini through xUtils annotations, storing a
 * float number and a favourite flag. The fields are public and also have setters that return this
 * for chaining.
 */
package com.renrelio.Timebox.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FMChannel_Beini")
public class FMChannel {

    /**
     * Primary key generated by the database on save; it is 0 until then.
     */
    @Column(autoGen = true, isId = true, name = "_id")
    private int _id;

    @Column(name = "number")
    public float number;
    @Column(name = "fav")
    public boolean fav;

    public FMChannel() {

    }

    public FMChannel(float number, boolean isFav) {
        this.number = number;
        this.fav = isFav;
    }

    public int get_id() {
        return _id;
    }

    public FMChannel set_id(int _id) {
        this._id = _id;
        return this;
    }

    public float getNumber() {
        return number;
    }

    public FMChannel setNumber(float number) {
        this.number = number;
        return this;
    }

    public boolean isFav() {
        return fav;
    }

    public FMChannel setFav(boolean fav) {
        this.fav = fav;
        return this;
    }
}
