package cn.belribex.app.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 协议页内的链接仍在本页的 WebView 中打开
 */
class AgreementWebViewClient extends WebViewClient {
	final UserAgreementActivity activity;

	AgreementWebViewClient(UserAgreementActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
