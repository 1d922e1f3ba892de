/*
 * Dropdown list of City results shown under an anchor view. Callers fill it through clearResults,
 * addResults and addResult, each of which changes the shared list and then refreshes the
 * CityAdapter. A tap reaches onPick, which reports the chosen city to the host activity and closes
 * both the popup and the activity.
 */
package cn.belribex.app.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.adapter.CityAdapter;
import cn.belribex.app.R;
import cn.belribex.app.activity.ChooseCityActivity;
import cn.belribex.app.modle.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索结果弹窗：显示在搜索框下面，点中一个城市即把它（city、cityNo）以结果码 1001 返回并关闭页面。
 */
public class CityPickerPopup extends PopupWindow implements CityAdapter.OnCityClickListener {

	private Activity activity;
	/**
	 * This same list instance is handed to the adapter; every change goes through it and is
	 * followed by notifyDataSetChanged.
	 */
	private List<City> results = new ArrayList<City>();
	private CityAdapter adapter;

	public CityPickerPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_findcity, null);
		adapter = new CityAdapter(activity, results, this);
		((ListView) contentView.findViewById(R.id.listView)).setAdapter(adapter);
		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// 不抢焦点，搜索框里可以继续输入
		setFocusable(false);
	}

	public void show(View anchor) {
		// showAsDropDown places the popup just below the anchor, aligned to its left edge.
		showAsDropDown(anchor);
	}

	public void clearResults() {
		results.clear();
		adapter.notifyDataSetChanged();
	}

	public void addResults(List<City> cities) {
		// Appends to the current list, so call clearResults first for a fresh search; duplicates
		// are kept.
		results.addAll(cities);
		adapter.notifyDataSetChanged();
	}

	public void addResult(City city) {
		results.add(city);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPick(int position) {
		// The position indexes results directly, so it must come from the adapter built on this
		// list.
		City city = results.get(position);
		Intent intent = new Intent();
		intent.putExtra("city", city.getName());
		intent.putExtra("cityNo", city.getNo());
		// Uses ChooseCityActivity.RESULT_CODE rather than RESULT_OK, so the receiver must check
		// for that code.
		activity.setResult(ChooseCityActivity.RESULT_CODE, intent);
		// The popup is dismissed before the activity finishes, so its window is not left attached
		// to a finishing activity.
		dismiss();
		activity.finish();
	}
}
