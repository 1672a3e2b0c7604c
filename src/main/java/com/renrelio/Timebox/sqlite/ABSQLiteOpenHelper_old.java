/*
 * Lazily creates one shared SQLiteOpenHelper for the database file "AuroBox" at schema version 1,
 * built on the application context from GlobalApplication. When the database file is first
 * created, onCreate logs both schema strings and then creates the design and animation tables.
 * onUpgrade does nothing, so raising the version number alone leaves existing tables as they are.
 */
package com.renrelio.Timebox.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;

public class ABSQLiteOpenHelper_old extends SQLiteOpenHelper{

	public static final String TAG = "octopus."+ABSQLiteOpenHelper_old.class.getSimpleName();

	public static final String SQL_NAME = "AuroBox";

	private static ABSQLiteOpenHelper_old INSTANCE; // 单例的一个变量
	
	private final String DESIGN_TABLE = "CREATE TABLE design (_id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB, color_data TEXT, datamd5 TEXT, height INTEGER, width INTEGER, name TEXT, shared INTEGER, time_stamp INTEGER, garrely_type INTEGER, waste INTEGER)";
	
	/**
	 * Declares twelve integer frame columns, data_1 to data_12, in the same order as
	 * AnimationDao_old.DATA_ARRAY, so the two must be changed together.
	 */
	private final String ANIMATION_TABLE= "CREATE TABLE animation (_id INTEGER PRIMARY KEY AUTOINCREMENT, data_1 INTEGER, data_2 INTEGER, data_3 INTEGER, data_4 INTEGER, data_5 INTEGER, data_6 INTEGER, data_7 INTEGER, data_8 INTEGER, data_9 INTEGER, data_10 INTEGER, data_11 INTEGER, data_12 INTEGER, name TEXT, time_stamp INTEGER)";		

	private ABSQLiteOpenHelper_old() {
		// A null CursorFactory gives the default cursors. SQLiteOpenHelper compares version 1
		// against the stored version to decide whether onCreate or onUpgrade runs.
		super(GlobalApplication.getInstance(), SQL_NAME, null, 1);
	}

	/**
	 * Returns the same helper on every call after the first, so all callers share one helper and
	 * the database it opens.
	 */
	public static ABSQLiteOpenHelper_old getInstance() {

		if (INSTANCE == null) {

			INSTANCE = new ABSQLiteOpenHelper_old();

		}

		return INSTANCE;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DLog.i(TAG, "DESIGN_TABLE : "+DESIGN_TABLE+"\nANIMATION_TABLE : "+ANIMATION_TABLE);
		db.execSQL(DESIGN_TABLE);
		db.execSQL(ANIMATION_TABLE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {



	}

}
