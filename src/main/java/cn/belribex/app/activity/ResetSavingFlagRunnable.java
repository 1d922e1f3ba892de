package cn.belribex.app.activity;

class ResetSavingFlagRunnable implements Runnable {
    final MainActivity mainActivity;

    ResetSavingFlagRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.exitPending = false;
    }
}
