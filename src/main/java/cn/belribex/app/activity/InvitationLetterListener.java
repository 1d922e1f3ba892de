/*
 * Scrolls the invitation list to the row stored in letterIndex for the first character of the
 * side-bar letter, where -1 means no such row.
 */
package cn.belribex.app.activity;

import cn.belribex.app.view.SideBar;

class InvitationLetterListener implements SideBar.SideBarListener {
	final ChooseInvitationActivity activity;
	
	InvitationLetterListener(ChooseInvitationActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLetterSelected(String s) {
		// 该字母首次出现的位置
		if (s == null || s.length() <= 0)
			return;

		if (activity.letterIndex != null) {
			int position = activity.letterIndex.get(s.charAt(0) + "");
			if (position != -1) {
				// Unlike the city list, the stored position is used without adding 1.
				activity.listView.setSelection(position);
			}
		}
	}

}
