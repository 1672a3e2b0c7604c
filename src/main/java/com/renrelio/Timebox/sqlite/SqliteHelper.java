/*
 * Opens the app's main TimeBox database through SQLiteOpenHelper and shares it through a lazily
 * created static instance. When the file is first created, it builds the design table
 * ZREMOTEGRIDDATA and the animation table ZANIMATION, the same table names PrepareDatabaseFromIos
 * reads from its bundled file.
 */
package com.renrelio.Timebox.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrelio.Timebox.GlobalApplication;

public class SqliteHelper extends SQLiteOpenHelper {
	public static final String SQL_NAME = "TimeBox";
	public static SqliteHelper instance;
	
	public SqliteHelper() {
		// The database version is fixed at 1; onCreate runs only when the TimeBox file has no
		// tables yet, for example after deleteDatabaseTimebox removes it.
		super(GlobalApplication.getInstance(), SQL_NAME, null, 1);
	}
	
	public static SqliteHelper getInstance() {
		if (instance == null) {
			instance = new SqliteHelper();
		}
		return instance;
	}
	
	/**
	 * Each design row holds its size, name, data MD5 and binary data plus a preview blob; each
	 * animation row holds up to twelve data blobs.
	 */
	private final String DESIGN_TABLE  =
			"CREATE TABLE ZREMOTEGRIDDATA (Z_PK INTEGER PRIMARY KEY AUTOINCREMENT, Z_ENT INTEGER, Z_OPT INTEGER, ZHEIGHT INTEGER, ZSHARED INTEGER, ZTAG INTEGER, ZWIDTH INTEGER, ZDATAMD5 TEXT, ZNAME TEXT, ZDATA BLOB, PREVIEWDATA BLOB,ZTYPE INTEGER ) ";
	private final String ANIMATION_TABLE =
			"CREATE TABLE ZANIMATION (Z_PK INTEGER PRIMARY KEY AUTOINCREMENT, Z_ENT INTEGER, Z_OPT INTEGER, ZHEIGHT INTEGER, ZINTERVAL INTEGER, ZNUMBER INTEGER, ZTAG INTEGER, ZWIDTH INTEGER, ZNAME TEXT, ZTYPE INTEGER,ZDATA1 BLOB, ZDATA2 BLOB, ZDATA3 BLOB, ZDATA4 BLOB, ZDATA5 BLOB, ZDATA6 BLOB, ZDATA7 BLOB, ZDATA8 BLOB, ZDATA9 BLOB, ZDATA10 BLOB, ZDATA11 BLOB, ZDATA12 BLOB  ) ";
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DESIGN_TABLE);
		db.execSQL(ANIMATION_TABLE);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		
	}
}
