/*
 * Binds Repaire entries into rows that show the submitted content and time, a reply text, and two
 * image strips built at bind time. The entry's own files go into imageLayout and the reply's files
 * go into replyImageLayout. Each row shows or hides its reply section depending on whether the
 * comment is null. Recycled rows have both strips emptied before new images are added, so images
 * never carry over between entries.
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
import cn.belribex.app.modle.Repaire;

import java.util.List;

public class RepaireAdapter extends BaseListAdapter<Repaire> {
	public RepaireAdapter(Context context, List<Repaire> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepaireHolder holder;
		if (convertView == null) {
			holder = new RepaireHolder();
			convertView = inflater.inflate(R.layout.repaire_item_layout, null);
			holder.contentView = (TextView) convertView.findViewById(R.id.my_repaire);
			holder.timeView = (TextView) convertView.findViewById(R.id.my_time);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
			holder.replyView = (TextView) convertView.findViewById(R.id.reply_txt);
			holder.replyTimeView = (TextView) convertView.findViewById(R.id.reply_time);
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
			holder.replyImageLayout = (LinearLayout) convertView.findViewById(R.id.reply_image_layout);

			convertView.setTag(holder);
		} else {
			holder = (RepaireHolder) convertView.getTag();
			// A recycled row still holds the previous entry's images, so both image rows are emptied.
			holder.imageLayout.removeAllViews();
			holder.replyImageLayout.removeAllViews();
		}

		if (items != null) {
			Repaire repaire = items.get(position);
			holder.contentView.setText(repaire.getContent());
			holder.timeView.setText(repaire.getCreateTime());

			holder.replyView.setText(repaire.getComment());
			// A null list is skipped, so an entry without reply files leaves its strip empty.
			if(repaire.getCommentFilePaths()!=null){
				// Each path becomes a 90 by 120 dp ImageView with 8 dp left and 2 dp top margins.
				// No scale type is set, so the ImageView default applies.
				for(int i = 0; i < repaire.getCommentFilePaths().size(); i++) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dpToPx(context, 90.0F),
							AppUtil.dpToPx(context, 120.0F));
					params.setMargins(AppUtil.dpToPx(context, 8.0F), AppUtil.dpToPx(context, 2.0F), 0, 0);
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(params);

					holder.replyImageLayout.addView(imageView);
					ImageLoaderHelper.getInstance().displayImage(repaire.getCommentFilePaths().get(i),
							imageView);
				}
			}
			if(repaire.getInvitationFilePaths()!=null){
				//动态创建所选择的图片
				for(int i = 0; i < repaire.getInvitationFilePaths().size(); i++) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dpToPx(context, 90.0F),
							AppUtil.dpToPx(context, 120.0F));
					params.setMargins(AppUtil.dpToPx(context, 8.0F), AppUtil.dpToPx(context, 2.0F), 0, 0);
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(params);

					holder.imageLayout.addView(imageView);
					ImageLoaderHelper.getInstance().displayImage(repaire.getInvitationFilePaths().get(i),
							imageView);
				}
			}

			// 物业未回复则不显示回复栏
			if (repaire.getComment() == null) {
				// Visibility is set in both branches because a recycled row may have been hidden
				// for an earlier entry. Only null hides the section, so an empty comment string
				// still shows it.
				holder.replyLayout.setVisibility(View.GONE);
			} else {
				holder.replyLayout.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	class RepaireHolder {
		private TextView contentView;
		private TextView timeView;
		private TextView replyView;
		private TextView replyTimeView;
		private LinearLayout imageLayout;
		private LinearLayout replyLayout;
		private LinearLayout replyImageLayout;
	}
}
