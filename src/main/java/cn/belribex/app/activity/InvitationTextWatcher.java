/*
 * Filters the invitation list after every edit by passing the trimmed field text to
 * filterInvitions. The before and during callbacks are empty.
 */
package cn.belribex.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InvitationTextWatcher implements TextWatcher {
	final ChooseInvitationActivity activity;
	InvitationTextWatcher(ChooseInvitationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming means text of only spaces filters by an empty string.
		activity.filterInvitions(s.toString().trim());
	}

}
