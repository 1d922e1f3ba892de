/*
 * Ends the order list's load-more state and shows a "no more" toast; MyOrderRefreshListener posts
 * it once every page has been loaded.
 */
package cn.belribex.app.activity;

class MyOrderNoMoreRunnable implements Runnable {
	final MyOrderRefreshListener listener;

	MyOrderNoMoreRunnable(MyOrderRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.listView.stopLoadMore();
		listener.activity.showToast("没有更多！");
	}

}
