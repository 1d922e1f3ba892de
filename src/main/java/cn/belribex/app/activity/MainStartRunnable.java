/*
 * Runnable holding a MainLoadingActivity that, when run, starts MainActivity with the loading
 * screen as context; when it runs is up to the caller that posts it.
 */
package cn.belribex.app.activity;

import android.content.Intent;

class MainStartRunnable implements Runnable {
    final MainLoadingActivity loadingActivity;

    MainStartRunnable(MainLoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void run() {
        loadingActivity.startActivity(new Intent(loadingActivity,
                MainActivity.class));
    }
}
