/*
 * When run, sets MainActivity's exitPending flag back to false; when that happens depends on when
 * the caller posts it.
 */
package cn.belribex.app.activity;

class MainExitPendingResetRunnable implements Runnable {
    final MainActivity mainActivity;

    MainExitPendingResetRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.exitPending = false;
    }
}
