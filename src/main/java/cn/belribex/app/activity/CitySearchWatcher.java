/*
 * Filters ChooseCityActivity's cities as the user types, and acts only once the edit has been
 * applied.
 */
package cn.belribex.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CitySearchWatcher implements TextWatcher {
	final ChooseCityActivity activity;
	
	CitySearchWatcher(ChooseCityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// nothing needs to be done here
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// nothing needs to be done here
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Surrounding whitespace is trimmed, so typing only spaces filters with an empty keyword.
		String keywords = s.toString().trim();

		activity.filterCities(keywords);
	}

}
