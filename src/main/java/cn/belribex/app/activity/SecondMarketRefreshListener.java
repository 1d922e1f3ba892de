/*
 * Drives paging for the second-market list. A pull to refresh resets to page 1, clears the posts
 * and reloads. A load-more request advances the page and loads it.
 */
package cn.belribex.app.activity;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class SecondMarketRefreshListener implements XListView.PullRefreshListener {

    final SecondMarketActivity activity;

    SecondMarketRefreshListener(SecondMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The stored time is passed before the field takes the current time, so the view gets the
        // time of the previous refresh.
        activity.listView.setRefreshTime(activity.refreshTime);
        activity.refreshTime = AppUtil.currentTime();
        activity.page = 1;
        activity.posts.clear();
        // The adapter is told about the clear at once, so the list is empty until the load appends
        // page 1.
        activity.postAdapter.notifyDataSetChanged();
        activity.loadPosts();
    }

    @Override
    public void onLoadMore() {
        // Loading only appends, so between refreshes the page number only grows.
        activity.page++;
        activity.loadPosts();
    }
}
