/*
 * Date and time helpers built on two approaches. The field getters, the week and month comparisons
 * and the time-of-week and time-of-month methods read a Calendar in the default zone and locale.
 * getUnitRemainder and getElapsedUnits instead shift epoch milliseconds by the zone's raw offset,
 * then take a remainder or a quotient by a fixed unit. The millis-of methods, the same-day,
 * same-hour and same-minute checks and isToday build on those two, and the to* methods split a
 * millisecond span into fields using the fixed constants.
 */
package com.abc.android.game.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p>
 * <b>DateUtil</b> 时间工具
 * </p>
 */
public class DateUtil {
	/**
	 * The number of milliseconds in a second.
	 */
	public static final long MILLIS_PER_SECOND = 1000L;
	/**
	 * The number of milliseconds in a minute.
	 */
	public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
	/**
	 * The number of milliseconds in an hour.
	 */
	public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
	/**
	 * The number of milliseconds in a day.
	 */
	public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
	/**
	 * The number of milliseconds in a week.
	 */
	public static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;
	/**
	 * The number of milliseconds in a month.
	 */
	public static final long MILLIS_PER_MONTH = 30 * MILLIS_PER_DAY;
	/**
	 * The number of milliseconds in a year.
	 */
	public static final long MILLIS_PER_YEAR = 365 * MILLIS_PER_DAY;

