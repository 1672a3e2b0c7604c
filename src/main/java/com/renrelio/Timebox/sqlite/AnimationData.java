/*
 * Models one ZANIMATION row: the integer columns map to public fields and the twelve ZDATA blobs
 * map to aniSet, one byte array per frame. The Cursor constructor and toContentValues use the same
 * DATAS order. Both treat an empty array as no data: a missing column or NULL blob reads as an
 * empty array, and an empty array is left out of the written values.
 */
package com.renrelio.Timebox.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimationData {
    /**
     * Column names in frame order: aniSet entry i is stored in DATAS[i], so aniSet must not hold
     * more than twelve entries.
     */
    private String DATAS[] = {"ZDATA1", "ZDATA2", "ZDATA3", "ZDATA4", "ZDATA5", "ZDATA6", "ZDATA7", "ZDATA8", "ZDATA9", "ZDATA10", "ZDATA11", "ZDATA12"};
    public int pk;
    public int ent;
    public int opt;
    public int height = 11;
    public int interval;
    public int number = 12;
    public int tag = 1;
    public int width = 11;
    public String name;
    public int zType;
    public List<byte[]> aniSet = new ArrayList();

    /**
     * Starts with twelve empty frames so indexes 0 to 11 exist before any frame is set.
     */
    public AnimationData() {
        for (int i = 0; i < 12; i++) {
            aniSet.add(new byte[0]);
        }
    }

    /**
     * Reads the row the cursor is on without moving it. Unlike the ZDATA columns, the integer and
     * name columns are read without checking that they exist.
     */
    public AnimationData(Cursor cursor) {
        this.pk = cursor.getInt(cursor.getColumnIndex(AnimationDao.Z_PK));
        this.ent = cursor.getInt(cursor.getColumnIndex(AnimationDao.Z_ENT));
        this.opt = cursor.getInt(cursor.getColumnIndex(AnimationDao.Z_OPT));
        this.height = cursor.getInt(cursor.getColumnIndex(AnimationDao.ZHEIGHT));
        this.interval = cursor.getInt(cursor.getColumnIndex(AnimationDao.ZINTERVAL));
        this.number = cursor.getInt(cursor.getColumnIndex(AnimationDao.ZNUMBER));
        this.tag = cursor.getInt(cursor.getColumnIndex(AnimationDao.ZTAG));
        this.width = cursor.getInt(cursor.getColumnIndex(AnimationDao.ZWIDTH));
        this.name = cursor.getString(cursor.getColumnIndex(AnimationDao.ZNAME));
        this.zType = cursor.getInt(cursor.getColumnIndex(AnimationDao.ZTYPE));
        // Starts from an empty list so the twelve frames added below end up at indexes 0 to 11.
        aniSet = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            String animationDaoName = DATAS[i];
            int columnIndex = cursor.getColumnIndex(animationDaoName);
            //防止没有对应的字段导致数据查询丢失
            if (columnIndex != -1) {
                byte[] colorData = cursor.getBlob(columnIndex);
                if (colorData == null) {
                    aniSet.add(new byte[0]);
                } else {
                    // Every column adds exactly one frame, so this frame lands at index i.
                    aniSet.add(colorData);
                }
            } else {
                aniSet.add(new byte[0]);
            }
        }
    }

    /**
     * Returns null when aniSet is null or the name is null or empty; otherwise builds values for
     * every column except Z_PK.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = null;
        if (aniSet == null || TextUtils.isEmpty(name)) {
            return null;
        }
        if (aniSet != null) {
            contentValues = new ContentValues();
            // Z_PK is never put, so an update leaves each matched row's primary key unchanged.
            contentValues.put(AnimationDao.Z_ENT, Integer.valueOf(this.ent));
            contentValues.put(AnimationDao.Z_OPT, Integer.valueOf(this.opt));
            contentValues.put(AnimationDao.ZHEIGHT, Integer.valueOf(this.height));
            contentValues.put(AnimationDao.ZINTERVAL, Integer.valueOf(this.interval));
            contentValues.put(AnimationDao.ZNUMBER, Integer.valueOf(this.number));
            contentValues.put(AnimationDao.ZTAG, Integer.valueOf(this.tag));
            contentValues.put(AnimationDao.ZWIDTH, Integer.valueOf(this.width));
            contentValues.put(AnimationDao.ZNAME, this.name);
            contentValues.put(AnimationDao.ZTYPE, Integer.valueOf(this.zType));
            int size = aniSet.size();
            for (int i = 0; i < size; i++) {
                String animationDaoName = DATAS[i];
                byte[] color = aniSet.get(i);
                // Empty frames are skipped rather than written as empty blobs. On update the
                // existing column value stays, and on insert the column is left unset.
                if (color != null && color.length != 0) {
                    contentValues.put(animationDaoName, color);
                }
            }
        }
        return contentValues;
    }

}
