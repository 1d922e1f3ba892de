/*
 * Handles the pay-password check result. When the status is "00000" and r equals 1, it submits the
 * order through the listener's activity; any other r shows the pay-password error toast.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.R;
import app.util.ProgressRequestCallback;

import http.HttpResponse;

import org.json.JSONObject;

class GoodsOrderPayPasswordCheckCallback extends ProgressRequestCallback {
	final PayPasswordListener listener;
	
	GoodsOrderPayPasswordCheckCallback(PayPasswordListener listener, Context context){
		super(context);
		this.listener = listener;
	}

	@Override
	public void onSuccess(HttpResponse<String> httpResponse) {
		super.onSuccess(httpResponse);
		try {
			JSONObject mJsonObject = new JSONObject(httpResponse.result);
			String status = mJsonObject.getString("status");
			if (status.equals("00000")) {
				// getInt throws if r is missing or not a number, and that exception, like any
				// here, is caught with no message. A status other than "00000" also shows nothing.
				int result = mJsonObject.getInt("r");
				if(result == 1){
					listener.activity.submitOrder();
				}else{
					listener.activity.showToast(listener.activity.getString(R.string.pay_password_error));
				}
			}
		} catch (Exception e) {
		}
	}
}
