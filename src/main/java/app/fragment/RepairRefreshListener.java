/*
 * Pull-to-refresh for RepairFragment. Refresh shows the last time, stamps a new one, resets to
 * page 1 and clears the list before loading; load-more advances the page and loads it.
 */
package app.fragment;

import cn.belribex.app.view.XListView.PullRefreshListener;
import app.util.AppUtil;

class RepairRefreshListener implements PullRefreshListener {

	final RepairFragment owner;

	RepairRefreshListener(RepairFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onRefresh() {
		owner.listView.setRefreshTime(owner.refreshTime);
		owner.refreshTime = AppUtil.currentTime();

		owner.page = 1;
		owner.repaires.clear();
		owner.loadRepaires();
	}

	@Override
	public void onLoadMore() {
		owner.page++;
		owner.loadRepaires();
	}
}
