/*
 * Holds the scanned FM channel list, its count and a search flag, with setters that return this so
 * calls can be chained. The favourites are worked out from list on each call, not read from a
 * stored field.
 */
package com.renrelio.Timebox.event.fm;

import com.renrelio.Timebox.bean.FMChannel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;

public class FmList {

    public int count;
    public boolean is_search = false;
    public ArrayList<FMChannel> list;

    @Column(name="favList")
    private List<FMChannel> favList;

    public int getCount() {
        return count;
    }

    public FmList setCount(int count) {
        this.count = count;
        return this;
    }

    public ArrayList<FMChannel> getList() {
        return list;
    }

    public FmList setList(ArrayList<FMChannel> list) {
        this.list = list;
        return this;
    }

    public boolean is_search() {
        return is_search;
    }

    public FmList setIs_search(boolean is_search) {
        this.is_search = is_search;
        return this;
    }

    public FmList setFavList(List<FMChannel> favList) {
        this.favList = favList;
        return this;
    }

    /**
     * Builds a new list of the channels whose fav is true, in list order, so the favList field set
     * by setFavList is never read here; returns an empty list when list is null.
     */
    public List<FMChannel> getFavList() {
        List<FMChannel> favList = new ArrayList<>();
        if (list != null) {
            for (FMChannel fmChannel : list) {
                if (fmChannel.fav) {
                    favList.add(fmChannel);
                }
            }
        }
        return favList;
    }

    /**
     * Unlike getList, this creates and keeps an empty list on the first call, so callers never get
     * null.
     */
    public ArrayList<FMChannel> getFmList() {
        if (list == null)
            list = new ArrayList<FMChannel>();
        return list;
    }




}
