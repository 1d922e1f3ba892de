/*
 * Base for HTTP request callbacks: subclasses must supply onSuccess and onFailure, while onStart,
 * onLoading and onCancelled do nothing unless overridden; userTag is an optional object carried
 * with the callback, null with the no-argument constructor.
 */
package callback;

import com.example.network.HttpException;

import http.HttpResponse;

/**
 * @描述：请求回调，除 onStart 外均在主线程回调
 */
public abstract class DefaultRequestCallback<T> {
	private Object userTag;

	public DefaultRequestCallback() {
	}

	public DefaultRequestCallback(Object userTag) {
		this.userTag = userTag;
	}

	public Object getUserTag() {
		return userTag;
	}

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(HttpResponse<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);

	public void onCancelled() {
	}
}
