/*
 * Drives paging for InformationShowActivity's list. A refresh resets page to 1, empties infos and
 * requests the current type's information again. Load-more requests the next page only while the
 * pages loaded so far have not covered itemCount, the total stored by InformationListCallback.
 */
package cn.belribex.app.activity;

import android.os.Handler;

import app.util.AppUtil;
import cn.belribex.app.view.XListView;

class InformationListListener implements XListView.PullRefreshListener {
    final InformationShowActivity informationShowActivity;

    InformationListListener(InformationShowActivity informationShowActivity) {
        this.informationShowActivity = informationShowActivity;
    }

    @Override
    public void onRefresh() {
        informationShowActivity.listView.setRefreshTime(informationShowActivity.listTag);
        informationShowActivity.listTag = AppUtil.currentTime();

        informationShowActivity.page = 1;
        informationShowActivity.infos.clear();
        informationShowActivity.adapter.notifyDataSetChanged();

        informationShowActivity.loadInformation(informationShowActivity.typeUuid);
    }

    @Override
    public void onLoadMore() {
        // Pages count as 20 items here. With page 2 and itemCount 45, 40 < 45, so page 3 is
        // requested. With itemCount 40 the check fails, and NoMoreDataRunnable is posted to end
        // the footer and show a toast.
        if (informationShowActivity.page * 20 < informationShowActivity.itemCount) {
            informationShowActivity.page++;
            informationShowActivity.loadInformation(informationShowActivity.typeUuid);
        } else {
            Handler handler = new Handler();
            handler.post(new NoMoreDataRunnable(this));
        }
    }

}
