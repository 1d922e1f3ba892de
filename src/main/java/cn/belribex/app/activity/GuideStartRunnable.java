/*
 * Runnable holding a MainLoadingActivity that, when run, starts GudieActivity with the loading
 * screen as context; when it runs depends on the caller that posts it.
 */
package cn.belribex.app.activity;

import android.content.Intent;

class GuideStartRunnable implements Runnable {
    final MainLoadingActivity loadingActivity;

    GuideStartRunnable(MainLoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void run() {
        loadingActivity.startActivity(new Intent(loadingActivity,
                GudieActivity.class));
    }
}
