/*
 * Checks month lengths the way the year-month picker gets them: a Gregorian first-of-month date
 * goes through LunarCalendar, and its year and month go to getDaysInMonth, which must follow the
 * Gregorian leap-year rule.
 */
package cn.belribex.app.calendar;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class LunarCalendarTest {

	/** 年月滚轮选的日期（月从0开始）所在月的天数，YearMonthSelect就是这样得到maxDay的 */
	private static int daysOf(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear drops the current time fields, so only year, month and day 1 are set.
		calendar.clear();
		calendar.set(year, month, 1);
		LunarCalendar lunarCalendar = new LunarCalendar(calendar.getTime());
		return LunarCalendar.getDaysInMonth(lunarCalendar.getYear(), lunarCalendar.getMonth());
	}

	@Test
	public void daysInMonthFollowLeapYearRule() {
		assertEquals(31, daysOf(2015, Calendar.JANUARY));
		assertEquals(30, daysOf(2015, Calendar.JUNE));
		assertEquals(31, daysOf(2015, Calendar.JULY));
		assertEquals(30, daysOf(2015, Calendar.NOVEMBER));
		assertEquals(31, daysOf(2015, Calendar.DECEMBER));
		assertEquals(28, daysOf(2015, Calendar.FEBRUARY));
		assertEquals(29, daysOf(2016, Calendar.FEBRUARY));
		assertEquals(29, daysOf(2000, Calendar.FEBRUARY));
		// 1900 and 2100 are divisible by 100 but not by 400, so February has 28 days; 2000 is
		// divisible by 400 and has 29.
		assertEquals(28, daysOf(1900, Calendar.FEBRUARY));
		assertEquals(28, daysOf(2100, Calendar.FEBRUARY));
	}
}
