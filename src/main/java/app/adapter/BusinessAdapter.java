/*
 * Fills store rows from Business objects with name, address, a distance formatted through a string
 * resource, and the first image of the store's image list. View holders are cached as row tags.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoaderHelper;

import cn.belribex.app.R;
import cn.belribex.app.modle.Business;

import java.util.List;

public class BusinessAdapter extends BaseListAdapter<Business> {

	public BusinessAdapter(Context context, List<Business> businesses) {
		super(context, businesses);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created with the row and reused on recycling, so the four findViewById
		// lookups run once per inflated row.
		BusinessHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.store_item_layout, null);
			holder = new BusinessHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.store_image);
			holder.name = (TextView) convertView.findViewById(R.id.store_name);
			holder.address = (TextView) convertView
					.findViewById(R.id.store_address);
			holder.distance = (TextView) convertView
					.findViewById(R.id.store_destance);
			convertView.setTag(holder);
		} else {
			holder = (BusinessHolder) convertView.getTag();
		}
		Business business = items.get(position);
		holder.name.setText(business.getName());
		holder.address.setText(business.getAddress());
		// The distance_str resource is the format pattern and getDistance() its only argument, so
		// the pattern's placeholder must match that value's type or String.format throws.
		holder.distance.setText(String.format(
				context.getString(R.string.distance_str),
				business.getDistance()));
		// A null or empty image list shows the default image instead of a picture from
		// a recycled row.
		holder.image.setImageResource(R.drawable.icon_shop);
		if (business.getBusinessImageList() != null
				&& business.getBusinessImageList().size() > 0) {
			// Only the first image of the list is requested; the shared loader puts it into this
			// row's ImageView.
			ImageLoaderHelper.getInstance().displayImage(
					business.getBusinessImageList().get(0), holder.image);
		}
		return convertView;
	}

	private class BusinessHolder {
		public ImageView image = null;
		public TextView name = null;
		public TextView address = null;
		public TextView distance = null;
	}

}
