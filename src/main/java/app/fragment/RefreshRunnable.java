/*
 * Ends the pull-to-refresh one second after onRefresh posts it and stamps the current time,
 * whether or not the reload has returned.
 */
package app.fragment;

import app.util.AppUtil;

class RefreshRunnable implements Runnable {
	final HomeFragment fragment;

	RefreshRunnable(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshView.setLastUpdated(AppUtil.currentTime());
		fragment.refreshView.onRefreshComplete();
	}

}
