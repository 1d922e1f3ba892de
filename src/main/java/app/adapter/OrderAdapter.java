/*
 * Supplies rows for a list of Integer items from the order item layout. Its image, serial number,
 * date, title, price, quantity and pay status views are cached in a holder tagged on the row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<Integer> {

	public OrderAdapter(Context context, List<Integer> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Lookups happen only for a freshly inflated row; when the list hands back a recycled row,
		// its holder is read back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_order_item_layout,
					null);
			OrderHolder holder = new OrderHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_user_order_image);
			holder.serialNumber = (TextView) convertView
					.findViewById(R.id.item_user_order_serial_number);
			holder.date = (TextView) convertView
					.findViewById(R.id.item_user_order_date);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_user_order_title);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_user_order_prise);
			holder.number = (TextView) convertView
					.findViewById(R.id.item_user_order_number);
			holder.payStatus = (TextView) convertView
					.findViewById(R.id.item_user_order_pay);
			convertView.setTag(holder);
		} else {
			OrderHolder holder = (OrderHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * All seven fields start null and are assigned once, right after the row is inflated.
	 */
	private class OrderHolder {
		public ImageView image = null;
		public TextView serialNumber = null;
		public TextView date = null;
		public TextView title = null;
		public TextView price = null;
		public TextView number = null;
		public TextView payStatus = null;
	}
}
