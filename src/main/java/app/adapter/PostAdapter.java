/*
 * Binds Post entries into neighborhood feed rows: nickname with a fallback string, portrait,
 * content, a colored type label, time, and one ImageView per attached file. The mode fixed at
 * construction decides whether type labels appear at all. Tapping a label hands the post to
 * NeighborhoodClickListener. Images are built at bind time, so a recycled row's image container is
 * emptied first.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtil;
import app.util.ImageLoaderHelper;
import cn.belribex.app.R;
import cn.belribex.app.activity.NeighborhoodActivity;
import cn.belribex.app.modle.Post;

import java.util.List;

public class PostAdapter extends BaseListAdapter<Post> {
	/**
	 * Fixed for the adapter's lifetime. getView only ever hides the label and never makes it
	 * visible again, so all rows of one adapter share the same label visibility.
	 */
	private int mode;

	public PostAdapter(Context context, List<Post> items, int mode) {
		super(context, items);
		this.mode = mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NeighborhoodHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.neighborhood_item_layout,
					null);
			holder = new NeighborhoodHolder();
			holder.portraitView = (ImageView) convertView
					.findViewById(R.id.user_image);
			holder.nicknameView = (TextView) convertView
					.findViewById(R.id.user_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.post_time);
			holder.labelView = (TextView) convertView.findViewById(R.id.lable);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.image_container);

			convertView.setTag(holder);
		} else {
			holder = (NeighborhoodHolder) convertView.getTag();
			// Without this, each reuse would append this post's images after those of the post the
			// row showed before. Freshly inflated rows start empty.
			holder.imageContainer.removeAllViews();
		}

		// mode 不为 -1 时隐藏帖子类型标签
		if (mode != NeighborhoodActivity.TYPE_ALL)
			holder.labelView.setVisibility(View.GONE);

		if (items != null) {
			Post post = items.get(position);
			if (!TextUtils.isEmpty(post.getNickname())) {
				holder.nicknameView.setText(post.getNickname());
			} else {
				holder.nicknameView.setText(context.getString(R.string.no_name));
			}
			ImageLoaderHelper.getInstance().displayImage(post.getPortraitPath(),
					holder.portraitView);
			holder.contentView.setText(post.getContent());
			setInvitationLabel(post, holder.labelView);
			// A new listener on each bind captures this row's post, so a recycled label acts on
			// the post it now shows.
			holder.labelView.setOnClickListener(new NeighborhoodClickListener(
					PostAdapter.this, post));
			holder.timeView.setText(post.getCreateTime());

			// getFilePaths() must not be null. Each path gets its own center-cropped 90 by 120 dp
			// view with 8 dp left and 2 dp top margins, added to the container in list order.
			for (int i = 0; i < post.getFilePaths().size(); i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						AppUtil.dpToPx(context, 90.0F), AppUtil.dpToPx(context,
								120.0F));
				params.setMargins(AppUtil.dpToPx(context, 8.0F),
						AppUtil.dpToPx(context, 2.0F), 0, 0);
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(params);

				holder.imageContainer.addView(imageView);
				ImageLoaderHelper.getInstance().displayImage(post.getFilePaths().get(i),
						imageView);
			}
		}
		return convertView;
	}

	/**
	 * Maps invitation types 1 to 5 to a label text and background color. Any other number leaves
	 * the label's current text and background unchanged, which on a recycled row is the earlier
	 * post's label. A non-numeric type throws NumberFormatException.
	 */
	private void setInvitationLabel(Post post, TextView labelView) {
		switch (Integer.parseInt(post.getInvitationType())) {
		case 1:
			labelView.setText(context.getText(R.string.community_news));
			labelView.setBackgroundResource(R.color.news);
			break;
		case 2:
			labelView.setText(context.getText(R.string.secondary_market_hint));
			labelView.setBackgroundResource(R.color.second);
			break;
		case 3:
			labelView.setText(context.getText(R.string.housetent));
			labelView.setBackgroundResource(R.color.housetent);
			break;
		case 4:
			labelView.setText(context.getText(R.string.health));
			labelView.setBackgroundResource(R.color.health);
			break;
		case 5:
			labelView.setText(context.getText(R.string.mother_home));
			labelView.setBackgroundResource(R.color.mother_baby);
			break;
		}

	}

	private class NeighborhoodHolder {
		private ImageView portraitView = null;
		private TextView nicknameView = null;
		private TextView contentView = null;
		private TextView timeView = null;
		private TextView labelView = null;
		private LinearLayout imageContainer = null;
	}
}
