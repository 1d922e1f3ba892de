/*
 * Saves the nickname when the keyboard's Done action is pressed in UserSettingActivity.
 */
package cn.belribex.app.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SettingEditorActionListener implements TextView.OnEditorActionListener {
	final UserSettingActivity activity;
	
	SettingEditorActionListener(UserSettingActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			activity.saveNickname();
			break;
		}
		// Returning true consumes every editor action, including actions other than Done.
		return true;

	}
}
