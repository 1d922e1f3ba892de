/*
 * Binds Comments objects to rows: the portrait comes through the shared image loader, and the
 * nickname, comment text and creation time fill text views. The views are cached in a holder
 * tagged on the row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoaderHelper;

import cn.belribex.app.R;
import cn.belribex.app.modle.Comments;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<Comments> {

	public CommentAdapter(Context context, List<Comments> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.neighborhood_detail_item_layout, null);
			holder = new CommentHolder();
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.head_img);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.house_code);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView
					.findViewById(R.id.comment_content);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		// Every view is reassigned on each bind, so a recycled row keeps none of the previous
		// comment's text, and the portrait is requested again for the new path.
		Comments comments = items.get(position);
		ImageLoaderHelper.getInstance().displayImage(
				comments.getPortraitPath(), holder.headImage);
		holder.nickName.setText(comments.getNickName());
		holder.content.setText(comments.getComment());
		holder.time.setText(comments.getCreateTime());
		return convertView;
	}

	private class CommentHolder {
		public ImageView headImage;
		public TextView nickName;
		public TextView content = null;
		public TextView time = null;
	}
}
