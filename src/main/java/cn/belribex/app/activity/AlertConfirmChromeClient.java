/*
 * Suppresses JavaScript alert dialogs in the WebView: each alert is confirmed at once and reported
 * as handled, so no dialog appears and the page script continues.
 */
package cn.belribex.app.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AlertConfirmChromeClient extends WebChromeClient {
	final ShopAroundDetailsActivity activity;
	
	AlertConfirmChromeClient(ShopAroundDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		result.confirm();
		return true;
	}
}
