/*
 * Static access to the old animation table opened by ABSQLiteOpenHelper_old, which has columns
 * data_1 to data_12, name and time_stamp. One insert overload writes an AnimationData_old, taking
 * map keys 1 to 8; the other writes an AnimationBean, taking slots 0 to 11. queryAll hands back a
 * cursor sorted by name, and deleteDataById removes rows by _id.
 */
package com.renrelio.Timebox.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

public class AnimationDao_old {

	public static final String TABLE_NAME = "animation";
	public static final String ID = "_id";
	public static final String DATA1 = "data_1";
	public static final String DATA2 = "data_2";
	public static final String DATA3 = "data_3";
	public static final String DATA4 = "data_4";
	public static final String DATA5 = "data_5";
	public static final String DATA6 = "data_6";
	public static final String DATA7 = "data_7";
	public static final String DATA8 = "data_8";
	public static final String DATA9 = "data_9";
	public static final String DATA10 = "data_10";
	public static final String DATA11 = "data_11";
	public static final String DATA12 = "data_12";
	public static final String NAME = "name";
	public static final String TIME_STAMP = "time_stamp";

	/**
	 * Column order used by insert(AnimationBean): position i of this array takes map slot i.
	 */
	public static final String[] DATA_ARRAY = {DATA1,DATA2,DATA3,DATA4,DATA5,DATA6,DATA7,DATA8,DATA9,DATA10,DATA11,DATA12};
	
	/**
	 * Writes only map keys 1 to 8. data_9 to data_12 are left out of the values, and since the
	 * schema gives them no default they stay NULL in the new row.
	 */
	public static long insert(AnimationData_old data) {

		// 保存入数据库
		ContentValues content = new ContentValues();
		content.put(DATA1, data.getMap().get(1));
		content.put(DATA2, data.getMap().get(2));
		content.put(DATA3, data.getMap().get(3));
		content.put(DATA4, data.getMap().get(4));
		content.put(DATA5, data.getMap().get(5));
		content.put(DATA6, data.getMap().get(6));
		content.put(DATA7, data.getMap().get(7));
		content.put(DATA8, data.getMap().get(8));
		content.put(TIME_STAMP, data.getTime_stamp());
		content.put(NAME, data.getName());
		SQLiteDatabase db = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		long t = db.insert(TABLE_NAME, null, content);
		return t;
	}

	public static long insert(AnimationBean data) {

		// 保存入数据库
		ContentValues content = new ContentValues();
		SparseArray<Long> map = data.getMap();
		int key = 0;

		// key++ pairs data_1 with slot 0 and data_12 with slot 11. A slot missing from the
		// SparseArray gives null, which ContentValues stores as NULL.
		for (String data_array :DATA_ARRAY){
			content.put(data_array, map.get(key++));
		}
		content.put(TIME_STAMP, data.getTime_stamp());
		content.put(NAME, data.getName());
		SQLiteDatabase db = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		long t = db.insert(TABLE_NAME, null, content);
		return t;
	}

	/**
	 * Returns the open cursor, which the caller must close. Plain ascending name order uses
	 * SQLite's default binary collation, so upper-case names sort before lower-case ones.
	 */
	public static Cursor queryAll() {

		// 获取
		Cursor cursor = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase()
				.rawQuery("select * from " + TABLE_NAME+" order by "+NAME+" asc", null);
		return cursor;
	}

	/**
	 * id is an int joined into the clause, so only a number can appear there. Returns the count of
	 * rows removed, or 0 if no row has that id.
	 */
	public static long deleteDataById(int id) {

		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		return database.delete(TABLE_NAME, ID+" ="+id, null);
	}
}
