package com.eldatro.youzicarhelper.bt_util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Frame checksums and the "eldatro" preference accessors shared by the Bluetooth, update and
 * warning code.
 */
public class UtilityClass {

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("eldatro", Context.MODE_PRIVATE);
	}

	/**
	 * Sum of the first len bytes ([LEN, CMD, DATA...]) minus one, kept to one byte.
	 */
	public static byte addCheckSum(byte[] buf, int len) {
		int sum = 0;
		for (int i = 0; i < len; i++) {
			sum += buf[i] & 0xFF;
		}
		return (byte) ((sum - 1) & 0xFF);
	}

	/**
	 * buf holds [LEN, CMD, DATA..., CHK]; true when its last byte is the checksum of the rest.
	 */
	public static boolean checkSum(byte[] buf, int len) {
		return buf[len - 1] == addCheckSum(buf, len - 1);
	}

	public static boolean getPrefrenceUpdate(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static void setPrefrenceUpdate(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static int getPrefrenceIndex(Context context, String key) {
		return getPreferences(context).getInt(key, 0);
	}

	public static void setPrefrenceIndex(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static String getPrefrenceBytes(Context context, String key) {
		return getPreferences(context).getString(key, "");
	}

	public static void setPrefrenceBytes(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	/**
	 * The warning switches; a switch nobody has set yet is on.
	 */
	public static boolean getPrefrenceBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, true);
	}

	public static void setPrefrenceBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}
}
