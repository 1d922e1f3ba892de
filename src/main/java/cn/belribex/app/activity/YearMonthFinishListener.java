/*
 * Returns the chosen time from YearMonthSelect. The finish button first calls applySelectedTime,
 * then puts select.calendar into the result intent under "calendar", sets RESULT_OK and closes the
 * screen.
 */
package cn.belribex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.belribex.app.R;

class YearMonthFinishListener implements View.OnClickListener {
	final YearMonthSelect select;
	
	YearMonthFinishListener(YearMonthSelect select){
		this.select = select;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			select.applySelectedTime();
			Intent intent = new Intent();
			intent.putExtra("calendar", select.calendar);
			select.setResult(Activity.RESULT_OK, intent);
			select.finish();
			break;
		}
	}
	
}
