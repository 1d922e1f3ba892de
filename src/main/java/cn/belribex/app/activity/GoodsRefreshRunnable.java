/*
 * Posted by GoodsListListener.onRefresh one second after a pull; it stops the refresh header on
 * the activity's list view.
 */
package cn.belribex.app.activity;

class GoodsRefreshRunnable implements Runnable {
    final GoodsListListener listener;

    GoodsRefreshRunnable(GoodsListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.goodsShowActivity.listView.stopRefresh();
    }
}
