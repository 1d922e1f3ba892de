/*
 * Dismisses ChooseCityActivity's city popup on a touch and hides the soft keyboard at the same
 * time.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CityPickerTouchListener implements View.OnTouchListener {
	final ChooseCityActivity activity;
	
	CityPickerTouchListener(final ChooseCityActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.cityPopup.isShowing()) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			activity.cityPopup.dismiss();
			// The touch is consumed only if hiding the keyboard succeeds; when the popup is not
			// showing, returning false lets the touch pass through.
			return inputMethodManager.hideSoftInputFromWindow(activity
					.getWindow().getDecorView().getWindowToken(), 0);
		}
		return false;
	}
}
