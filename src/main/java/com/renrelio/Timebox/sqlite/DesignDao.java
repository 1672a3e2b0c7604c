/*
 * Reads and writes design rows in the ZREMOTEGRIDDATA table through the SqliteHelper singleton,
 * using DesignData for the mapping. Rows come in through DesignData(Cursor) and go out through
 * toContentValues. Lookups filter on ZTAG, which holds the gallery type, or on ZNAME; updates and
 * deletes match either the name or the Z_PK key. Two methods return RxJava Observables that do
 * their database work only when subscribed. The batch insert reopens the helper and then runs all
 * its inserts in one transaction.
 */
package com.renrelio.Timebox.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrelio.Timebox.util.BLog;
import com.renrelio.Timebox.util.DLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
*remote_design图片的操作
*/
public class DesignDao {

	private static String TAG = "beini.DesignDao";
	public static final String TABLE_NAME = "ZREMOTEGRIDDATA";
	public static final String Z_ENT = "Z_ENT";
	public static final String Z_OPT = "Z_OPT";
	public static final String Z_PK = "Z_PK";
	public static final String ZSHARED = "ZSHARED";
	public static final String ZDATA = "ZDATA";
	public static final String ZNAME = "ZNAME";
	public static final String ZHEIGHT = "ZHEIGHT";
	public static final String ZWIDTH = "ZWIDTH";
	public static final String ZDATAMD5 = "ZDATAMD5";
	public static final String ZTAG = "ZTAG";
	public static final String PREVIEW = "PREVIEWDATA";
	public static final String ZTYPE = "ZTYPE";
	/**
	 * 
	* @Title: queryFileName 
	* @Description: 查找图像名字是否存在
	* @param @param name
	* @param @return    参数 
	* @return Boolean    返回类型 
	 */
	public static Boolean queryFileName(String name ) {
		Boolean  mBoolean =  false;
		StringBuilder sql = new StringBuilder();
		// The type is appended as the literal DesignData.TYPE.LOCAL, which is 0, so only non-local
		// rows can match. A local design with the same name yields false.
		sql.append(" SELECT * FROM ").append(TABLE_NAME)
				.append(" WHERE ").append(ZNAME).append(" = ?")
				.append(" and ").append(ZTAG).append(" != ").append(DesignData.TYPE.LOCAL);
		Cursor cursor = SqliteHelper.getInstance()
				.getReadableDatabase()
				.rawQuery(sql.toString(), new String[]{name});
		if (cursor.getCount()>0) {
			mBoolean = true;
		}else {
			mBoolean = false;
		}
		cursor.close();
		return mBoolean;
	}
	
