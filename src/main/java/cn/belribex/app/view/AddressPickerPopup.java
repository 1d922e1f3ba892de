/*
 * Popup with three linked wheels for province, city and district, built from the tables
 * ProvinceActivity prepares. The constructor positions the province and city wheels from the given
 * names and then starts listening. A province change rebuilds the city wheel, which in turn
 * rebuilds the district wheel, while a city change rebuilds only the districts. On save, onClick
 * reads the wheel positions back through the same maps, fills the public fields, and then calls
 * the caller's listener.
 */
package cn.belribex.app.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.calendar.WheelAdapter;
import cn.belribex.app.calendar.WheelChangedListener;
import cn.belribex.app.calendar.WheelView;

import java.util.Map;

/**
 * 省市区选择面板：三个滚轮联动（换省则换市，换市则换区）。点保存时把选中的省、市、区和
 * 页面上填的收件人姓名、电话记下来，再交给调用者的点击监听。
 */
public class AddressPickerPopup extends PopupWindow implements WheelChangedListener, View.OnClickListener {

	/**
	 * These public result fields stay null until the save button is clicked; onClick fills all of
	 * them before the listener runs.
	 */
	public String name;
	public String phone;
	public String address;
	public String province;
	public String city;
	public String district;

	/**
	 * Kept as an Activity because onClick looks up the recipient views in the host activity's
	 * layout.
	 */
	private Activity context;
	private String[] provinceData;
	private Map<String, String[]> cityData;
	private Map<String, String[]> districtData;
	private View.OnClickListener listener;

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;

	public AddressPickerPopup(int layoutId, Activity context, String[] provinceData,
			Map<String, String[]> cityData, Map<String, String[]> districtData,
			Map<String, String> zipCodeData, String selectedProvince, String selectedCity,
			View.OnClickListener listener) {
		super(context);
		this.context = context;
		this.provinceData = provinceData;
		this.cityData = cityData;
		this.districtData = districtData;
		this.listener = listener;
		View contentView = LayoutInflater.from(context).inflate(layoutId, null);
		provinceWheel = (WheelView) contentView.findViewById(R.id.wheelView_sheng);
		cityWheel = (WheelView) contentView.findViewById(R.id.wheelView_shi);
		districtWheel = (WheelView) contentView.findViewById(R.id.wheelView_qu);
		contentView.findViewById(R.id.btn_save).setOnClickListener(this);

		provinceWheel.setAdapter(new TextWheelAdapter(provinceData));
		// Order matters here. First the province index is set, then updateCities builds that
		// province's cities and resets to item 0, then the chosen city is applied, and finally
		// updateDistricts refreshes the districts for it. selectedProvince must be a key of
		// cityData.
		provinceWheel.setCurrentItem(indexOf(provinceData, selectedProvince));
		updateCities();
		cityWheel.setCurrentItem(indexOf(cityData.get(selectedProvince), selectedCity));
		updateDistricts();
		// Listeners are added only after setup, so the calls above cannot trigger onChanged.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);

		setContentView(contentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	/**
	 * Linear search that returns the first match and falls back to 0 when nothing matches. For
	 * example, indexOf({"A","B"}, "B") is 1 and indexOf({"A","B"}, "C") is 0.
	 */
	private static int indexOf(String[] items, String item) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].equals(item)) {
				return i;
			}
		}
		return 0;
	}

	/** 市滚轮换成当前省的市，选第一个 */
	private void updateCities() {
		// Finds the province name from the province wheel's index, then that province's city
		// array. Resetting to 0 keeps the city index inside the new array's range.
		cityWheel.setAdapter(new TextWheelAdapter(cityData.get(provinceData[provinceWheel.getCurrentItem()])));
		cityWheel.setCurrentItem(0);
		updateDistricts();
	}

	/** 区滚轮换成当前市的区，选第一个 */
	private void updateDistricts() {
		String[] cities = cityData.get(provinceData[provinceWheel.getCurrentItem()]);
		// Takes the city name from the current province's array at the city wheel's index, then
		// looks up its districts. Every city must have a districtData entry.
		districtWheel.setAdapter(new TextWheelAdapter(districtData.get(cities[cityWheel.getCurrentItem()])));
		districtWheel.setCurrentItem(0);
	}

	/**
	 * Only the province and city wheels register this listener, so changes on the district wheel
	 * need no cascade.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == provinceWheel) {
			updateCities();
		} else if (wheel == cityWheel) {
			updateDistricts();
		}
	}

	@Override
	public void onClick(View v) {
		// Reads through the same maps the wheels display, so each index lines up with the item on
		// screen.
		province = provinceData[provinceWheel.getCurrentItem()];
		city = cityData.get(province)[cityWheel.getCurrentItem()];
		district = districtData.get(city)[districtWheel.getCurrentItem()];
		// Joined with no separator; for example, "P1" + "C1" + "D1" gives "P1C1D1".
		address = province + city + district;
		// Looked up in the host activity rather than in the popup's content view, so the activity
		// layout must contain both views.
		name = ((TextView) context.findViewById(R.id.expressage_recipients_name)).getText().toString();
		phone = ((TextView) context.findViewById(R.id.expressage_recipients_phone)).getText().toString();
		// The listener runs last, after every public field has been set.
		listener.onClick(v);
	}

	/** 文字数组的滚轮适配器 */
	private static class TextWheelAdapter implements WheelAdapter {
		private String[] items;

		TextWheelAdapter(String[] items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public String getItem(int index) {
			return items[index];
		}

		@Override
		public int getMaximumLength() {
			// Length of the longest item in chars; it is 0 for an empty array.
			int max = 0;
			for (String item : items) {
				max = Math.max(max, item.length());
			}
			return max;
		}
	}
}
