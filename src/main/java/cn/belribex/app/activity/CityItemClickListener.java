/*
 * Handles taps on the city list. A row from index 1 on can return the tapped city's name and
 * number as the activity result, and the screen then closes. Row 0 is ignored.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.util.UserPrefs;

class CityItemClickListener implements AdapterView.OnItemClickListener{
	final ChooseCityActivity activity;
	CityItemClickListener(ChooseCityActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the located-city row that CityListCallback puts at the head of cities, so
		// a tap on it does nothing.
		if(position >= 1){
			Intent intent = new Intent();
			// Without fromRegister, picking the city that is already saved returns no result
			// and just closes.
			if(!activity.fromRegister){
				// equals is called on the saved code, so that value must not be null.
				if(!UserPrefs.getInvitionCityCode(activity).equals(activity.cities.get(position).getNo())){
					intent.putExtra("city", activity.cities.get(position).getName());
					intent.putExtra("cityNo", activity.cities.get(position).getNo());
					activity.setResult(ChooseCityActivity.RESULT_CODE, intent);
				}
			}else{
				intent.putExtra("city", activity.cities.get(position).getName());
				intent.putExtra("cityNo", activity.cities.get(position).getNo());
				activity.setResult(ChooseCityActivity.RESULT_CODE, intent);
			}
			// Runs on both branches, so the screen closes even when no result was set.
			activity.finish();
		}
	}

}
