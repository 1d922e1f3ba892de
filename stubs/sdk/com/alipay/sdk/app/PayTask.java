/*
 * Stand-in for the billing SDK's payment call (com.alipay.sdk.app.PayTask), which cannot be had.
 * No payment can be made here, so pay answers as the SDK does when the user leaves the cashier
 * (resultStatus 6001, cancelled) unless a test's own call has set it to answer paid (9000). The
 * answer is in the SDK's "resultStatus={...};memo={...};result={...}" form, the result being the
 * order string it was given, as the SDK echoes it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean answerPaid;

	public PayTask(Activity activity) {
	}

	/** 只供测试使用：此后的支付回答已支付（true）或用户取消（false） */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public String pay(String payInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
