/*
 * Binds Post entries into second-hand market rows. Each row shows the post content as the title,
 * its creation time, and a thumbnail from the first file path. The thumbnail starts as a default
 * picture that the image loader then replaces.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoaderHelper;
import cn.belribex.app.R;
import cn.belribex.app.modle.Post;

import java.util.List;

public class SecondMarketAdapter extends BaseListAdapter<Post> {

	public SecondMarketAdapter(Context context, List<Post> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SecondMarketHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.secondmarket_item_layout,
					null);
			holder = new SecondMarketHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.second_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.second_title);
			holder.dataView = (TextView) convertView
					.findViewById(R.id.second_data);

			convertView.setTag(holder);
		} else {
			holder = (SecondMarketHolder) convertView.getTag();
		}

		// A null list leaves the row showing whatever it was last bound to.
		if (items != null) {
			Post post = items.get(position);
			holder.titleView.setText(post.getContent());
			holder.dataView.setText(post.getCreateTime());
			// With no file paths the row shows the default picture instead of a recycled row's
			// earlier picture. getFilePaths() must not return null.
			holder.imageView.setImageResource(R.drawable.picture);
			// Only the first path is shown; any further paths are not used in this row.
			if (post.getFilePaths().size() > 0) {
				ImageLoaderHelper.getInstance().displayImage(post
						.getFilePaths().get(0), holder.imageView);
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's three child views, so findViewById runs only when the row is first
	 * inflated.
	 */
	private class SecondMarketHolder {
		private ImageView imageView = null;
		private TextView titleView = null;
		private TextView dataView = null;
	}

}
