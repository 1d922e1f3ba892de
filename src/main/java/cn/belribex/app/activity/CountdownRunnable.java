/*
 * Runs the background loop for the resend-code countdown on the registration screen. Each second
 * it lowers countdownSeconds and posts message 1 so the handler can show the new value. When the
 * count hits zero, it clears sendingCode and posts -1.
 */
package cn.belribex.app.activity;

import android.os.Message;

class CountdownRunnable implements Runnable {

    final RegistActivity activity;

    CountdownRunnable(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.sendingCode) {
            try {
                Thread.sleep(1000);
                // For example, starting from 60, the first tick shows 59, and the tick that
                // reaches 0 sends -1 instead of 1.
                activity.countdownSeconds--;
                if (activity.countdownSeconds > 0) {
                    Message msg = new Message();
                    msg.what = 1;
                    activity.countdownHandler.sendMessage(msg);
                } else {
                    activity.sendingCode = false;
                    Message msg = new Message();
                    msg.what = -1;
                    activity.countdownHandler.sendMessage(msg);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Clearing the flag on interrupt ends the while loop.
                activity.sendingCode = false;
            }
        }
    }
}
