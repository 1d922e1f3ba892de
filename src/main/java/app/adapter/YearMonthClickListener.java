/*
 * Opens YearMonthSelect for a result when a date field is clicked. It passes a Calendar set to a
 * fixed year-month string, in the bundle under "calendar". The result comes back to
 * ManagementPayActivity under its REQUEST_CALENDAR code.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.belribex.app.activity.ManagementPayActivity;
import cn.belribex.app.activity.YearMonthSelect;

import java.util.Calendar;

final class YearMonthClickListener implements View.OnClickListener {
	final ManagementAdapter adapter;
	
	YearMonthClickListener(ManagementAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, YearMonthSelect.class);
		Bundle bundle = new Bundle();
		Calendar calendar = Calendar.getInstance();
		// The day is set to the 1st, so a day missing from the preset month cannot roll it over.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		String month = "2015-06";
		// The first four characters are the year, and the text after the dash is the month;
		// Calendar months start at 0, hence the minus one, so a month of 12 becomes 11.
		calendar.set(Calendar.YEAR, Integer.valueOf(month.substring(0, 4)));
		calendar.set(Calendar.MONTH, Integer.valueOf(month.substring(5)) - 1);
		bundle.putSerializable("calendar", calendar);
		// The launch below casts the adapter's context, so ManagementAdapter must be built with a
		// ManagementPayActivity.
		intent.putExtras(bundle);
		((ManagementPayActivity) adapter.context).startActivityForResult(intent, ManagementPayActivity.REQUEST_CALENDAR);
	}
	
}
