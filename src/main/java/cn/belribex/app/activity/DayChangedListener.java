/*
 * Change listener for the day wheel of YearMonthSelect. Its onChanged body is empty, so turning
 * that wheel triggers nothing here.
 */
package cn.belribex.app.activity;

import cn.belribex.app.calendar.WheelChangedListener;
import cn.belribex.app.calendar.WheelView;

class DayChangedListener implements WheelChangedListener {
    final YearMonthSelect select;
	
	DayChangedListener(YearMonthSelect select){
		this.select = select;
	}


	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
	
}
