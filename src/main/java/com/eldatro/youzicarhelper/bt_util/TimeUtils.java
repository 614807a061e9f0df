package com.eldatro.youzicarhelper.bt_util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for the uploads.
 */
public class TimeUtils {

	/**
	 * millis is a time in milliseconds written as a decimal string.
	 */
	public static String date(String millis) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return format.format(new Date(Long.parseLong(millis)));
	}
}
