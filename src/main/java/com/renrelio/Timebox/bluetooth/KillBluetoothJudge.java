/*
 * Decides whether the phone is one whose system may shut Bluetooth down, by testing two vendor
 * markers. One test uses the manufacturer string, the other a system property read by running
 * getprop in a child process.
 */
package com.renrelio.Timebox.bluetooth;

import android.os.Build;
import android.util.Log;

import com.renrelio.Timebox.util.DLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

//==================================
// 手机可能会关闭蓝牙  模块
//==================================

/**
 * 判断是按关闭蓝牙
 * 
 */
public class KillBluetoothJudge {
	public static final String TAG = "octopus.KillBluetoothJudge";

	/**
	 * Both checks run twice per call, once for the log line and once for the result.
	 */
	public static boolean isKill() {
		DLog.i(TAG, "isHuawei() : " + isHuawei() + " , isMIUI() : " + isMIUI());
		boolean is = isHuawei() || isMIUI();
		return is;
	}

	public static boolean isHuawei() {
		boolean isHuawei = false;
		String model = android.os.Build.MANUFACTURER;
		// The match is case-sensitive, so a manufacturer string written in lower case does not
		// count.
		if (model.contains("HUAWEI")) {
			isHuawei = true;
		}
		return isHuawei;
	}

	public static boolean isMIUI() {
		boolean isMI = false;
		String MIUI_Name = getSystemProperty("ro.miui.ui.version.name");
		DLog.i(TAG, "MIUI_Name : " + MIUI_Name);
		// Any value containing an upper-case "V", such as "V12", counts; a missing or empty
		// property gives false.
		if (MIUI_Name != null && MIUI_Name.contains("V")) {
			isMI = true;
		}
		return isMI;
	}

	/**
	 * Returns only the first line printed, and null on an IOException or when the command prints
	 * nothing.
	 */
	public static String getSystemProperty(String propName) {
		String line;
		BufferedReader input = null;
		try {
			java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
			input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
			line = input.readLine();
			input.close();
		} catch (IOException ex) {
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					Log.e(TAG, "Exception while closing InputStream", e);
				}
			}
		}
		return line;
	}

}
