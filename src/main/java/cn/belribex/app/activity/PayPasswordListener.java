/*
 * Receives the pay password from the dialog. When it is non-empty, sends it to the server check,
 * whose callback submits the order or shows an error.
 */
package cn.belribex.app.activity;

import android.text.TextUtils;

import app.api.ServerApi;
import cn.belribex.app.view.PayPasswordDialog;

class PayPasswordListener implements PayPasswordDialog.PayPasswordInputListener {
	final GoodsOrderConfirmActivity activity;
	PayPasswordListener(GoodsOrderConfirmActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPasswordEntered(String psw) {
		if(!TextUtils.isEmpty(psw)){
			// Passing this listener lets the callback reach the confirm activity through it.
			ServerApi.getInstance().checkPayPassword(activity, psw, new GoodsOrderPayPasswordCheckCallback(this, activity));
		}
	}

}
