/*
 * Seeds the old-format design and animation stores from a bundled SQLite file. The asset is copied
 * byte for byte into the app's databases folder and opened, and each row of its design and
 * animation tables becomes a DesiginData_old or AnimationData_old handed to the matching DAO.
 * checkDataBase decides whether the copy exists by trying to open it, so an unreadable file counts
 * as absent. prepareDataBase imports only when the copy is absent; prepareAddDataBase refreshes an
 * existing copy and inserts only designs whose formatted data text is not stored yet.
 */
package com.renrelio.Timebox.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.FileUtils;
import com.renrelio.Timebox.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class PrepareDatabase {
	public static final String TAG = "octopus.createDataBase";
	/**
	 * Fixed folder inside the package's private storage; createDataBase creates it if missing
	 * before copyDataBase writes DB_NAME into it.
	 */
	private static String DB_PATH = "/data/data/com.renrelio.Timebox/databases/";
	private static String DB_NAME = "prepare_old.db";
	private static String ASSETS_NAME = "prepare_old.db";

	public PrepareDatabase() {
	}

	/**
	 * 实质为将 Assets 下的数据库文件拷贝到/data/data/packagename/databases/下
	 */
	public static void prepareDataBase() {
		// A file that exists but fails to open read-only counts as missing, so createDataBase
		// deletes it and copies the asset again.
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			SQLiteDatabase database = createDataBase();

			// Rows are read by index: each DesiginData_old is built from the cursor and position
			// i, inserted, and then its time stamp is passed to FileUtils.copyBigDataToSD.
			Cursor cursorDesign = database.rawQuery("select * from design", null);
			for (int i = 0; i < cursorDesign.getCount(); i++) {
				DesiginData_old desiginDataOld = new DesiginData_old(cursorDesign, i);
				DesignDao_old.insert(desiginDataOld );
				long  time_stamp = desiginDataOld.getTime_stamp();
				FileUtils.copyBigDataToSD(time_stamp);
			}


			Cursor c2 = database.rawQuery("select * from animation", null);

			for (int i = 0; i < c2.getCount(); i++) {
				AnimationData_old animationData = new AnimationData_old(c2, i);
				DLog.i(TAG, animationData.toString());
				AnimationDao_old.insert(animationData);


			}
		}
	}


	public static void prepareAddDataBase() {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// Deleting first makes the checkDataBase inside createDataBase return false, so the
			// asset is copied fresh instead of the old copy being reopened.
			deleteDatabase();
			DLog.i(TAG, "删除来原来的数据库");

			SQLiteDatabase database = createDataBase();

			Cursor cursorDesign = database.rawQuery("select * from design", null);
			DLog.i(TAG,  "自带的数据库 : 个数 : " + cursorDesign.getCount());
			// Keyed by StringUtils.getFormattedText of each stored design's data, so rows with the
			// same formatted text share one key; below, only whether a key is present matters.
			Map<String, DesiginData_old> designMap = new HashMap<>();

			Cursor cursor = DesignDao_old.queryAll();
			for (int i = 0; i < cursor.getCount(); i++) {
				DesiginData_old desiginDataOld = new DesiginData_old(cursor, i);
				String txt = StringUtils.getFormattedText(desiginDataOld.getData());
				designMap.put(txt, desiginDataOld);
			}
			int add = 0;
			DLog.i(TAG, "将已存在数据库放入 Map 中, Map 大小 : " + designMap.size());

			for (int i = 0; i < cursorDesign.getCount(); i++) {
				DesiginData_old desiginDataOld = new DesiginData_old(cursorDesign, i);
				String data = StringUtils.getFormattedText(desiginDataOld.getData());
				// A bundled design is inserted, and its big data copied by time stamp, only when
				// no stored design has the same formatted text; for example, 10 bundled rows of
				// which 7 match leave add at 3.
				DesiginData_old existData = designMap.get(data);
				if (existData == null) {
					add ++;
					// 该数据不存在, 插入
					DesignDao_old.insert(desiginDataOld);
					long  time_stamp = desiginDataOld.getTime_stamp();
					FileUtils.copyBigDataToSD(time_stamp);
				}else{
					DLog.i(TAG,"找到了一个");
				}
			}

			DLog.i(TAG, "插入了 : " + add + " 个");
		}
	}



	public static SQLiteDatabase createDataBase() {
		DLog.i(TAG, "createDataBase");
		boolean dbExist = checkDataBase();

		if (dbExist) {
			//do nothing - database already exist
		} else {
			File dir = new File(DB_PATH);
			if (!dir.exists()) dir.mkdirs();

			File dbf = new File(DB_PATH + DB_NAME);
			// Reached only when checkDataBase failed, so any file still here did not open as
			// SQLite and is removed before the copy.
			if (dbf.exists()) dbf.delete();

			copyDataBase();
		}

		// Opens the copied file read-write; if the copy wrote nothing, an empty database can be
		// created here, and the callers' table queries then throw.
		return SQLiteDatabase.openOrCreateDatabase(new File(DB_PATH + DB_NAME), null);
	}

	public static void deleteDatabase() {
		DLog.i(TAG, "开始删除数据库");
		boolean dbExist = checkDataBase();
		if (dbExist) {
			File dbf = new File(DB_PATH + DB_NAME);
			// Runs only when checkDataBase could open the file; the result of the delete is only
			// logged.
			boolean isDelete = dbf.delete();
			DLog.i(TAG, "是否删除成功 : " + isDelete);
		}
	}

	public static boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		String myPath = DB_PATH + DB_NAME;

		try {
			// Opening read-only is the existence test: a missing or corrupt file throws
			// SQLiteException, which is swallowed and leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}

		if (checkDB != null) {
			checkDB.close();
		}

		return checkDB == null ? false : true;
	}


	private static void copyDataBase() {
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = GlobalApplication.getInstance().getAssets().open(ASSETS_NAME);
			String outFileName = DB_PATH + DB_NAME;
			myOutput = new FileOutputStream(outFileName);

			// Copies in 1 KB chunks until read returns -1 at end of stream; an IOException is only
			// printed, so callers go on to open whatever part of the file was written.
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (myOutput != null) myOutput.close();
				if (myInput != null) myInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
