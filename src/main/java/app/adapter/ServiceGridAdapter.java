/*
 * Fills a grid from BusinessType items. Each of the first four cells gets a fixed icon and
 * background color chosen by its position, and the item's name as its label.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.modle.BusinessType;

import java.util.List;

public class ServiceGridAdapter extends BaseListAdapter<BusinessType> {

	public ServiceGridAdapter(Context context, List<BusinessType> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceGridHolder holder = null;
		if (convertView == null) {
			holder = new ServiceGridHolder();
			convertView = inflater.inflate(R.layout.grid_item_layout, null);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.grid_relative);
			holder.icon = (ImageView) convertView.findViewById(R.id.grid_icon);
			holder.label = (TextView) convertView.findViewById(R.id.grid_tv);
			convertView.setTag(holder);
		} else {
			holder = (ServiceGridHolder) convertView.getTag();
		}
		// Icon and color follow the position, not the item: positions 0 and 1 use service_color1
		// and 2 and 3 use service_color2. For example, position 2 gets the pet_center icon
		// whatever BusinessType sits there. Positions above 3 match no case, so nothing is set on
		// those cells, not even the label.
		switch (position) {
		case 0:
			holder.container.setBackgroundResource(R.color.service_color1);
			holder.icon.setImageResource(R.drawable.flower_shop);
			holder.label.setText(items.get(position).getName());
			break;
		case 1:
			holder.container.setBackgroundResource(R.color.service_color1);
			holder.icon.setImageResource(R.drawable.cake_shop);
			holder.label.setText(items.get(position).getName());
			break;
		case 2:
			holder.container.setBackgroundResource(R.color.service_color2);
			holder.icon.setImageResource(R.drawable.pet_center);
			holder.label.setText(items.get(position).getName());
			break;
		case 3:
			holder.container.setBackgroundResource(R.color.service_color2);
			holder.icon.setImageResource(R.drawable.car_maintenance);
			holder.label.setText(items.get(position).getName());
			break;
		}
		return convertView;
	}

	class ServiceGridHolder {
		RelativeLayout container;
		ImageView icon;
		TextView label;
	}

}
