/*
 * Pull-to-refresh listener for GoodsShowActivity's list that requests no data. A refresh or
 * load-more only schedules, through the list view's postDelayed, a runnable that ends the matching
 * spinner one or two seconds later.
 */
package cn.belribex.app.activity;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class GoodsListListener implements XListView.PullRefreshListener {
    final GoodsShowActivity goodsShowActivity;

    GoodsListListener(GoodsShowActivity goodsShowActivity) {
        this.goodsShowActivity = goodsShowActivity;
    }

    @Override
    public void onRefresh() {
        // The previous stamp is shown before it is replaced, so the header shows when the list was
        // last refreshed rather than the current time.
        goodsShowActivity.listView.setRefreshTime(goodsShowActivity.listTag);
        goodsShowActivity.listTag = AppUtil.currentTime();

        goodsShowActivity.listView.postDelayed(new GoodsRefreshRunnable(this), 1000);
    }

    @Override
    public void onLoadMore() {
       goodsShowActivity.listView.postDelayed(new GoodsLoadMoreRunnable(this), 2000);
    }
}
