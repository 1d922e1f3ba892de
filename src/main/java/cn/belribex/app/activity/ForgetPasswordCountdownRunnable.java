/*
 * Background countdown for the send-code button. While isCounting is set, it sleeps one second,
 * decrements countdownSeconds, and posts message 1, or posts -1 once the count hits zero.
 * ForgetPasswordHandler applies these messages to the button.
 */
package cn.belribex.app.activity;

import android.os.Message;

class ForgetPasswordCountdownRunnable implements Runnable {
	final ForgetPasswordActivity activity;
	ForgetPasswordCountdownRunnable(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		while (activity.isCounting) {
			try {
				Thread.sleep(1000);
				activity.countdownSeconds--;
				// Starting from 60, ticks report 59 down to 1, and the sixtieth second posts -1
				// and ends the loop.
				if (activity.countdownSeconds > 0) {
					Message message = new Message();
					message.what = 1;
					activity.handler.sendMessage(message);
				} else {
					activity.isCounting = false;
					Message message = new Message();
					message.what = -1;
					activity.handler.sendMessage(message);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt stops the loop without posting -1, so the button is not restored.
				activity.isCounting = false;
			}
		}
	}

}
