/*
 * Binds ShopAround entries into store rows. Each row shows the name, the address, a distance text
 * built from the distance_str format, and the first business image. icon_shop is set first as the
 * fallback image. Row views are reused through a holder kept in the view tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoaderHelper;
import cn.belribex.app.R;
import cn.belribex.app.modle.ShopAround;

import java.util.List;

public class ShopAdapter extends BaseListAdapter<ShopAround> {
	public ShopAdapter(Context context, List<ShopAround> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopAroundHolder holder;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.store_item_layout, null);
			holder = new ShopAroundHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.store_image);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.store_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.store_address);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.store_destance);
			convertView.setTag(holder);
		} else {
			holder = (ShopAroundHolder) convertView.getTag();
		}

		// items is read without a null check, so the list must be non-null whenever rows are
		// requested.
		ShopAround shop = items.get(position);
		holder.nameView.setText(shop.getName());
		holder.addressView.setText(shop.getAddress());
		// getDistance() is passed as the format argument, so distance_str's placeholder must
		// accept its type, or String.format throws.
		holder.distanceView.setText(String.format(
				context.getString(R.string.distance_str), shop.getDistance()));
		// A null or empty image list skips loading and shows the layout's default image.
		holder.imageView.setImageResource(R.drawable.icon_shop);
		// The reset runs on every bind, so a recycled row never keeps the previous shop's picture
		// when this shop has no image or while its image loads.
		if (shop.getBusinessImageList() != null
				&& shop.getBusinessImageList().size() > 0) {
			ImageLoaderHelper.getInstance().displayImage(shop.getBusinessImageList()
					.get(0), holder.imageView);
		}

		return convertView;
	}

	private class ShopAroundHolder {
		private ImageView imageView = null;
		private TextView nameView = null;
		private TextView addressView = null;
		private TextView distanceView = null;
	}
}
