/*
 * Opens the notice list from a notice row by mapping the row's tag from showNotices to a level
 * extra: tag 0 (emergency) sends level 2, tag 1 (general) sends level 1, and any other tag does
 * nothing.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import cn.belribex.app.activity.NoticeActivity;

class NoticeClickListener implements View.OnClickListener{
	final HomeFragment fragment;
		NoticeClickListener(HomeFragment fragment) {
			this.fragment = fragment;
		}
	@Override
	public void onClick(View v) {
		int itemId = (int) v.getTag();
		Intent noticeIntent;
		switch (itemId) {
			case 0 : // 紧急公告
				noticeIntent = new Intent(
						fragment.context, NoticeActivity.class);
				noticeIntent.putExtra("level", 2);
				fragment.context.startActivity(noticeIntent);
				break;
			case 1 : // 一般公告
				noticeIntent = new Intent(
						fragment.context, NoticeActivity.class);
				noticeIntent.putExtra("level", 1);
				fragment.context.startActivity(noticeIntent);
				break;
		}

	}

}
