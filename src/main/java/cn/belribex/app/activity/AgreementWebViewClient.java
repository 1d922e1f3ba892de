/*
 * Gives UserAgreementActivity the link handling of DetailsWebViewClient unchanged.
 */
package cn.belribex.app.activity;

/**
 * 协议页内的链接仍在本页的 WebView 中打开
 */
class AgreementWebViewClient extends DetailsWebViewClient {

	AgreementWebViewClient(UserAgreementActivity activity) {
		super(activity);
	}
}
