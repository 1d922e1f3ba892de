/*
 * Splits a Date into year, 1-based month and day through the default Calendar, and gives month
 * lengths by the leap-year rule.
 */
package cn.belribex.app.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期的年、月、日，以及每月天数的规则（按公历算，月从1开始）
 */
public class LunarCalendar {

	private int year;
	private int month;
	private int day;

	public LunarCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/**
	 * 某年某月的天数：1、3、5、7、8、10、12月31天，4、6、9、11月30天，
	 * 2月闰年29天、平年28天（能被4整除而不能被100整除，或能被400整除的是闰年）
	 */
	public static int getDaysInMonth(int year, int month) {
		switch (month) {
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		case 2:
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
				return 29;
			}
			return 28;
		// Any other value, including out-of-range months such as 0 or 13, returns 31.
		default:
			return 31;
		}
	}
}
