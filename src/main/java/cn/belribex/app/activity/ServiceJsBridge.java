/*
 * Gives the payment page's JavaScript the saved token and village uuid, read from UserPrefs on
 * each call so they follow the latest login and choice, and lets it finish the activity.
 */
package cn.belribex.app.activity;

import android.webkit.JavascriptInterface;

import app.util.UserPrefs;

/**
 * 物业缴费页面可调用的本地接口，页面中的名字为 village
 */
class ServiceJsBridge {
	final ManagementServiceActivity activity;

	ServiceJsBridge(ManagementServiceActivity activity) {
		this.activity = activity;
	}

	/**
	 * 当前用户的 token
	 */
	@JavascriptInterface
	public String getToken() {
		return UserPrefs.getToken(activity);
	}

	/**
	 * 当前小区的 uuid
	 */
	@JavascriptInterface
	public String getVillageUuid() {
		return UserPrefs.getInvitionUuid(activity);
	}

	/**
	 * 关闭缴费界面
	 */
	@JavascriptInterface
	public void finish() {
		activity.finish();
	}
}
