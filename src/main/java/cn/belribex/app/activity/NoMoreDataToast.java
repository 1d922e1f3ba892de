/*
 * Ends the goods list's load-more state and shows a short "no more" toast;
 * ShopDetailsRefreshListener posts it once all goods pages have been loaded.
 */
package cn.belribex.app.activity;

import android.widget.Toast;

class NoMoreDataToast implements Runnable{

	final ShopDetailsRefreshListener listener;
	
	NoMoreDataToast(ShopDetailsRefreshListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.goodsList.stopLoadMore();
		 Toast.makeText(listener.activity, "没有更多！", Toast.LENGTH_SHORT).show();
	}
	
}
