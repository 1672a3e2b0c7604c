/*
 * Carries one design row of ZREMOTEGRIDDATA as public fields named after its columns, which are
 * the Z-prefixed names in DesignDao. It is filled from a cursor either by the constructor, which
 * also reads PREVIEWDATA, or by fromIos, which starts from the defaults and skips the preview. It
 * goes back to the database through toContentValues. TYPE holds the integers stored in ZTAG that
 * DesignDao's queries filter on.
 */
package com.renrelio.Timebox.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class DesignData implements Serializable{

	public int pk;
	public int ent;
	public int opt;
	public int height;
	public int width;
	public int shared;
	public int tag;
	public String datamd5;
	public String name;
	public byte[] data;
	public byte[] previewData;
	public int zType;
 	
	/**
	 * The defaults give an unshared, local 11 by 11 grid. The cursor constructor does not start
	 * from these values.
	 */
	public DesignData() {
		super();
		height = 11;
		width = 11;
		shared = SHARED.UNSHARED;
		tag = TYPE.LOCAL;
	}
	public DesignData(Cursor cursor) {
		super();
		// With a null cursor every field keeps its Java default of 0 or null, so width and height
		// are 0, not 11. Otherwise the cursor must already sit on a row.
		if (cursor!=null) {
			pk = cursor.getInt(cursor.getColumnIndex(DesignDao.Z_PK));
			ent = cursor.getInt(cursor.getColumnIndex(DesignDao.Z_ENT));
			opt = cursor.getInt(cursor.getColumnIndex(DesignDao.Z_OPT));
			height = cursor.getInt(cursor.getColumnIndex(DesignDao.ZHEIGHT));
			shared = cursor.getInt(cursor.getColumnIndex(DesignDao.ZSHARED));
			tag = cursor.getInt(cursor.getColumnIndex(DesignDao.ZTAG));
			width = cursor.getInt(cursor.getColumnIndex(DesignDao.ZWIDTH));
			datamd5 = cursor.getString(cursor.getColumnIndex(DesignDao.ZDATAMD5));
			name = cursor.getString(cursor.getColumnIndex(DesignDao.ZNAME));
			data = cursor.getBlob(cursor.getColumnIndex(DesignDao.ZDATA));
			previewData = cursor.getBlob(cursor.getColumnIndex(DesignDao.PREVIEW));
			zType = cursor.getInt(cursor.getColumnIndex(DesignDao.ZTYPE));
		}
	}
	/**
	 * Works like the cursor constructor, except previewData stays null, so writing the result back
	 * leaves PREVIEWDATA out.
	 */
	public static DesignData fromIos(Cursor cursor) {
		DesignData data = new DesignData();
		data.pk = cursor.getInt(cursor.getColumnIndex(DesignDao.Z_PK));
		data.ent = cursor.getInt(cursor.getColumnIndex(DesignDao.Z_ENT));
		data.opt = cursor.getInt(cursor.getColumnIndex(DesignDao.Z_OPT));
		data.height = cursor.getInt(cursor.getColumnIndex(DesignDao.ZHEIGHT));
		data.shared = cursor.getInt(cursor.getColumnIndex(DesignDao.ZSHARED));
		data.tag = cursor.getInt(cursor.getColumnIndex(DesignDao.ZTAG));
		data.width = cursor.getInt(cursor.getColumnIndex(DesignDao.ZWIDTH));
		data.datamd5 = cursor.getString(cursor.getColumnIndex(DesignDao.ZDATAMD5));
		data.name = cursor.getString(cursor.getColumnIndex(DesignDao.ZNAME));
		data.data = cursor.getBlob(cursor.getColumnIndex(DesignDao.ZDATA));
		data.zType = cursor.getInt(cursor.getColumnIndex(DesignDao.ZTYPE));
		return data;
	}

	/**
	 * Z_PK is never written, so an update cannot change the key; DesignDao selects rows by pk or
	 * by name instead.
	 */
	public ContentValues toContentValues() {
		ContentValues content = new ContentValues();
		content.put(DesignDao.Z_ENT, ent);
		content.put(DesignDao.Z_OPT, opt);
		content.put(DesignDao.ZHEIGHT, height);
		content.put(DesignDao.ZSHARED, shared);
		content.put(DesignDao.ZTAG, tag);
		content.put(DesignDao.ZWIDTH, width);
		content.put(DesignDao.ZDATAMD5, datamd5);
		content.put(DesignDao.ZNAME, name);
		content.put(DesignDao.ZDATA, data);
		// Leaving the key out, rather than putting null, means an update keeps the stored preview
		// and an insert gets the column's default.
		if(previewData!=null){
			content.put(DesignDao.PREVIEW, previewData);
		}
		content.put(DesignDao.ZTYPE, zType);
		return content;
	}

	public static class SHARED {
		public static final int UNSHARED = 0;
	}

	/**
	 * These are the values ZTAG holds, and DesignDao appends LOCAL as the literal 0 in
	 * queryFileName.
	 */
	public static class TYPE {
		public static final int LOCAL = 0;
		public static final int POPULAR = LOCAL + 1;
		public static final int FLAGS = POPULAR + 1;
		public static final int NOLETTER = FLAGS + 1;
		public static final int ANIMATION = 3;
	}
}
