/*
 * Pages the business list of ShopShowActivity. A refresh clears the businesses and reloads page 1,
 * and load-more fetches the next page only while page*20 is below the total.
 */
package cn.belribex.app.activity;

import android.os.Handler;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class ShopListRefreshListener implements XListView.PullRefreshListener {
	final ShopShowActivity activity;
	
	ShopListRefreshListener(ShopShowActivity activity){
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.listView.setRefreshTime(activity.listTag);
		activity.listTag = AppUtil.currentTime();
		activity.page = 1;
		activity.businesses.clear();
		activity.loadBusinesses();
	}

	@Override
	public void onLoadMore() {
		// For example, with a total of 20: at page 1, 20 is not below 20, so no second request is
		// made and the no-more runnable is posted.
		if(activity.page * 20 < activity.total){
			activity.page += 1;
			activity.loadBusinesses();
		}else{
			new Handler().post(new ShopListNoMoreRunnable(this));
		}
	}

}
