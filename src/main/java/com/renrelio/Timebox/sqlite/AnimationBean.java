/*
 * Holds one row of the old animation table as an id, a name, a time stamp and a SparseArray of
 * per-frame long values. It converts to this shape from a cursor, from an AnimationData_old and
 * from a map of DesiginData_old frames. The default constructor, valueOf and newInstance key the
 * map from 0, while the position-based Cursor constructor keys it 1 to 8.
 * AnimationDao_old.insert(AnimationBean) writes slots 0 to 11 back into data_1 to data_12.
 */
package com.renrelio.Timebox.sqlite;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.Map;

public class AnimationBean {
    public int id;
    public SparseArray<Long> map;
    public String name;
    public long time_stamp;

    /**
     * Starts with twelve zero entries at keys 0 to 11, so a bean written before any frame is set
     * still supplies a value for every data column.
     */
    public AnimationBean() {
        this.map = new SparseArray();
        for (int i = 0; i < 12; i++) {
            this.map.put(i, Long.valueOf(0));
        }
    }

    /**
     * Copies the old map by looking up keys 1 to size, since AnimationData_old keys start at 1.
     * For a map with keys 1 to 8 key k is stored in zero-based slot k-1, so slots 0 to 7 are
     * filled.
     */
    public static AnimationBean valueOf(AnimationData_old animationData_old) {
        AnimationBean animationBean = new AnimationBean();
        animationBean.id = animationData_old.getId();
        animationBean.name = animationData_old.getName();
        animationBean.time_stamp = animationData_old.getTime_stamp();
        Map<Integer, Long> dataMap = animationData_old.getMap();
        for (int i = 0; i < dataMap.size(); i++) {
            animationBean.map.put(i, dataMap.get(i + 1));
        }
        return animationBean;
    }

    /**
     * Moves the cursor to the given position itself, so the caller's cursor position changes. Only
     * data_1 to data_8 are read, under keys 1 to 8; keys 0 and 9 to 11 are absent.
     */
    public AnimationBean(Cursor cursor, int position) {
        cursor.moveToPosition(position);
        this.id = cursor.getInt(cursor.getColumnIndex(AnimationDao_old.ID));
        this.map = new SparseArray();
        this.map.put(1, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA1))));
        this.map.put(2, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA2))));
        this.map.put(3, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA3))));
        this.map.put(4, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA4))));
        this.map.put(5, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA5))));
        this.map.put(6, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA6))));
        this.map.put(7, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA7))));
        this.map.put(8, Long.valueOf(cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA8))));
        this.name = cursor.getString(cursor.getColumnIndex(AnimationDao_old.NAME));
        this.time_stamp = cursor.getLong(cursor.getColumnIndex(AnimationDao_old.TIME_STAMP));
    }

    /**
     * Reads the row the cursor is already on without moving it. Each column named in
     * AnimationNewDao.DATA_ARRAY lands in slots 0, 1, 2 and so on in order, so the first listed
     * column becomes key 0.
     */
    public static AnimationBean newInstance(Cursor cursor) {
        AnimationBean animationBean = new AnimationBean();
        animationBean.id = cursor.getInt(cursor.getColumnIndex(AnimationDao_old.ID));
        // Replaces the twelve zero entries made by the default constructor, so any slot past the
        // length of DATA_ARRAY is absent rather than zero.
        animationBean.map = new SparseArray();
        int i = 0;
        for (String column : AnimationNewDao.DATA_ARRAY) {
            animationBean.map.put(i, Long.valueOf(cursor.getLong(cursor.getColumnIndex(column))));
            i++;
        }
        animationBean.name = cursor.getString(cursor.getColumnIndex(AnimationDao_old.NAME));
        animationBean.time_stamp = cursor.getLong(cursor.getColumnIndex(AnimationDao_old.TIME_STAMP));
        return animationBean;
    }

    /**
     * Keeps each design map key unchanged and stores that design's time stamp, or 0 for a null
     * design. For {1: design stamped 500, 2: null} the map becomes {1: 500, 2: 0}. id, name and
     * time_stamp keep their defaults.
     */
    public AnimationBean(Map<Integer, DesiginData_old> desiginDatas) {
        this.map = new SparseArray();
        for (Map.Entry entry : desiginDatas.entrySet()) {
            SparseArray map = this.map;
            Object key = entry.getKey();
            long timeStamp = 0;
            if (entry.getValue() != null) {
                timeStamp = ((DesiginData_old) entry.getValue()).getTime_stamp();
            }
            map.put(((Integer) key).intValue(), Long.valueOf(timeStamp));
        }
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the live SparseArray, so changes made by the caller show up in this bean.
     */
    public SparseArray<Long> getMap() {
        return this.map;
    }

    public void setMap(SparseArray<Long> map) {
        this.map = map;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime_stamp() {
        return this.time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }
}
