/*
 * Turns countdown messages into send-code button updates on the handler's thread. Message 1 shows
 * the remaining seconds through the send_code_tip format, and -1 re-enables the button with its
 * resend text.
 */
package cn.belribex.app.activity;

import android.os.Handler;
import android.os.Message;

import cn.belribex.app.R;

class ForgetPasswordHandler extends Handler {
	final ForgetPasswordActivity activity;
	ForgetPasswordHandler(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			// Resets the counter to 60 and sets isCounting, so a new countdown run loops from 60
			// again.
			activity.countdownSeconds = 60;
			activity.isCounting = true;
			activity.sendCodeButton.setText(activity.getString(R.string.send_code_again));
			activity.sendCodeButton.setEnabled(true);
			break;
		case 1:
			String countContent = String.format(activity.getString(R.string.send_code_tip), activity.countdownSeconds);
			activity.sendCodeButton.setText(countContent);
			break;
		default:
			break;
		}
	}
}
