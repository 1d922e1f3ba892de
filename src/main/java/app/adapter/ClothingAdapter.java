/*
 * Supplies rows for a list of Integer items from the cleaning-store serve layout. A holder set as
 * the row's tag caches the item and unit price labels, the minus and plus buttons, and the
 * quantity field.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.belribex.app.R;

import java.util.List;

public class ClothingAdapter extends BaseListAdapter<Integer> {

	public ClothingAdapter(Context context, List<Integer> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a row is first inflated; a recycled row brings its holder
		// along in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.cleaningstore_serve_item_layout, null);
			ClothingHolder holder = new ClothingHolder();
			holder.item = (TextView) convertView
					.findViewById(R.id.clothing_item);
			holder.unitPrice = (TextView) convertView
					.findViewById(R.id.clothing_unit_price);
			holder.minusButton = (Button) convertView
					.findViewById(R.id.clothing_minus);
			holder.plusButton = (Button) convertView
					.findViewById(R.id.clothing_plus);
			holder.numberEdit = (EditText) convertView
					.findViewById(R.id.clothing_number);
			convertView.setTag(holder);
		} else {
			ClothingHolder holder = (ClothingHolder) convertView.getTag();
		}
		return convertView;
	}

	/**
	 * Each field starts null and is assigned once, right after inflation.
	 */
	private class ClothingHolder {
		public TextView item = null;
		public TextView unitPrice = null;
		public Button minusButton = null;
		public EditText numberEdit = null;
		public Button plusButton = null;
	}
}
