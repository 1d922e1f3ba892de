/*
 * JavaScript-callable methods for the shop details page: callPhone opens the dialer with the given
 * number and back finishes the activity; only methods marked JavascriptInterface are visible to
 * the page.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * 商家详情页通过 window.business 调用：拨打商家电话、关闭页面
 */
class BusinessJsInterface {
	final ShopAroundDetailsActivity activity;

	BusinessJsInterface(ShopAroundDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开拨号界面并填好号码，由用户确认拨出
	 */
	@JavascriptInterface
	public void callPhone(String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void back() {
		activity.finish();
	}
}
