/*
 * Builds the app's design and animation data from a bundled database with ZREMOTEGRIDDATA and
 * ZANIMATION tables, stored as prepare.db next to the TimeBox database. createDataBase copies the
 * asset over prepare.db on every call and opens it. prepareDataBase imports only when prepare.db
 * did not open beforehand, so a readable prepare.db marks the seed data as loaded.
 * prepareAddDataBaseNew reseeds: it saves user rows read through the DAOs, deletes prepare.db and
 * the TimeBox file, reruns prepareDataBase, and reinserts the saved rows. prepareAddDataBase
 * instead merges through the _old classes, inserting bundled designs whose formatted data text is
 * not stored yet.
 */
package com.renrelio.Timebox.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.renrelio.Timebox.GlobalApplication;
import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;
import com.renrelio.Timebox.util.FileUtils;
import com.renrelio.Timebox.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrepareDatabaseFromIos {

	public static final String TAG = "octopus.createDataBase";
	/**
	 * Derived from the path Android gives SqliteHelper.SQL_NAME, so prepare.db and the TimeBox
	 * file share one folder, which deleteDatabaseTimebox relies on.
	 */
	private static String DB_PATH = GlobalApplication.getInstance().getDatabasePath(SqliteHelper.SQL_NAME).getParent() + "/";
	public static String DB_NAME = "prepare.db";
	private static String ASSETS_NAME = "prepare.db";

	public PrepareDatabaseFromIos() {
	}


	/**
	 * 实质为将 Assets 下的数据库文件拷贝到/data/data/packagename/databases/下
	 */
	public static void prepareDataBase() {
		boolean dbExist = checkDataBase();
		BLog.d("==================================================>//如果不存在prepare.db");
		if (!dbExist) {
			SQLiteDatabase database = createDataBase();

			Cursor cursorDesign = database.rawQuery("select * from ZREMOTEGRIDDATA", null);
			ArrayList<DesignData> designDatas = new ArrayList<DesignData>();
			// moveToNext starts before the first row, so the loop visits each row once; all
			// designs are gathered and then passed to DesignDao in a single call.
			while (cursorDesign.moveToNext()) {
				DesignData desiginData = DesignData.fromIos(cursorDesign);
				designDatas.add(desiginData);
			}
			cursorDesign.close();
			DesignDao.insert(designDatas);
			Cursor aniCur = database.rawQuery("select * from ZANIMATION", null);
			ArrayList<AnimationData> anis = new ArrayList<>();
			// Each ZANIMATION row becomes an AnimationData read at the cursor's current position,
			// and the whole list goes to AnimationDao.inserts in one call.
			while (aniCur.moveToNext()) {
				AnimationData aniData = new AnimationData(aniCur);
				anis.add(aniData);
			}
			AnimationDao.inserts(anis);
		}
	}


	/**
	 * 更新时先备份所有用户数据，
	 * 再删除数据库重新导入预置数据，然后插回用户数据
	 */
	public static void prepareAddDataBaseNew() {

		boolean dbExist = checkDataBase();
		BLog.d("=========================================>prepareAddDataBaseNew()  dbExist="+dbExist);
		if (dbExist) {
			//先去查询所有用户的数据
			BLog.d("--------------------------------------->prepareAddDataBaseNew()");
			// User rows must be read before the TimeBox file is deleted below; what the arguments
			// 0 and 1 select is decided inside the DAO queries.
			List<DesignData> designDatas = DesignDao.queryUserData(0);
			BLog.d("---------------------------->a  designDatas.size()=="+designDatas.size());
			List<AnimationData> animationDatas = AnimationDao.queryUserDataAnim(1);
			BLog.d("---------------------------->b  animationDatas.size()=="+animationDatas.size());
			//返回用户数据之前需删除原有数据
			deleteDatabase();
			deleteDatabaseTimebox();
			BLog.d("---------------------------->c");
			// Bundled designs and animations are inserted first, so the saved user rows are added
			// after them.
			prepareDataBase();
			BLog.d("---------------------------->d");
			BLog.d("---------------------------->e   animationDatas.size()="+animationDatas.size());
			BLog.d("---------------------------->f");
			//返回用户数据
			insertUserDesign(designDatas);
			BLog.d("---------------------------->g");
			insertUserAnimationData(animationDatas);
			BLog.d("---------------------------->h");

		}
	}
	private static void insertUserDesign(List<DesignData> designDatas){
		// One DAO insert per saved row, in list order; an empty list inserts nothing.
		for (int i = 0;  i < designDatas.size();i++){
			DesignData design = designDatas.get(i);
			DesignDao.insert(design);
		}
	}
	private static void insertUserAnimationData(List<AnimationData> animationDatas){
		for (int i = 0; i < animationDatas.size();i++){
			AnimationData animation = animationDatas.get(i);
			AnimationDao.insert(animation);
		}
	}
	private static void renameDesign(List<DesignData> designDatas) {
		if (designDatas.size() > 0) {
			//检测名字是否已被占用，重名时在名字后追加 "1"
			for (int i = 0; i < designDatas.size(); i++) {
				DesignData designs = designDatas.get(i);
				// A taken name gets a single "1" appended, so "clock" becomes "clock1", and the
				// row is updated by its old name; the new name is not checked again.
				boolean isfileName = DesignDao.queryFileName(designs.name);
				if (isfileName) {
					String oldFileName = designs.name;
					designs.name += "1";
					DesignDao.updataFileName(designs, oldFileName);
				}
			}
		}
	}

	private static void renameAnimationData(List<AnimationData> animationDatas) {
		if (animationDatas.size() > 0) {
			for (int i = 0; i < animationDatas.size(); i++) {
				AnimationData animation = animationDatas.get(i);
				boolean isName = AnimationDao.queryFileName(animation.name);
				if (isName) {
					String oldName = animation.name;
					// Appending the int 1 to a String concatenates its text, so "wave" becomes
					// "wave1", the same as in renameDesign.
					animation.name += 1;
					AnimationDao.updataFileName(animation, oldName);
				}
			}
		}
	}
	

	
	public static void prepareAddDataBase() {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			// Deleting prepare.db makes the check inside createDataBase fail, so the copy below
			// goes through the missing-file branch.
			deleteDatabase();
			BLog.d("------------->删除来原来的数据库");
			
			SQLiteDatabase database = createDataBase();
			Cursor cursorDesign = database.rawQuery("select * from ZREMOTEGRIDDATA", null);
			
			BLog.d("自带的数据库 : 个数 : " + cursorDesign.getCount());
			// Existing old-format designs are keyed by formatted data text; only whether a key is
			// present is used.
			Map<String, DesiginData_old> designMap = new HashMap<>();
			
			Cursor cursor = DesignDao_old.queryAll();
			for (int i = 0; i < cursor.getCount(); i++) {
				DesiginData_old desiginData = new DesiginData_old(cursor, i);
				String txt = StringUtils.getFormattedText(desiginData.getData());
				designMap.put(txt, desiginData);
			}
			int add = 0;
			DLog.i(TAG, "将已存在数据库放入 Map 中, Map 大小 : " + designMap.size());
			
			// Bundled rows whose formatted text matches a stored key are skipped; the rest are
			// inserted through DesignDao_old and have their big data copied by time stamp.
			for (int i = 0; i < cursorDesign.getCount(); i++) {
				DesiginData_old desiginData = new DesiginData_old(cursorDesign, i);
				String data = StringUtils.getFormattedText(desiginData.getData());
				DesiginData_old existData = designMap.get(data);
				if (existData == null) {
					add++;
					// 该数据不存在, 插入
					DesignDao_old.insert(desiginData);
					long time_stamp = desiginData.getTime_stamp();
					FileUtils.copyBigDataToSD(time_stamp);
				} else {
					DLog.i(TAG, "找到了一个");
				}
			}
			
			DLog.i(TAG, "插入了 : " + add + " 个");
		}
	}
	
	
	
	
	
	
	/**
	 * 打开已经准备好的数据库文件
	 */
	public static SQLiteDatabase createDataBase() {
		boolean dbExist = checkDataBase();
		BLog.d("==================================createDataBase    dbExist==" + dbExist);
		// When prepare.db already opens, nothing is deleted, but the copy below still runs and
		// overwrites it with the asset.
		if (dbExist) {
			BLog.d("=======================>数据库已存在，do nothing");
		} else {
			BLog.d("==================================>拷贝数据库过程");
			File dir = new File(DB_PATH);
			if (!dir.exists()) dir.mkdirs();
			
			File dbf = new File(DB_PATH + DB_NAME);
			if (dbf.exists()) dbf.delete();
			
			
		}
		// Runs on every call, so any change made to prepare.db is replaced by the bundled file
		// before it is opened.
		copyDataBase();
		return SQLiteDatabase.openOrCreateDatabase(new File(DB_PATH + DB_NAME), null);    //并返回数据库操作对像，供sql执行用。
	}
	
	public static void deleteDatabase() {
		BLog.d("==================================>开始删除数据库");
		boolean dbExist = checkDataBase();
		if (dbExist) {
			File dbf = new File(DB_PATH + DB_NAME);
			boolean isDelete = dbf.delete();
			BLog.d("是否删除成功 : " + isDelete);
		}
	}
	
	public static void deleteDatabaseTimebox() {
		DLog.i(TAG, "开始删除数据库     TimeBox");
		boolean dbExist = checkDataBaseTimeBox();
		if (dbExist) {
			// Removes the TimeBox file, SqliteHelper's database, by path, and only when it opens
			// read-only; only that main file is deleted.
			File dbf = new File(DB_PATH + "TimeBox");
			boolean isDelete = dbf.delete();
			BLog.d("是否删除成功 TimeBox : " + isDelete);
		}
	}
	
	
	/**
	 * 探测数据库是否存在
	 *
	 * @return 判断结果
	 */
	public static boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		String myPath = DB_PATH + DB_NAME;
		
		try {
			// Open-and-close existence test against prepare.db; any SQLiteException means absent.
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		
		if (checkDB != null) {
			checkDB.close();
		}
		
		return checkDB == null ? false : true;
	}
	
	
	/**
	 * 探测数据库是否存在
	 *
	 * @return 判断结果
	 */
	public static boolean checkDataBaseTimeBox() {
		SQLiteDatabase checkDB = null;
		String myPath = DB_PATH + "TimeBox";
		
		try {
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		
		if (checkDB != null) {
			checkDB.close();
		}
		
		return checkDB == null ? false : true;
	}
	
	/**
	 * Despite its name, this checks DB_PATH + DB_NAME, the same prepare.db as checkDataBase, not
	 * the TimeBox file.
	 */
	public static boolean checkDataBseTimbox() {
		SQLiteDatabase checkDB = null;
		String myPath = DB_PATH + DB_NAME;
		
		try {
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		
		if (checkDB != null) {
			checkDB.close();
		}
		
		return checkDB == null ? false : true;
	}
	
	/**
	 * 拷贝 assets 中的数据库文件到 DB_PATH 目录
	 */
	private static void copyDataBase() {
		BLog.d("=======================================> copyDataBase()");
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = GlobalApplication.getInstance().getAssets().open(ASSETS_NAME);
			// The target folder is created only in the missing-file branch of createDataBase; the
			// copy runs in 1 KB chunks until end of stream, and IOExceptions are printed and
			// swallowed.
			String outFileName = DB_PATH + DB_NAME;  //获取数据库位置
			myOutput = new FileOutputStream(outFileName);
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
