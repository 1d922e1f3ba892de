/*
 * Gives ManagementServiceActivity the link handling of DetailsWebViewClient unchanged.
 */
package cn.belribex.app.activity;

/**
 * 物业缴费页面的 WebViewClient：页面内的链接仍在本 WebView 中打开
 */
class ServiceWebViewClient extends DetailsWebViewClient {

	ServiceWebViewClient(ManagementServiceActivity activity) {
		super(activity);
	}
}
