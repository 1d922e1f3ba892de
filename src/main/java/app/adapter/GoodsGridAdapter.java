/*
 * Inflates grid cells from goods_item_layout for a list of Integer items. It builds a holder for
 * each new cell's image, title, price, evaluation and people views once, and keeps it as the view
 * tag. Recycled cells then reach those views through the holder instead of findViewById.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;

import java.util.List;

public class GoodsGridAdapter extends BaseListAdapter<Integer> {

	public GoodsGridAdapter(Context context, List<Integer> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A cell is inflated and its views are looked up only when there is no recycled view to
		// reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.goods_item_layout, null);
			GoodsViewHolder holder = new GoodsViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.goods_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.goods_title);
			holder.priceView = (TextView) convertView.findViewById(R.id.goods_price);
			holder.evaluateView = (TextView) convertView.findViewById(R.id.goods_evaluate);
			holder.peopleView = (TextView) convertView.findViewById(R.id.goods_peple);
			convertView.setTag(holder);
		} else {
			GoodsViewHolder holder = (GoodsViewHolder) convertView.getTag();

		}

		return convertView;
	}

	/**
	 * Fields start as null and are filled once, right after inflation.
	 */
	private class GoodsViewHolder {
		ImageView imageView = null;
		TextView titleView = null;
		TextView priceView = null;
		TextView evaluateView = null;
		TextView peopleView = null;
	}

}