	/**
	 * 
	 * @Description 根据type筛选
	 */
	public static List<DesignData> queryByType(int type) {

		StringBuilder sql = new StringBuilder();
		// UPPER makes the name ordering case-insensitive for ASCII letters, so "apple" sorts
		// before "Banana".
		sql.append(" SELECT * FROM ").append(TABLE_NAME).append(" WHERE ").append(ZTAG).append(" = ?").append("order by UPPER (ZNAME)");
		Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(sql.toString(),
				new String[] { String.valueOf(type)});
		List<DesignData> datas = new ArrayList<>();
		while (cursor.moveToNext()) {
			DesignData data = new DesignData(cursor);
			if (data != null) {
				datas.add(data);
			}
		}
		cursor.close();
		return datas;
	}
	/**
	 * 
	 * @param ztag 要查询的ZTAG值
	 * @return
	 */
	public static List<DesignData> queryUserData(int ztag) {
		List<DesignData> designDatas = new ArrayList<>();
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT * FROM ").append(TABLE_NAME).append(" WHERE ").append(ZTAG).append(" = ?");
		Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(sql.toString(),
				new String[] { String.valueOf(ztag)});
		while (cursor.moveToNext()) {
			designDatas.add(new DesignData(cursor));
		}
		cursor.close();
  		return designDatas;
	}
	/**
	 * 
	* @Title: insert 
	* @Description: 插入一条数据
	* @param @param data
	* @param @return    参数 
	* @return long    返回类型 
	 */
	public static long insert(DesignData data) {
		// Returns the new row id, or -1 on failure. Z_PK is not among the values, so the stored
		// key is not taken from data.pk.
		ContentValues content = data.toContentValues();

		return SqliteHelper.getInstance().getReadableDatabase().insert(TABLE_NAME, null, content);
	}
	/**
	 * rxandroid版插入数据
	 * 
	* @Title: insertObserable 
	* @param @param data
	* @param @return    参数 
	* @return Observable<Long>    返回类型 
	 */
	public static Observable<Long> insertObserable(DesignData data){
		// Nothing touches the database until subscription. With no subscribeOn, the insert runs on
		// the subscribing thread.
		return Observable.just(data).map(new Func1<DesignData, ContentValues>() {
			@Override
			public ContentValues call(DesignData t) {
				return t.toContentValues();
			}
		}).map(new Func1<ContentValues, Long>() {
			
			@Override
			public Long call(ContentValues contentValues) {
				return SqliteHelper.getInstance().getReadableDatabase().insert(TABLE_NAME, null, contentValues);
			}
		});
	}
	
	
	/**
	 * 
	* @Title: insert 
	* @Description: 在一个事务中批量插入数据
	* @param @param list    参数 
	* @return void    返回类型 
	 */
	public static void insert(List<DesignData> list) {
		// Closes the current helper and clears SqliteHelper.instance, so the getInstance call
		// below creates a new helper and opens a fresh database.
		SqliteHelper.getInstance().close();
		SqliteHelper.instance = null;
		SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
		// All inserts commit together at endTransaction once setTransactionSuccessful has been
		// called. An empty list opens and commits an empty transaction.
		db.beginTransaction();
		for (DesignData data : list) {
			ContentValues cv = data.toContentValues();
			db.insert(TABLE_NAME, null, cv);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}


	/**
	 * 
	 * @Description 用来更新预览图
	 */
	public static int updatePreview(DesignData data){
		  SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
		  // Matches by Z_PK and rewrites every column that toContentValues produces. When
		  // previewData is null, PREVIEWDATA is left out and keeps its stored value.
		  return db.update(TABLE_NAME,data.toContentValues(), Z_PK+" = ?", new String[] { String.valueOf(data.pk)});
	}
	/**
	 * 
	 * @param data 以name检索删除记录
	 * @return 删除的记录数，0表示没有删除
	 */
	public static int deteleRecord(DesignData data){
		  SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
		  // Removes every row with that name, so all duplicates of a name are deleted together.
		  int detele= db.delete(TABLE_NAME, ZNAME+"=?", new String[]{data.name});
		  return detele;
	}
	/**
	 * 
	 * @param data 以pk检索删除记录
	 * @return 删除的记录数，0表示没有删除
	 */
	public static int deteleRecordById(DesignData data){
		  SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
		  int detele= db.delete(TABLE_NAME, Z_PK+"=?", new String[]{String.valueOf(data.pk)});
		  return detele;
	}
	
	/**
	 * @Description 查询指定记录是否存在，异步返回
	 */
	public static Observable<Boolean> queryFiled(String name ){
		// Emits true when no row has the name and false when at least one does, which is the
		// opposite sense of queryFileName. Unlike queryFileName, it ignores ZTAG. The query runs
		// on the io scheduler.
		return Observable.just(name)
				.map(new Func1<String, Boolean>() {
					@Override
					public Boolean call(String t) {
						SqliteHelper.getInstance().getReadableDatabase();
						StringBuilder sql = new StringBuilder();
						sql.append(" SELECT * FROM ").append(TABLE_NAME).append(" WHERE ").append(ZNAME).append(" = ?");
						Cursor cursor = SqliteHelper.getInstance().getReadableDatabase().rawQuery(sql.toString(),
								new String[] { t });
						DLog.d(TAG, "\tcursor.getCount()=="+cursor.getCount());
						cursor.close();
						if (cursor.getCount()>0) {
							return false;
						}
						return true;
					}
				}).subscribeOn(Schedulers.io());
	}
	public static long updateDesign(DesignData data){
		BLog.d("data.name=="+data.name);
		ContentValues values = data.toContentValues();
		SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
		// Matches on data.name, so it overwrites the stored fields of the row or rows already
		// carrying that name and cannot rename them.
		return db.update(TABLE_NAME, values, "ZNAME=?", new String[]{data.name});
	}
	public static void updataFileName(DesignData data,String FileName){
		// Renames rows: those whose ZNAME equals FileName get data.name, with the bound values in
		// the same order as the two placeholders.
		String sql = " update " + TABLE_NAME + " set "+ ZNAME+" = ?"+" where "+ ZNAME+" = ?";
				SqliteHelper.getInstance().getReadableDatabase().execSQL(sql, new Object[]{data.name, FileName});
	}
//更新图片设计名字
	public static long updateDesign(DesignData data,String beforName){
		BLog.d("data.name=="+data.name);
		ContentValues values = data.toContentValues();
		SQLiteDatabase db = SqliteHelper.getInstance().getReadableDatabase();
		// Matches the old name, beforName, and writes every value including the new data.name, so
		// one statement both renames and updates. Returns the number of rows changed.
		return db.update(TABLE_NAME, values, "ZNAME=?", new String[]{beforName});
	}
}