	public static int getYear(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.YEAR);
	}

	public static int getMonth(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.MONTH is zero-based: January gives 0, December 11.
		return cal.get(Calendar.MONTH);
	}

	public static int getWeekOfYear(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Week numbering follows the default locale's first day of week and its minimal days in
		// the first week.
		return cal.get(Calendar.WEEK_OF_YEAR);
	}

	public static int getWeekOfMonth(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.WEEK_OF_MONTH);
	}

	public static int getDayOfYear(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_YEAR);
	}

	public static int getDayOfMonth(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfWeek(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar values run from Sunday = 1 to Saturday = 7.
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	public static int getHourOfDay(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.MINUTE);
	}

	/**
	 * WEEK_OF_YEAR near new year can belong to the adjacent year, so it is paired with the week's
	 * own year.
	 */
	public static boolean isSameWeek(final Date date1, final Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		int year1 = cal1.getWeekYear();
		int week1 = cal1.get(Calendar.WEEK_OF_YEAR);
		// The same Calendar is reset to the second date; the first date's year and week were
		// already copied into locals.
		cal1.setTime(date2);
		int year2 = cal1.getWeekYear();
		int week2 = cal1.get(Calendar.WEEK_OF_YEAR);
		return year1 == year2 && week1 == week2;
	}

	public static boolean isSameMonth(final Date date1, final Date date2) {
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		int year1 = cal1.get(Calendar.YEAR);
		int month1 = cal1.get(Calendar.MONTH);
		cal1.setTime(date2);
		int year2 = cal1.get(Calendar.YEAR);
		int month2 = cal1.get(Calendar.MONTH);
		return year1 == year2 && month1 == month2;
	}

	public static long getMillisOfDay(final Date date) {
		// Milliseconds since local midnight, e.g. 01:02:03 local time gives 3,723,000.
		return DateUtil.getUnitRemainder(date, MILLIS_PER_DAY);
	}

	public static long getMillisOfHour(final Date date) {
		return DateUtil.getUnitRemainder(date, MILLIS_PER_HOUR);
	}

	public static long getMillisOfMinute(final Date date) {
		return DateUtil.getUnitRemainder(date, MILLIS_PER_MINUTE);
	}

	public static long getUnitRemainder(final Date date,
			final long millisPerUnit) {
		// Adding the raw offset moves epoch time onto the local clock before the remainder. In a
		// zone at +8 h, epoch 0 becomes 28,800,000, and % MILLIS_PER_DAY leaves 28,800,000, i.e.
		// 08:00. Java's % keeps the dividend's sign, so a shifted time before the epoch gives a
		// negative result.
		return (date.getTime() + getTimeZoneOffset()) % millisPerUnit;
	}

	public static long getTimeZoneOffset() {
		// The raw offset leaves out daylight saving, so the offset-based results follow the zone's
		// standard time all year.
		return TimeZone.getDefault().getRawOffset();
	}

	public static long toSecondOfMinute(final long millis) {
		// Example for 3,723,000 ms: seconds are 3,000 / 1,000 = 3, minutes 123,000 / 60,000 = 2
		// and hours 3,723,000 / 3,600,000 = 1, i.e. 1:02:03.
		return millis % (MILLIS_PER_MINUTE) / (MILLIS_PER_SECOND);
	}

	public static long toMinuteOfHour(final long millis) {
		return millis % (MILLIS_PER_HOUR) / (MILLIS_PER_MINUTE);
	}

	public static long toHourOfDay(final long millis) {
		return millis % (MILLIS_PER_DAY) / (MILLIS_PER_HOUR);
	}

	public static long toDaysInMonth(final long millis) {
		// Uses the fixed 30-day month, so 45 days' worth of millis gives 15.
		return millis % (MILLIS_PER_MONTH) / (MILLIS_PER_DAY);
	}

	public static long getTimeOfWeekMillis(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK starts at 1, so Sunday 00:00 already yields 86,400,000, and the result
		// ranges from one day up to just under eight.
		return cal.get(Calendar.DAY_OF_WEEK) * MILLIS_PER_DAY
				+ cal.get(Calendar.HOUR_OF_DAY) * MILLIS_PER_HOUR
				+ cal.get(Calendar.MINUTE) * MILLIS_PER_MINUTE
				+ cal.get(Calendar.SECOND) * MILLIS_PER_SECOND
				+ cal.get(Calendar.MILLISECOND);
	}

	public static long getTimeOfMonthMillis(final Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DATE is 1-based, so midnight on the first of the month yields 86,400,000, not 0. Unlike
		// the offset-based methods, these Calendar fields include daylight saving.
		return cal.get(Calendar.DATE) * MILLIS_PER_DAY
				+ cal.get(Calendar.HOUR_OF_DAY) * MILLIS_PER_HOUR
				+ cal.get(Calendar.MINUTE) * MILLIS_PER_MINUTE
				+ cal.get(Calendar.SECOND) * MILLIS_PER_SECOND
				+ cal.get(Calendar.MILLISECOND);
	}

	public static boolean isToday(Date date) {
		return isSameDay(date, new Date());
	}

	public static boolean isSameDay(Date date1, Date date2) {
		// Two dates match when their counts of whole local days since the epoch are equal.
		long time1 = getElapsedUnits(date1, MILLIS_PER_DAY);
		long time2 = getElapsedUnits(date2, MILLIS_PER_DAY);
		return time1 == time2;
	}

	public static boolean isSameHour(Date date1, Date date2) {
		long time1 = getElapsedUnits(date1, MILLIS_PER_HOUR);
		long time2 = getElapsedUnits(date2, MILLIS_PER_HOUR);
		return time1 == time2;
	}

	public static boolean isSameMinute(Date date1, Date date2) {
		long time1 = getElapsedUnits(date1, MILLIS_PER_MINUTE);
		long time2 = getElapsedUnits(date2, MILLIS_PER_MINUTE);
		return time1 == time2;
	}

	public static boolean isBetween(Date now, Date startDate, Date endDate) {
		// Both bounds are exclusive: a now equal to startDate or endDate returns false.
		return now.after(startDate) && now.before(endDate);
	}

	public static boolean isNowBetween(Date startDate, Date endDate) {
		return isBetween(new Date(), startDate, endDate);
	}

	public static long getElapsedUnits(Date date, long millisPerUnit) {
		// Example at +8 h: 57,600,000 + 28,800,000 = 86,400,000, and dividing by one day gives 1,
		// the local day after the epoch's.
		return (date.getTime() + getTimeZoneOffset()) / millisPerUnit;
	}
}
