/*
 * Pages the shops in ShopAroundShowActivity. A refresh restarts at page 1 with the shops cleared,
 * and load-more requests the next page without checking a total.
 */
package cn.belribex.app.activity;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class ShopAroundRefreshListener implements XListView.PullRefreshListener {
	final ShopAroundShowActivity activity;
	
	ShopAroundRefreshListener(ShopAroundShowActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.listView.setRefreshTime(activity.refreshTime);
		activity.refreshTime = AppUtil.currentTime();
		activity.page = 1;
		activity.shops.clear();
		activity.requestShops();
	}

	@Override
	public void onLoadMore() {
		activity.page += 1;
		activity.requestShops();
	}

}
