/*
 * When the year wheel turns in solar mode, rebuilds the day wheel for the current month. This
 * matters for February, where the leap rule on the new year picks 29 or 28 days.
 */
package cn.belribex.app.activity;

import cn.belribex.app.calendar.NumericWheelAdapter;
import cn.belribex.app.calendar.WheelChangedListener;
import cn.belribex.app.calendar.WheelView;

class YearChangedListener implements WheelChangedListener {
    final YearMonthSelect select;
	
	YearChangedListener(YearMonthSelect select){
		this.select = select;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// 年份滚轮的第0项对应1902年
		int year = newValue + YearMonthSelect.MIN_YEAR;
        
        select.monthWheel.getCurrentItem();
        select.dayWheel.getCurrentItem();
        
        // In lunar mode the day wheel is left as it is.
        if(!select.useLunar){
			// The month item plus 1 gives the month number, matched as a string; for example, item
			// 1 is "2".
			if (select.longMonthList.contains(String.valueOf((select.monthWheel.getCurrentItem() + 1)))) {
				select.dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "日"));
			} else if (select.shortMonthList.contains(String.valueOf((select.monthWheel
					.getCurrentItem() + 1)))) {
				select.dayWheel.setAdapter(new NumericWheelAdapter(1, 30, "日"));
			} else {
				// For example, 2024 gives February 29 days, 2023 gives 28, and 2000 gives 29.
				if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
					select.dayWheel.setAdapter(new NumericWheelAdapter(1, 29, "日"));
				} else {
					select.dayWheel.setAdapter(new NumericWheelAdapter(1, 28, "日"));
				}
			}
		}
	}
}
