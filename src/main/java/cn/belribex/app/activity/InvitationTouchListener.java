/*
 * Closes the invitation popup and the soft keyboard when the watched view is touched while the
 * popup is showing.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InvitationTouchListener implements View.OnTouchListener{
	final ChooseInvitationActivity activity;
	InvitationTouchListener(ChooseInvitationActivity activity){
		this.activity = activity;
	}
	
	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouch(View v, MotionEvent event) {
		// Stays false unless the keyboard was actually hidden, so the touch is consumed only in
		// that case and otherwise passes on.
		boolean hidden = false;
		if (activity.invitionPopup.isShowing()) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			activity.invitionPopup.dismiss();
			// Uses the decor view's window token, so the keyboard belonging to this window is
			// hidden whichever field has focus.
			hidden = imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
					0);
		}
		return hidden;
	}

}
