/*
 * Scrolls the city list to the first row of the letter picked on the side bar, using the
 * activity's letterIndex table from key to row, where -1 means no row.
 */
package cn.belribex.app.activity;

import cn.belribex.app.view.SideBar;

class CityLetterListener implements SideBar.SideBarListener {
	final ChooseCityActivity activity;
	CityLetterListener(ChooseCityActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLetterSelected(String s) {
		if (s == null || s.length() <= 0)
			return;

		if (activity.letterIndex != null) {
			int position = -1;
			if (s.equals("热门")) {
				// The hot-city entry "热门" is looked up by its whole string, and other entries by
				// their first character.
				position = activity.letterIndex.get(s + "");
			} else {
				position = activity.letterIndex.get(s.charAt(0) + "");
			}
			if (position != -1) {
				activity.listView.setSelection(position + 1); // row 0 is the located city
			}
		}
	}
}
