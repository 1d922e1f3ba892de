/*
 * Binds ShopAroundType entries to grid cells that show the type name on a background alternating
 * between two colors every five positions.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.modle.ShopAroundType;

import java.util.List;

public class ShopAroundAdapter extends BaseListAdapter<ShopAroundType> {
	public ShopAroundAdapter(Context context, List<ShopAroundType> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopAroundTypeHolder holder;
		if (convertView == null) {
			holder = new ShopAroundTypeHolder();
			convertView = inflater.inflate(R.layout.shop_grid_item_layout, null);
			holder.gridLayout = (RelativeLayout) convertView.findViewById(R.id.grid_relative);
			holder.labelView = (TextView) convertView.findViewById(R.id.grid_tv);

			convertView.setTag(holder);
		} else {
			holder = (ShopAroundTypeHolder) convertView.getTag();
		}

		if (items != null) {
			ShopAroundType type = items.get(position);
			holder.labelView.setText(type.getName());

			//分行设置背景
			int line = position / 5;
			if(line % 2 == 0) {
				holder.gridLayout.setBackgroundResource(R.color.shop_color1);
			} else {
				holder.gridLayout.setBackgroundResource(R.color.shop_color2);
			}
		}

		return convertView;
	}

	class ShopAroundTypeHolder {
		private RelativeLayout gridLayout;
		private TextView labelView;
	}
}
