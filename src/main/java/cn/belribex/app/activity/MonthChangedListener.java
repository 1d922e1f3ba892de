/*
 * When the month wheel turns in solar mode, sets the day wheel's range to that month's length. The
 * long and short month lists give 31 or 30; otherwise the Gregorian leap rule on the year wheel's
 * year gives 29 or 28.
 */
package cn.belribex.app.activity;

import cn.belribex.app.calendar.NumericWheelAdapter;
import cn.belribex.app.calendar.WheelChangedListener;
import cn.belribex.app.calendar.WheelView;

class MonthChangedListener implements WheelChangedListener {
    final YearMonthSelect select;
	
	MonthChangedListener(YearMonthSelect select){
		this.select = select;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
		// Year wheel items are offsets from MIN_YEAR.
		int year = select.yearWheel.getCurrentItem() + YearMonthSelect.MIN_YEAR;
        
        select.dayWheel.getCurrentItem();
        
        // In lunar mode the day wheel is left as it is.
        if(!select.useLunar){
			// newValue is the zero-based month item, so adding 1 gives the month number, matched
			// as a string.
			if (select.longMonthList.contains(String.valueOf((newValue + 1)))) {
				select.dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "日"));
			} else if (select.shortMonthList.contains(String.valueOf((newValue + 1)))) {
				select.dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "日"));
			} else {
				// For example, 2000 is divisible by 400 and gets 29, while 2100 is divisible by
				// 100 only and gets 28.
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
					select.dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "日"));
				} else {
					select.dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "日"));
				}
			}
		}
	}

}
