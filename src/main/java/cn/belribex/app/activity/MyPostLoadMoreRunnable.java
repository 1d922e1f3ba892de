/*
 * Advances UserCenterMyPostActivity to the next page and requests it; MyPostRefreshListener runs
 * it after a delay.
 */
package cn.belribex.app.activity;

class MyPostLoadMoreRunnable implements Runnable {
	final MyPostRefreshListener listener;
	
	MyPostLoadMoreRunnable(MyPostRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.page += 1;
		listener.activity.loadPosts();
	}
	
}
