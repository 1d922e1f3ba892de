/*
 * Pages the goods list of ShopDatilsActivity. A refresh restarts at page 1 with the goods cleared,
 * and load-more continues only while page*20 is below goodsTotal.
 */
package cn.belribex.app.activity;

import android.os.Handler;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class ShopDetailsRefreshListener implements XListView.PullRefreshListener {
	final ShopDatilsActivity activity;
	
	ShopDetailsRefreshListener(ShopDatilsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.goodsList.setRefreshTime(activity.refreshTime);
		activity.refreshTime = AppUtil.currentTime();
		activity.page = 1;
		activity.goods.clear();
		activity.loadGoods();
	}

	@Override
	public void onLoadMore() {
		if(activity.page * 20 < activity.goodsTotal){
			activity.page += 1;
			activity.loadGoods();
		}else{
			// Once page*20 reaches goodsTotal, no request is made; the no-more runnable is posted
			// to stop the spinner and show the toast.
			new Handler().post(new NoMoreDataToast(this));
		}
	}

}
