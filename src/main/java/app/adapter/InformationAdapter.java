/*
 * Binds Information entries into news rows, reusing recycled row views through a holder stored in
 * the view tag, so the child lookups run once per inflated view. Each bind loads the entry's image
 * through the ImageLoaderHelper singleton. It then fills the title, browse count, introduction and
 * a date passed through AppUtil.reformatDate, and rebuilds the label area with a freshly created
 * TextView.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtil;
import app.util.ImageLoaderHelper;
import cn.belribex.app.R;
import cn.belribex.app.modle.Information;

import java.util.List;

public class InformationAdapter extends BaseListAdapter<Information> {
	public InformationAdapter(Context context, List<Information> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HealthNewsHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.healthnewsandfood_item_layout, null);
			holder = new HealthNewsHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.news_image);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.news_title);
			holder.browseView = (TextView) convertView
					.findViewById(R.id.news_browser);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.news_content);
			holder.labelContainer = (LinearLayout) convertView
					.findViewById(R.id.news_lable_content);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.news_date);

			convertView.setTag(holder);
		} else {
			holder = (HealthNewsHolder) convertView.getTag();
		}

		// When items is null, the row is returned still showing whatever it was last bound to.
		if (items != null) {
			Information info = items.get(position);

			ImageLoaderHelper.getInstance().displayImage(info.getImgPath(),
					holder.imageView);
			holder.titleView.setText(info.getName());
			holder.browseView.setText(info.getBrowseNum());

			holder.contentView.setText(info.getIntroducation());
			holder.dateView.setText(AppUtil.reformatDate(info.getCreateTime()));

			// The container is cleared, then a new red label view is added on each bind.
			holder.labelContainer.removeAllViews();
			// Because the container was just emptied, it ends up holding exactly one label per
			// bind. The label's color is read from R.color.red through the adapter's context.
			TextView labelView = new TextView(context);
			labelView.setText(info.getInfoLabel());
			labelView.setTextColor(context.getResources().getColor(R.color.red));

			holder.labelContainer.addView(labelView);
		}
		return convertView;
	}

	private class HealthNewsHolder {
		private ImageView imageView = null;
		private TextView titleView = null;
		private TextView browseView = null;
		private TextView contentView = null;
		private LinearLayout labelContainer = null;
		private TextView dateView = null;
	}

}
