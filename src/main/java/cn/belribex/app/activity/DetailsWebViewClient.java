/*
 * Keeps link clicks inside the WebView: every URL is loaded into the same view.
 */
package cn.belribex.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 详情页（资讯详情、周边商家详情）的 WebViewClient：页面内的链接仍在本 WebView 中打开
 */
class DetailsWebViewClient extends WebViewClient {
	final BaseActivity activity;

	DetailsWebViewClient(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// True means the URL was handled here, so the WebView takes no default action.
		return true;
	}
}
