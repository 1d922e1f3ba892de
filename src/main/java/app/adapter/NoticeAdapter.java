/*
 * Binds Notice entries into notice rows, choosing the icon from a level fixed when the adapter is
 * built. The content line is the notice text with a formatted phone line appended, and sender and
 * creation time fill the other fields. Every row's cell image carries its current position as its
 * view tag and shares one click listener instance. The listener receives the clicked view, so the
 * row can be recovered from that tag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.activity.NoticeActivity;
import cn.belribex.app.modle.Notice;

import java.util.List;

public class NoticeAdapter extends BaseListAdapter<Notice> {
	private int type;
	/**
	 * Created once per adapter and attached to every row, instead of allocating a listener on each
	 * bind.
	 */
	private View.OnClickListener imageClickListener = new NoticeClickListener(
			NoticeAdapter.this);

	public NoticeAdapter(Context context, List<Notice> items, int type) {
		super(context, items);
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeHolder holder;
		if (convertView == null) {
			holder = new NoticeHolder();
			convertView = inflater.inflate(R.layout.notice_item_layout, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.notice_img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.notice_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.notice_content);
			holder.senderView = (TextView) convertView
					.findViewById(R.id.notice_sender);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.notice_date);
			holder.cellImageView = (ImageView) convertView
					.findViewById(R.id.cell_img);

			convertView.setTag(holder);
		} else {
			holder = (NoticeHolder) convertView.getTag();
		}

		// Set on every bind, outside the null check, so a recycled view's tag always names the
		// position it now shows.
		holder.cellImageView.setTag(position);
		if (items != null) {
			Notice notice = items.get(position);

			// Any level other than COMMON_LEVEL falls through to the urgent icon.
			if (type == NoticeActivity.COMMON_LEVEL) {
				holder.iconView.setImageResource(R.drawable.notice_common);
			} else {
				holder.iconView.setImageResource(R.drawable.notice_urgency);
			}

			holder.titleView.setText(notice.getTitle());

			// phone_str is used as a format string that receives the phone number. The result is
			// appended with no separator, and a null content becomes the literal text null.
			String content = notice.getContent()
					+ String.format(context.getString(R.string.phone_str),
							notice.getApplyPhone());
			holder.contentView.setText(content);

			holder.senderView.setText(notice.getApplySender());
			holder.dateView.setText(notice.getCreateTime());
		}

		holder.cellImageView.setOnClickListener(imageClickListener);

		return convertView;
	}

	class NoticeHolder {
		private ImageView iconView;
		private TextView titleView;
		private TextView contentView;
		private TextView senderView;
		private TextView dateView;
		private ImageView cellImageView;
	}
}
