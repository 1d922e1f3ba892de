/*
 * Pages the post list. A refresh resets to page 1 with the posts cleared, and load-more schedules
 * the next page one second later.
 */
package cn.belribex.app.activity;

import android.os.Handler;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class MyPostRefreshListener implements XListView.PullRefreshListener {
	final UserCenterMyPostActivity activity;
	
	MyPostRefreshListener(UserCenterMyPostActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		// The previous tag is shown as the last refresh time, and only then replaced by the
		// current time for the next refresh.
		activity.listView.setRefreshTime(activity.listTag);
		activity.listTag = AppUtil.currentTime();
		activity.page = 1;
		activity.posts.clear();
		activity.loadPosts();
	}

	@Override
	public void onLoadMore() {
		new Handler().postDelayed(new MyPostLoadMoreRunnable(this), 1000);
	}
	
}
