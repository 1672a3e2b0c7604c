/*
 * Static data access for the ZANIMATION table through the shared SqliteHelper. Each method gets
 * the database from that helper; AnimationData turns rows into objects through its Cursor
 * constructor and back into column values through toContentValues. Updates, the name-based delete
 * and both existence checks match rows on ZNAME, while deteleRecordById matches on Z_PK. Every
 * method runs on the caller's thread except queryFiled, which wraps its lookup in an RxJava
 * Observable subscribed on the io scheduler.
 */
package com.renrelio.Timebox.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnimationDao {

    private static String TAG = "beini.AnimationDao";
    public static final String TABLE_NAME = "ZANIMATION";

    public static final String Z_PK = "Z_PK";
    public static final String Z_ENT = "Z_ENT";
    public static final String Z_OPT = "Z_OPT";
    public static final String ZHEIGHT = "ZHEIGHT";
    public static final String ZINTERVAL = "ZINTERVAL";
    public static final String ZNUMBER = "ZNUMBER";
    public static final String ZTAG = "ZTAG";
    public static final String ZWIDTH = "ZWIDTH";
    public static final String ZNAME = "ZNAME";
    public static final String ZTYPE = "ZTYPE";

    /**
     * Twelve frame columns, one per entry of AnimationData.aniSet. AnimationData keeps its own
     * list of these names in the same order.
     */
    public static final String ZDATA1 = "ZDATA1";
    public static final String ZDATA2 = "ZDATA2";
    public static final String ZDATA3 = "ZDATA3";
    public static final String ZDATA4 = "ZDATA4";
    public static final String ZDATA5 = "ZDATA5";
    public static final String ZDATA6 = "ZDATA6";
    public static final String ZDATA7 = "ZDATA7";
    public static final String ZDATA8 = "ZDATA8";
    public static final String ZDATA9 = "ZDATA9";
    public static final String ZDATA10 = "ZDATA10";
    public static final String ZDATA11 = "ZDATA11";
    public static final String ZDATA12 = "ZDATA12";

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails. Z_PK
     * is not among the values that toContentValues puts.
     */
    public static long insert(AnimationData animationData) {
        ContentValues contentValues = animationData.toContentValues();
        long insert = SqliteHelper.getInstance().getReadableDatabase().insert(TABLE_NAME, null, contentValues);
        return insert;
    }

    /**
     * Puts all inserts in one transaction so the batch commits together. setTransactionSuccessful
     * must come before endTransaction, or the whole batch is rolled back. A single insert that
     * fails returns -1, which is ignored here, so the rest of the batch still commits.
     */
    public static void inserts(List<AnimationData> animationDataList) {
        SQLiteDatabase writableDatabase = SqliteHelper.getInstance().getReadableDatabase();
        writableDatabase.beginTransaction();
        for (AnimationData animationData : animationDataList) {
            ContentValues contentValues = animationData.toContentValues();
            writableDatabase.insert(TABLE_NAME, null, contentValues);
        }
        writableDatabase.setTransactionSuccessful();
        writableDatabase.endTransaction();
    }

    public static List<AnimationData> queryAll() {
        List<AnimationData> dataList = new ArrayList<>();
        // Sorts by UPPER(ZNAME) so ASCII names are ordered without regard to letter case.
        Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(" SELECT * FROM " + TABLE_NAME+" order by UPPER (ZNAME)", null);
        while (cursor.moveToNext()) {
            dataList.add(new AnimationData(cursor));
        }
        cursor.close();
        return dataList;
    }

    /**
     * Returns the open cursor over every row, unsorted; the caller owns it and must close it.
     */
    public static Cursor query() {
        Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(" SELECT * FROM " + TABLE_NAME, null);
        return cursor;
    }

    /**
     * Deletes every row whose ZNAME equals the bean's name and returns how many were removed. The
     * name is bound as a ? argument, so it is not parsed as SQL.
     */
    public static int deteleRecord(AnimationData animationData) {
        SQLiteDatabase dbWrite = SqliteHelper.getInstance().getReadableDatabase();
        return dbWrite.delete(TABLE_NAME, ZNAME+"=?", new String[]{animationData.name});
    }
    /**
     * Deletes by primary key Z_PK, so a bean read through the Cursor constructor removes only its
     * own row even when other rows share its name.
     */
    public static int deteleRecordById(AnimationData animationData) {
        SQLiteDatabase dbWrite = SqliteHelper.getInstance().getReadableDatabase();
        return dbWrite.delete(TABLE_NAME, Z_PK+"=?", new String[]{String.valueOf(animationData.pk)});
    }
    /**
     * Emits true when no row has this name (the name is free) and false when at least one does.
     * The query does not run until the Observable is subscribed, and it then runs on an io thread.
     */
    public static Observable<Boolean> queryFiled(final String name) {
        Observable observable = Observable.just(name)
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String name) {
                        Boolean mBoolean;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder
                                .append(" SELECT")
                                .append(" * FROM ").append(TABLE_NAME)
                                .append(" WHERE ").append(ZNAME)
                                .append(" = ").append("?");
                        Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(stringBuilder.toString(), new String[]{name});
                        if (cursor.getCount() > 0) {
                            mBoolean = false;
                            cursor.close();
                        } else {
                            mBoolean = true;
                            cursor.close();
                        }
                        return mBoolean;
                    }
                })
                .subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Overwrites every row whose ZNAME equals bean.name with the bean's values and returns the
     * number of rows changed. The result is 0 when no name matches, and no row is inserted in that
     * case.
     */
    public static long updateAnimtation(AnimationData bean) {
        long id = 0;
        ContentValues contentValues = bean.toContentValues();
        SQLiteDatabase dbWrite = SqliteHelper.getInstance().getReadableDatabase();
        id = dbWrite.update(TABLE_NAME, contentValues, ZNAME + "=?", new String[]{bean.name});
        return id;
    }

    /**
     * Returns the rows whose ZTYPE equals ztype, in case-insensitive name order. ztype is passed
     * as a bound string argument.
     */
    public static List<AnimationData> queryUserDataAnim(int ztype) {
        List<AnimationData> animationData = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(" SELECT").append(" * FROM ").append(TABLE_NAME)
                .append(" WHERE ").append(ZTYPE).append(" = ").append("?")
                .append(" order by ").append("UPPER ").append("(ZNAME)");
        Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(stringBuilder.toString(), new String[]{String.valueOf(ztype)});
        while (cursor.moveToNext()){
            animationData.add(new AnimationData(cursor));
        }
        cursor.close();

        return animationData;
    }

    /**
     * Returns true when a row with exactly this name exists among rows whose ZTYPE is not 1. A
     * name used only by type-1 rows counts as absent. This is the opposite sense to queryFiled,
     * which returns true for a free name.
     */
    public static Boolean queryFileName(String name) {
        Boolean bean = false;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append(" SELECT").append(" * FROM ").append(TABLE_NAME)
                .append(" WHERE ").append(ZNAME).append(" = ").append("?")
                .append(" and ").append(ZTYPE).append(" != ").append(1);
        Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(stringBuilder.toString(), new String[]{name});
        if (cursor.getCount() > 0) {
            bean = true;
        } else {
            bean = false;
        }
        cursor.close();
        return bean;
    }

    /**
     * Finds rows by the old name beforName and writes all of the bean's values into them,
     * including its new name. For a rename from "Walk" to "Run", bean.name is "Run" and beforName
     * is "Walk". Returns the number of rows changed.
     */
    public static int updataFileName(AnimationData bean, String beforName) {
        int id = 0;
        ContentValues contentValues = bean.toContentValues();
        SQLiteDatabase dbWrite = SqliteHelper.getInstance().getReadableDatabase();
        id = dbWrite.update(TABLE_NAME, contentValues, ZNAME + "=?", new String[]{beforName});
        return id;
    }

}
