/*
 * Accesses the old design table through ABSQLiteOpenHelper_old, using the column layout that
 * DesiginData_old reads. insert writes a bean with its gallery type stored as an enum ordinal. The
 * query methods either return an open Cursor for the caller to walk and close, or build one
 * DesiginData_old from the first matching row. Deletes match on _id.
 */
package com.renrelio.Timebox.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DesignDao_old {

	public static final String TABLE_NAME = "design";
	public static final String ID = "_id";
	public static final String DATA = "data";
	public static final String DATA_MD5 = "datamd5";
	public static final String HEIGHT = "height";
	public static final String WIDTH = "width";
	public static final String NAME = "name";
	public static final String SHARED = "shared";
	public static final String TIME_STAMP = "time_stamp";
	public static final String WASTE = "waste";
	public static final String GARRELY_TYPE_STR = "garrely_type";
	public static final String COLOR_DATA = "color_data";

	public static long insert(DesiginData_old data) {
		ContentValues content = new ContentValues();
		content.put(DATA, data.getData());
		content.put(COLOR_DATA, data.colorStr);
		content.put(DATA_MD5, data.getDatamd5());
		content.put(HEIGHT, data.getHeight());
		content.put(WIDTH, data.getWidth());
		content.put(NAME, data.getName());
		// The boolean is bound as 1 or 0, which DesiginData_old.setShared(int) maps back to the
		// flag.
		content.put(SHARED, data.isShared());
		content.put(WASTE, data.getWaste());
		content.put(TIME_STAMP, data.getTime_stamp());
		// getGarrely_type() must be non-null here, so a bean built with the eight-argument
		// constructor needs its type set first.
		content.put(GARRELY_TYPE_STR, data.getGarrely_type().ordinal());
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		long i = database.insert(TABLE_NAME, null, content);
		return i;
	}

	public static Cursor queryByGarrelyType(DesiginData_old.GARRELY_TYPE garrely_type) {
		int type = garrely_type.ordinal();
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		// The ordinal becomes the number compared with garrely_type; MOOD, for example, is 5.
		// Results come sorted by name ascending, and the returned cursor stays open for the
		// caller.
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where "+GARRELY_TYPE_STR+" = "+type+" order by "+NAME+" asc", null);
		return cursor;
	}

	public static Cursor queryAll() {
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		// The caller owns the returned cursor and must close it.
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME, null);
		return cursor;
	}

	public static DesiginData_old queryBeanByName(String name) {
		DesiginData_old bean = null;
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where " + NAME + " = ?",
				new String[] { String.valueOf(name) });
		// When several rows share the name, only the first is used; no match returns null.
		if (cursor.getCount() > 0) {
			bean = new DesiginData_old(cursor, 0);
		}
		return bean;
	}

	public static DesiginData_old queryBeanByTimeStamp(long time_stamp) {
		DesiginData_old bean = null;
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where " + TIME_STAMP + " = " + time_stamp, null);
		if (cursor.getCount() > 0) {
			// moveToNext puts the cursor on the first row, because the single-argument constructor
			// reads the current row. That constructor leaves data, datamd5 and shared unset.
			cursor.moveToNext();
			bean = new DesiginData_old(cursor);
		}
		cursor.close();
		return bean;
	}
	public static DesiginData_old queryBeanByID(int id) {
		DesiginData_old bean = null;
		Cursor cursor = queryCursorByID(id);
		// Reads position 0 directly, so a row with this id must exist for the constructor to read.
		bean = new DesiginData_old(cursor, 0);
		return bean;
	}
	public static Cursor queryCursorByID(int id) {
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " where " + ID + " = " + id, null);
		return cursor;
	}
	
	public static long deleteDataById(int id) {
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		long i = 0;
		// Returns the number of deleted rows.
		i = database.delete(TABLE_NAME, "_id =" + id, null);
		return i;
	}
	public static long deleteAllButLocal() {
		SQLiteDatabase database = ABSQLiteOpenHelper_old.getInstance().getReadableDatabase();
		long i = 0;
		database.delete(TABLE_NAME, "", null);
		return i;
	}
}
