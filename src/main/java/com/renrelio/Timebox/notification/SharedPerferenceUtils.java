/*
 * Reads and writes small app settings in two private SharedPreferences files. Per-type
 * notification switches live in the file "TimeBox", keyed by each NOTIFICATION's package name. The
 * last notification tag and the FM and game tips are stored as strings in the file named by
 * Constant.NOTIFICATION_TAG. Every call gets the preferences through
 * GlobalApplication.getInstance(), so the application instance must already exist. Writes use
 * commit, which saves on the calling thread.
 */
package com.renrelio.Timebox.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrelio.Timebox.Constant;
import com.renrelio.Timebox.Constant.NOTIFICATION;
import com.renrelio.Timebox.GlobalApplication;

/**
 * Preference的工具类
 * 
 */
public class SharedPerferenceUtils {
	public static final String TAG = "octopus.SharedPerferenceUtils";

	/**
	 * 保存 是否需要发送通知
	 * 
	 * @param key
	 * @param isNotify
	 */
	public static void saveNotification(NOTIFICATION key, boolean isNotify) {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences("TimeBox", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The key is the package name, so two types with the same package name would share one
		// switch; AuraNotificationListenerService reads this same key back through
		// getNotification.
		editor.putBoolean(key.getPacket_name(), isNotify);
		// commit blocks until the write finishes and returns whether it succeeded; that result is
		// ignored here.
		editor.commit();
	}

	/**
	 * 获取该条通知的状态
	 * 
	 * @param key
	 * @return
	 */
	public static boolean getNotification(NOTIFICATION key) {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences("TimeBox", Context.MODE_PRIVATE);
		// A type that was never saved reads as false, so notifications are off by default.
		return preferences.getBoolean(key.getPacket_name(), false);
	}

	/**
	 * 保存上次通知的标记
	 * 
	 * @param key
	 */
	public static void saveNotificationTag(String key) {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences(Constant.NOTIFICATION_TAG,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Constant.NOTIFICATION_TAG_KEY, key);
		editor.commit();
	}

	/**
	 * 获取上次保存通知的key值
	 * 
	 * @return
	 */
	public static String getNotificationTag() {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences(Constant.NOTIFICATION_TAG,
						Context.MODE_PRIVATE);
		// Returns null until a tag has been saved, so callers must handle null.
		String tag = preferences.getString(Constant.NOTIFICATION_TAG_KEY, null);
		return tag;
	}

	/**
	 * 保存FM-tip;
	 * @param key
	 */
	public static void saveFmTip(String key) {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences(Constant.NOTIFICATION_TAG,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
			// This shares the tag file with the notification tag but uses its own key, so the two
			// values don't overwrite each other.
			editor.putString(Constant.FM_TIP_SAVE, key);
		editor.commit();
	}

	/**
	 * 获取上次保存FM-tip
	 * @return
	 */
	public static String getFmTip() {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences(Constant.NOTIFICATION_TAG,
						Context.MODE_PRIVATE);
		// Returns null before any FM tip has been saved.
		String tag = preferences.getString(Constant.FM_TIP_SAVE, null);
		return tag;
	}
	/**
	 * 保存GAME-tip
	 * @param key
	 */
	public static void saveGameTip(String key) {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences(Constant.NOTIFICATION_TAG,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(Constant.GAME_TIP_SAVE, key);
		editor.commit();
	}

	/**
	 * 获取上次保存GAME-tip
	 * @return
	 */
	public static String getGameTip() {
		SharedPreferences preferences = GlobalApplication.getInstance()
				.getSharedPreferences(Constant.NOTIFICATION_TAG,
						Context.MODE_PRIVATE);
		// Like the FM tip, this returns null until something has been saved under its key.
		String tag = preferences.getString(Constant.GAME_TIP_SAVE, null);
		return tag;
	}
}
