/*
 * Pull-to-refresh for ManagedPostFragment. Refresh shows the last time, stamps a new one, resets
 * to page 1 and clears the posts before loading; load-more advances the page and loads it.
 */
package app.fragment;

import app.util.AppUtil;
import cn.belribex.app.view.XListView.PullRefreshListener;

class ManagedPostRefreshListener implements PullRefreshListener {
	final ManagedPostFragment owner;

	ManagedPostRefreshListener(ManagedPostFragment managedPostFragment) {
		owner = managedPostFragment;
	}

	@Override
	public void onRefresh() {
		owner.listView.setRefreshTime(owner.refreshTime);
		owner.refreshTime = AppUtil.currentTime();

		owner.page = 1;
		owner.posts.clear();
		owner.loadPosts();
	}

	@Override
	public void onLoadMore() {
		owner.page++;
		owner.loadPosts();
	}
}
