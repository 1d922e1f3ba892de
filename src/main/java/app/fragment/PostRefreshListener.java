/*
 * Pull-to-refresh for PostListFragment. Refresh shows the last time, stamps a new one, resets to
 * page 1 and clears the posts before loading; load-more advances the page and loads it.
 */
package app.fragment;

import app.util.AppUtil;
import cn.belribex.app.view.XListView.PullRefreshListener;

class PostRefreshListener implements PullRefreshListener {

	final PostListFragment owner;

	PostRefreshListener(PostListFragment fragment) {
		owner = fragment;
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
