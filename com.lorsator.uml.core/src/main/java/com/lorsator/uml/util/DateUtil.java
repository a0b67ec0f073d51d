/*
 * Builds two text forms of the current local time: a dot-separated timestamp from year down to
 * seconds, and an hour:minute:second:millisecond string.
 */
package com.lorsator.uml.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utility for formatting dates.
 */
public class DateUtil {

	public static String formatTimestamp() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
		return format.format(new Date());
	}
	
	/**
	 * The fields are not zero-padded, so 9 hours, 5 minutes, 3 seconds and 7 milliseconds come out
	 * as 9:5:3:7.
	 */
	public static String currentTimeString() {
		Calendar calendar = new GregorianCalendar();
		String timeString = "";
		int hour = calendar.get(Calendar.HOUR_OF_DAY); 
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int millisecond = calendar.get(Calendar.MILLISECOND);
		timeString += hour + ":" + minute + ":" + second + ":" + millisecond;
		return timeString;
	}
}
