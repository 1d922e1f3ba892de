/*
 * Runs one payment through the Alipay SDK's PayTask with the order string given at construction.
 * It hands the returned result string to the activity's handler as message 1, where PayHandler
 * parses it.
 */
package cn.belribex.app.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    private final String orderInfo;

    final PayActiviy activity;

    PayRunnable(PayActiviy activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        // The result goes out as a message so that the toasts run on the handler's thread, not on
        // the thread that called pay().
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
