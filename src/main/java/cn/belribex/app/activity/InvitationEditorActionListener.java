/*
 * Consumes the keyboard's search action on the invitation screen without doing anything else, and
 * returns false for every other action.
 */
package cn.belribex.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InvitationEditorActionListener implements TextView.OnEditorActionListener {
	final ChooseInvitationActivity activity;
	InvitationEditorActionListener(ChooseInvitationActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true marks the action as handled.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			return true;
		}
		return false;
	}

}
