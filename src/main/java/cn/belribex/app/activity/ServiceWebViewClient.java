package cn.belribex.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 物业缴费页面的 WebViewClient：页面内的链接仍在本 WebView 中打开
 */
class ServiceWebViewClient extends WebViewClient {
	final ManagementServiceActivity activity;

	ServiceWebViewClient(ManagementServiceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
