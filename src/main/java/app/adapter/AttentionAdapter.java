/*
 * Supplies rows for a list of Integer items by inflating the attention item layout. Its image,
 * price, title and detail views are cached in a holder stored as the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;

import java.util.List;

public class AttentionAdapter extends BaseListAdapter<Integer> {

	public AttentionAdapter(Context context, List<Integer> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the list has no recycled view to offer. A recycled row
		// already carries its holder, so the four view lookups run once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.user_attention_item_layout, null);
			AttentionHolder holder = new AttentionHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_userattention_show_iv);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_userattentoin_price_tv);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_userattention_title_tv);
			holder.detail = (TextView) convertView
					.findViewById(R.id.item_userattentoin_detail_tv);
			convertView.setTag(holder);
		} else {
			AttentionHolder holder = (AttentionHolder) convertView.getTag();
		}
		return convertView;
	}

	private class AttentionHolder {
		public ImageView image = null;
		public TextView price = null;
		public TextView title = null;
		public TextView detail = null;
	}
}
