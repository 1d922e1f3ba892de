/*
 * Updates the registration screen's send-code button from CountdownRunnable's messages. Message 1
 * formats send_code_tip with the remaining seconds. Message -1 restores the count to 60, sets
 * sendingCode to true, and re-enables the button with the resend text.
 */
package cn.belribex.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.belribex.app.R;

class RegistCountdownHandler extends Handler {

    final RegistActivity activity;

    RegistCountdownHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 1:
                // The format string must hold one placeholder that takes the int count.
                String tip = String.format(activity.getString(R.string.send_code_tip),
                        activity.countdownSeconds);
                activity.sendCodeButton.setText(tip);
                break;

            case -1:
                // Resetting here makes the next countdown start again from 60.
                activity.countdownSeconds = 60;
                activity.sendingCode = true;
                activity.sendCodeButton.setText(activity.getString(R.string.send_code_again));
                activity.sendCodeButton.setEnabled(true);
                break;

            default:
                break;
        }
    }
}
