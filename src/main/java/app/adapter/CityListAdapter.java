/*
 * Binds City entries to a sectioned city list that uses two row layouts. Position 0 shows the
 * first city under a fixed 定位城市 header. Every later position shows a city row whose header appears
 * only when its section letter differs from the previous item's. getItemViewType and
 * getViewTypeCount report these two types, so the ListView only hands getView a recycled view of
 * the matching type, which keeps the holder casts on getTag valid.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.modle.City;

import java.util.List;

public class CityListAdapter extends BaseListAdapter<City> {
	private static final int VIEW_TYPE_COUNT = 2;
	private String lastSection;
	FirstItemHolder holder;

	public CityListAdapter(Context context, List<City> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);

		switch (type) {
		case 0:
			if (convertView == null) {
				holder = new FirstItemHolder();
				convertView = inflater.inflate(R.layout.frist_list_item, null);
				holder.headerView = (TextView) convertView
						.findViewById(R.id.top_name);
				holder.cityView = (TextView) convertView
						.findViewById(R.id.lng_city);
				convertView.setTag(holder);
			} else {
				holder = (FirstItemHolder) convertView.getTag();
			}

			// items must be non-null, since this row reads items.get(0) directly.
			holder.cityView.setText(items.get(0).getName());
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText("定位城市");

			break;

		case 1:
			CityItemHolder cityHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.city_item_layout, null);
				cityHolder = new CityItemHolder();
				cityHolder.headerView = (TextView) convertView
						.findViewById(R.id.top_name);
				cityHolder.cityNameView = (TextView) convertView
						.findViewById(R.id.city_name);
				convertView.setTag(cityHolder);
			} else {
				cityHolder = (CityItemHolder) convertView.getTag();
			}

			int i = position;
			if (i >= 1) {
				cityHolder.cityNameView.setText(items.get(i).getName());
				String sectionLetter = getSectionLetter(i, items.get(i));
				String lastSectionLetter;
				if ((i - 1) >= 0) {
					lastSectionLetter = getSectionLetter(i - 1,
							items.get(i - 1));
				} else {
					lastSectionLetter = " ";
				}
				// Example: if position 4 maps to B and position 5 to C, row 5 shows a C header; if
				// both map to C, the header is hidden. Position 1 is compared with position 0's
				// "-", so the first city row always shows a header.
				if (!lastSectionLetter.equals(sectionLetter)) {
					cityHolder.headerView.setVisibility(View.VISIBLE);
					String text = sectionLetter;
					// Hot cities and acronyms starting with a non-letter both map to "#", so they
					// share the 热门城市 header.
					if (sectionLetter.equals("#"))
						text = "热门城市";
					cityHolder.headerView.setText(text);
				} else {
					cityHolder.headerView.setVisibility(View.GONE);
				}
			}

			break;
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	class CityItemHolder {
		TextView headerView;
		TextView cityNameView;
	}

	private class FirstItemHolder {
		TextView headerView;
		TextView cityView;
	}

	/**
	 * Position 0 yields "-" and a city with getIsHotCity() == 1 yields "#". Otherwise the first
	 * character of the trimmed acronym is uppercased, so " shanghai" gives "S". An acronym that is
	 * empty after trimming makes substring throw.
	 */
	private String getSectionLetter(int position, City bean) {
		String sectionLetter = " ";
		if (position == 0) {
			sectionLetter = "-";
		} else {
			if (bean.getIsHotCity() == 1) {
				sectionLetter = "#";
			} else {
				sectionLetter = bean.getCityAcronym().trim().substring(0, 1);
				sectionLetter = sectionLetter.toUpperCase();
				if (!sectionLetter.matches("[A-Z]")) {
					sectionLetter = "#";
				}
			}
		}
		return sectionLetter;
	}

}
