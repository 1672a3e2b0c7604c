/*
 * Holds one row of the old design table and can build itself from a Cursor in two ways. The
 * (cursor, position) constructor moves the cursor first and loads the pixel blob, its md5 and the
 * shared flag, but not waste. The single-argument constructor reads whatever row the cursor
 * already sits on and loads waste, but not data, datamd5 or shared. Both turn the stored
 * garrely_type integer back into the enum by ordinal, matching DesignDao_old.insert, which writes
 * ordinal().
 */
package com.renrelio.Timebox.sqlite;

import android.database.Cursor;

import java.util.Arrays;

public class DesiginData_old {

	private int _id;
	private byte[] data;
	private String datamd5;
	private int height;
	private int width;
	private String name;
	private boolean shared;
	private long time_stamp;
	private int waste;
	private GARRELY_TYPE garrely_type;
	public String  colorStr;
	public int[] colorValues;
	
	public DesiginData_old(Cursor cursor, int position) {
		// The result of moveToPosition is not checked, and the column reads that follow need the
		// cursor on a real row, so position must be less than the cursor's count.
		cursor.moveToPosition(position);
		_id = cursor.getInt(cursor.getColumnIndex("_id"));
		data = cursor.getBlob(cursor.getColumnIndex("data"));
		datamd5 = cursor.getString(cursor.getColumnIndex("datamd5"));
		height = cursor.getInt(cursor.getColumnIndex("height"));
		width = cursor.getInt(cursor.getColumnIndex("width"));
		name = cursor.getString(cursor.getColumnIndex("name"));
		setShared(cursor.getInt(cursor.getColumnIndex("shared")));
		time_stamp = cursor.getLong(cursor.getColumnIndex("time_stamp"));
		int garrely_type_index = cursor.getInt(cursor.getColumnIndex("garrely_type"));
		// A stored number outside the range of enum ordinals throws ArrayIndexOutOfBoundsException
		// here; with the seven current constants, 7 is the first value that fails.
		garrely_type = GARRELY_TYPE.values()[garrely_type_index];
		colorStr = cursor.getString(cursor.getColumnIndex("color_data"));
	}
	
	public DesiginData_old(Cursor cursor) {
		int id_inex = cursor.getColumnIndex("_id");
		_id = cursor.getInt(id_inex);
		int height_inex = cursor.getColumnIndex("height");
		height = cursor.getInt(height_inex);
		int width_inex = cursor.getColumnIndex("width");
		width = cursor.getInt(width_inex);
		int name_inex = cursor.getColumnIndex("name");
		name = cursor.getString(name_inex);
		int time_inex = cursor.getColumnIndex("time_stamp");
		time_stamp = cursor.getLong(time_inex);
		int waste_inex = cursor.getColumnIndex("waste");
		waste = cursor.getInt(waste_inex);
		int garrely_type_inex = cursor.getColumnIndex("garrely_type");
		garrely_type = GARRELY_TYPE.values()[cursor.getInt(garrely_type_inex)];
		colorStr = cursor.getString(cursor.getColumnIndex("color_data"));
	}
	public DesiginData_old() {
		// A new design starts as an 11 by 11 grid in the LOCAL gallery.
		garrely_type = GARRELY_TYPE.LOCAL;
		width = 11;
		height = 11;
	}

	/**
	 * This constructor leaves garrely_type null and time_stamp 0. Both must be set before the
	 * object goes to DesignDao_old.insert, which calls getGarrely_type().ordinal().
	 */
	public DesiginData_old(int _id, byte[] data, String datamd5, int height, int width, String name, boolean shared,
			int waste) {
		this._id = _id;
		this.data = data;
		this.datamd5 = datamd5;
		this.height = height;
		this.width = width;
		this.name = name;
		this.shared = shared;
		this.waste = waste;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getDatamd5() {
		return datamd5;
	}

	public void setDatamd5(String datamd5) {
		this.datamd5 = datamd5;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}

	/**
	 * Maps the stored integer to the flag: 0 gives false, 1 gives true, and any other value leaves
	 * the flag as it was.
	 */
	public void setShared(int shared) {
		if (shared == 0) {
			this.shared = false;
		}
		if (shared == 1) {
			this.shared = true;
		}
	}

	public int getWaste() {
		return waste;
	}

	public long getTime_stamp() {
		return time_stamp;
	}

	public void setTime_stamp(long time_stamp) {
		this.time_stamp = time_stamp;
	}

	public void setWaste(int waste) {
		this.waste = waste;
	}

	public GARRELY_TYPE getGarrely_type() {
		return garrely_type;
	}

	public void setGarrely_type(GARRELY_TYPE garrely_type) {
		this.garrely_type = garrely_type;
	}

	@Override
	public String toString() {
		return "DesiginData_old [_id=" + _id + ", data=" + Arrays.toString(data) + ", datamd5=" + datamd5 + ", height="
				+ height + ", width=" + width + ", name=" + name + ", shared=" + shared + ", time_stamp=" + time_stamp
				+ ", waste=" + waste + ", garrely_type=" + garrely_type + "]";
	}

	/**
	 * Rows store these constants by ordinal, with LOCAL as 0 and ANIMATION as 6. Inserting,
	 * removing or reordering constants therefore changes how existing rows are read back.
	 */
	public enum GARRELY_TYPE {
		LOCAL, POPULAR, FLAGS, NOLETTER, EXPRESSION, MOOD, ANIMATION;
	}
}
