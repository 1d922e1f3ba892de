/*
 * Posted by GoodsListListener.onLoadMore; it reaches the activity's list view through that
 * listener and stops the load-more footer.
 */
package cn.belribex.app.activity;

class GoodsLoadMoreRunnable implements Runnable {
    final GoodsListListener listener;

    GoodsLoadMoreRunnable(GoodsListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.goodsShowActivity.listView.stopLoadMore();
    }
}
