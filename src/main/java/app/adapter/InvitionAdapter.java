/*
 * Lists the names of Invition items, using the same row layout as CityAdapter. The tapped row's
 * position is reported to an optional OnInvitionClickListener through InvitionClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.modle.Invition;

import java.util.List;

public class InvitionAdapter extends BaseListAdapter<Invition> {
	OnInvitionClickListener listener;

	/**
	 * Without a listener, clicking a row does nothing.
	 */
	public InvitionAdapter(Context context, List<Invition> items) {
		super(context, items);
	}

	public InvitionAdapter(Context context, List<Invition> items,
			OnInvitionClickListener listener) {
		super(context, items);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InvitionHolder holder = null;
		if (convertView == null) {
			holder = new InvitionHolder();
			convertView = inflater.inflate(R.layout.pop_findcity_item, parent,
					false);
			holder.nameView = (TextView) convertView.findViewById(R.id.cityName);
			convertView.setTag(holder);
		} else {
			holder = (InvitionHolder) convertView.getTag();
		}
		// A new listener is attached on every bind, so a recycled row reports the position it
		// currently shows.
		convertView.setOnClickListener(new InvitionClickListener(this, position));
		holder.nameView.setText(items.get(position).getName());
		return convertView;
	}

	class InvitionHolder {
		TextView nameView;
	}

	/**
	 * onPick receives the tapped row's position within the list given to the constructor.
	 */
	public interface OnInvitionClickListener {
		void onPick(int position);
	}

}
