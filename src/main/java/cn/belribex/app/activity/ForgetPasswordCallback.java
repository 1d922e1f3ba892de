/*
 * Request callback for the forgot-password screen. Its success and failure handlers each print an
 * empty line and change nothing on the activity.
 */
package cn.belribex.app.activity;

import callback.DefaultRequestCallback;
import com.example.network.HttpException;
import http.HttpResponse;

class ForgetPasswordCallback extends DefaultRequestCallback<String> {
	final ForgetPasswordActivity activity;
	ForgetPasswordCallback(ForgetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(HttpResponse<String> stringHttpResponse) {
		System.out.println();
	}

	@Override
	public void onFailure(HttpException e, String s) {
		System.out.println();
	}
}
