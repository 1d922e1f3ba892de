/*
 * Turns payment results into toasts on the pay screen. The handler has no Looper argument, so it
 * binds to the thread that creates it. Message 1 carries PayRunnable's raw result string, which
 * PayResult parses. Status "9000" shows the success text and closes the screen, "8000" shows the
 * pending text, and any other status shows the failure text. Message 2 shows its object after a
 * check-result label.
 */
package cn.belribex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import pay.PayResult;

class PayHandler extends Handler {

    final PayActiviy activity;

    PayHandler(PayActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    String msg1="支付成功";
                    Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
                    // Only the success case finishes the activity. Pending and failed payments
                    // leave the user on the screen to retry.
                    activity.finish();
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    // 判断resultStatus 为"8000"则代表支付结果确认中
                    String msg1="支付结果确认中";
                    Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值就可以判断为支付失败
                    String msg1="支付失败";
                    Toast.makeText(activity, msg1, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                // msg.obj is joined by string concatenation, so a null object shows as "null".
                String v="检查结果为："+msg.obj;
                Toast.makeText(activity, v, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
