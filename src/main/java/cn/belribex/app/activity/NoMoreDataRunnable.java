/*
 * Posted by InformationListListener once every page is loaded; it stops the list's load-more
 * footer and shows a toast saying there is nothing more.
 */
package cn.belribex.app.activity;

class NoMoreDataRunnable implements Runnable {
    final InformationListListener listener;

    NoMoreDataRunnable(InformationListListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.informationShowActivity.listView.stopLoadMore();
        listener.informationShowActivity.showToast("没有更多！");
    }
}
