/*
 * Shows a String request's outcome as a long toast: the result text on success, or the failure
 * message after it is logged with the error.
 */
package com.example.network;

import android.content.Context;
import android.widget.Toast;

import callback.DefaultRequestCallback;
import http.HttpResponse;

/**
 * @描述：网络示例的回调，把返回内容提示出来
 */
public class ResponseCallback extends DefaultRequestCallback<String> {
	private final Context context;

	public ResponseCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(HttpResponse<String> responseInfo) {
		Toast.makeText(context, responseInfo.result, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtil.error(msg, error);
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
