/*
 * Stores animations in the animation table, one row per AnimationBean holding a name, a time stamp
 * and twelve long values. insert and queryAll translate between the bean's SparseArray and the
 * columns data_1 to data_12, using key i for DATA_ARRAY[i], so the array's order fixes which
 * column holds which key. Rows are removed by _id.
 */
package com.renrelio.Timebox.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

public class AnimationNewDao {

	public static final String TABLE_NAME = "animation";
	public static final String ID = "_id";
	public static final String NAME = "name";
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
	public static final String TIME_STAMP = "time_stamp";
	/**
	 * Position in this array is the SparseArray key: DATA1 pairs with key 0 and DATA12 with key
	 * 11. queryAll's fixed loop bound of 12 relies on the array having exactly twelve entries.
	 */
	public static final String[] DATA_ARRAY = { DATA1, DATA2, DATA3, DATA4, DATA5, DATA6, DATA7, DATA8, DATA9,
			DATA10,DATA11,DATA12 };

	/*
	 * 将AnimationBean对象插入动画表
	 */
	public static long insert(AnimationBean data) {
		ContentValues content = new ContentValues();
		SparseArray<Long> map = data.getMap();
		int index = 0;
		for (String key : DATA_ARRAY) {
			// SparseArray.get returns null for a missing key, so a bean without key 5 writes null
			// into data_6 instead of failing.
			content.put(key, map.get(index++));
		}
		content.put(TIME_STAMP, data.getTime_stamp());
		content.put(NAME, data.getName());
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		// Returns the new row id, or -1 when SQLite rejects the insert.
		long i = database.insert(TABLE_NAME, null, content);
		return i;
	}

	/*
	 * 查询AnimationBean表里动画信息
	 */
	public static AnimationBean[] queryAll() {
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME+" order by "+NAME+" asc", null);
		// The array is sized from the row count up front and filled in cursor order, so it comes
		// back sorted by name ascending; an empty table gives a zero-length array.
		AnimationBean[] datas = new AnimationBean[cursor.getCount()];
		int index = 0;
		while (cursor.moveToNext()) {
			AnimationBean data = new AnimationBean();
			int nametype = cursor.getColumnIndex(NAME);
			String name = cursor.getString(nametype);
			int timestamptype = cursor.getColumnIndex(TIME_STAMP);
			long time_stamp = cursor.getLong(timestamptype);
			data.setName(name);
			data.setTime_stamp(time_stamp);
			SparseArray<Long> map = data.getMap();
			for (int i = 0; i < 12; i++) {
				int datatype = cursor.getColumnIndex(DATA_ARRAY[i]);
				long timelong = cursor.getLong(datatype);
				map.put(i, timelong);
			}
			data.setMap(map);
			datas[index++] = data;
		}
		cursor.close();
		return datas;
	}
	/*
	 * 删除当前动画表主键是ID的数据
	 */
	public static long deleteDataById(int id) {
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		long i = 0;
		// Returns the number of rows deleted, which is 0 when no row has that id.
		i = database.delete(TABLE_NAME, "_id =" + id, null);
		return i;
	}

}
