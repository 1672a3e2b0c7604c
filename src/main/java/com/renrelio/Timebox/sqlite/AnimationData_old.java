/*
 * Old animation model whose frame numbers start at 1: an id, a name, a time stamp and a HashMap
 * from frame number to a long value. It is filled with zeros, from a cursor row of the animation
 * table, or from a map of DesiginData_old frames. AnimationBean.valueOf and
 * AnimationDao_old.insert read the frames through getMap.
 */
package com.renrelio.Timebox.sqlite;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnimationData_old {

	private int id;
	
	private Map<Integer , Long> map;
	
	private String name;
	
	private long time_stamp;
	
	/**
	 * Prefills only keys 1 to 8 with 0, so a new object has eight frames and getMap().size() is 8.
	 */
	public AnimationData_old() {
		
		this.map = new HashMap<Integer, Long>();
		this.map.put(1 , (long) 0);
		this.map.put(2 , (long) 0);
		this.map.put(3 , (long) 0);
		this.map.put(4 , (long) 0);
		this.map.put(5 , (long) 0);
		this.map.put(6 , (long) 0);
		this.map.put(7 , (long) 0);
		this.map.put(8 , (long) 0);
	}
	
	/**
	 * Moves the cursor to the given position before reading. Unlike the no-argument constructor,
	 * it reads all twelve data columns, so the map holds keys 1 to 12.
	 */
	public AnimationData_old(Cursor cursor, int position){
		
		cursor.moveToPosition(position);
		
		this.id = cursor.getInt(cursor.getColumnIndex(AnimationDao_old.ID));
		this.map = new HashMap<Integer, Long>();
		this.map.put(1 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA1)));
		this.map.put(2 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA2)));
		this.map.put(3 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA3)));
		this.map.put(4 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA4)));
		this.map.put(5 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA5)));
		this.map.put(6 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA6)));
		this.map.put(7 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA7)));
		this.map.put(8 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA8)));
		this.map.put(9 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA9)));
		this.map.put(10 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA10)));
		this.map.put(11 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA11)));
		this.map.put(12 , cursor.getLong(cursor.getColumnIndex(AnimationDao_old.DATA12)));
		this.name = cursor.getString(cursor.getColumnIndex(AnimationDao_old.NAME));
		this.time_stamp = cursor.getLong(cursor.getColumnIndex(AnimationDao_old.TIME_STAMP));
	}
	
	/**
	 * Keeps each design key as is and maps a null design to 0; for {3: design stamped 42, 4: null}
	 * the map is {3: 42, 4: 0}. AnimationBean.valueOf then looks up keys 1 to size, so for this
	 * map it stores null in slots 0 and 1.
	 */
	public AnimationData_old(Map<Integer , DesiginData_old> desigin_datas) {
		
		this.map = new HashMap<Integer, Long>();
		Set<Map.Entry<Integer,DesiginData_old>> entrys = desigin_datas.entrySet();
		for(Map.Entry<Integer,DesiginData_old> entry : entrys){
			this.map.put(entry.getKey(), entry.getValue() == null ? 0 : entry.getValue().getTime_stamp());
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the live map, not a copy, so changes made by the caller show up here.
	 */
	public Map<Integer, Long> getMap() {
		return map;
	}

	public void setMap(Map<Integer, Long> map) {
		this.map = map;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime_stamp() {
		return time_stamp;
	}

	public void setTime_stamp(long time_stamp) {
		this.time_stamp = time_stamp;
	}
}
