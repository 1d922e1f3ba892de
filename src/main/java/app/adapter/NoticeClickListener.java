/*
 * Opens the phone dialer with a notice's apply phone filled in, taking the row position from the
 * clicked view's tag and the notice from the adapter's item list.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.belribex.app.modle.Notice;

/**
 * 点击公告的电话图标，拨打该条公告的联系电话；图标的 tag 为行号
 */
class NoticeClickListener implements View.OnClickListener {

	final NoticeAdapter adapter;

	NoticeClickListener(NoticeAdapter parent) {
		this.adapter = parent;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer row index; any other tag fails this cast.
		int position = (Integer) v.getTag();
		Notice notice = adapter.items.get(position);

		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + notice.getApplyPhone()));
		adapter.context.startActivity(intent);
	}
}
