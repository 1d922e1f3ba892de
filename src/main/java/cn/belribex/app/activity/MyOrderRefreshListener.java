/*
 * Pages the order list. A refresh restarts at page 1 with the orders cleared, and load-more
 * fetches the next page only while more remain.
 */
package cn.belribex.app.activity;

import android.os.Handler;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class MyOrderRefreshListener implements XListView.PullRefreshListener {
	final UserCenterOrderActivity activity;

	MyOrderRefreshListener(UserCenterOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.listView.setRefreshTime(activity.listTag);
		activity.listTag = AppUtil.currentTime();
		activity.page = 1;
		activity.orders.clear();
		activity.loadOrders();
	}

	@Override
	public void onLoadMore() {
		// For example, with a total of 45: at page 2, 40 < 45, so page 3 loads; at page 3, 60 is
		// not below 45, so the no-more toast is posted.
		if (activity.page * 20 < activity.total) {
			activity.page += 1;
			activity.loadOrders();
		} else {
			new Handler().post(new MyOrderNoMoreRunnable(this));
		}
	}
}
