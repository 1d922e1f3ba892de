/*
 * Fills the choose-city screen when the city list request returns. On status "00000" it replaces
 * the activity's cities with the parsed list and sorts them. It then puts the stored located city
 * in front and refreshes the adapter.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.City;
import cn.belribex.app.modle.CityRespone;
import app.util.PreferenceHelper;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import http.HttpResponse;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class CityListCallback extends ProgressRequestCallback {
	final ChooseCityActivity activity;

	CityListCallback(ChooseCityActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> httpResponse) {
		super.onSuccess(httpResponse);

		try {
			JSONObject mJsonObject = new JSONObject(
					httpResponse.result);
			String status = mJsonObject.getString("status");
			if (status.equals("00000")) {
				Gson gson = new Gson();
				CityRespone cityRespone = gson.fromJson(
						httpResponse.result,
						CityRespone.class);
				List<City> cities = cityRespone.getR();
				// A null list keeps the old cities, but sorting still runs.
				if (cities != null) {
					activity.cities.clear();
					activity.cities.addAll(cities);
				}
				// Sorting runs before the located city is added, so that row stays at index 0.
				activity.sortCities();
				// Falls back to "暂无定位" when nothing is saved under the "city" key.
				String cityName = new PreferenceHelper(activity.getBaseContext()).getString("city", "暂无定位");
				City city = new City();
				city.setName(cityName);
				// This row carries only a name, which is why the item click listener skips
				// position 0 and the letter listener adds 1.
				activity.cities.add(0, city);
				activity.adapter.notifyDataSetChanged();
				
			}

		} catch (Exception e) {

			// A parse failure is only printed, and the list is not refreshed.
			e.printStackTrace();

		}
	}

	@Override
	public void onFailure(HttpException e, String s) {
		super.onFailure(e, s);
	}

}
