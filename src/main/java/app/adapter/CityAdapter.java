/*
 * Lists city names and reports the tapped row's position to an optional OnCityClickListener, going
 * through CityClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.modle.City;

import java.util.List;

public class CityAdapter extends BaseListAdapter<City> {
	OnCityClickListener listener;

	/**
	 * Without a listener, clicking a row does nothing.
	 */
	public CityAdapter(Context context, List<City> citys) {
		super(context, citys);
	}

	public CityAdapter(Context context, List<City> citys,
			OnCityClickListener listener) {
		super(context, citys);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityHolder holder = null;
		if (convertView == null) {
			holder = new CityHolder();
			// Inflating against the parent with attachToRoot false keeps the layout's own row
			// sizing and leaves attaching the row to the list.
			convertView = inflater.inflate(R.layout.pop_findcity_item, parent,
					false);
			holder.nameView = (TextView) convertView.findViewById(R.id.cityName);
			convertView.setTag(holder);
		} else {
			holder = (CityHolder) convertView.getTag();
		}
		// A new click listener is set on every bind, so a recycled row reports the position it now
		// shows, not the one it was created for.
		convertView.setOnClickListener(new CityClickListener(this, position));
		holder.nameView.setText(items.get(position).getName());
		return convertView;
	}

	class CityHolder {
		TextView nameView;
	}

	/**
	 * onPick receives the tapped row's position in the list passed to the constructor.
	 */
	public interface OnCityClickListener {
		void onPick(int position);
	}

}
