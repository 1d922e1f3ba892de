/*
 * Pull-to-refresh for the cart list. Refresh shows the previous time, stamps a new one, empties
 * the cart items and reloads them; load-more does nothing.
 */
package app.fragment;

import app.util.AppUtil;
import cn.belribex.app.view.XListView.PullRefreshListener;

class CartRefreshListener implements PullRefreshListener {

	CartRefreshListener(CartFragment cartFragment) {
		owner = cartFragment;
	}

	final CartFragment owner;

	@Override
	public void onRefresh() {
		owner.listView.setRefreshTime(owner.refreshTime);
		owner.refreshTime = AppUtil.currentTime();
		owner.carItems.clear();
		owner.loadCart();
	}

	@Override
	public void onLoadMore() {
	}
}
