/*
 * Stops the business list's load-more state and shows a "no more" toast; ShopListRefreshListener
 * posts it when page*20 has reached the total.
 */
package cn.belribex.app.activity;

class ShopListNoMoreRunnable implements Runnable{
	final ShopListRefreshListener listener;
	
	ShopListNoMoreRunnable(ShopListRefreshListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
		listener.activity.showToast("没有更多！");
	}
	
}
