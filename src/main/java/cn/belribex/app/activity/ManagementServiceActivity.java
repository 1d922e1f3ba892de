/*
 * Shows a page in a ProgressWebView with JavaScript on, its own ServiceWebViewClient, and a
 * ServiceJsBridge exposed to page scripts. onCreate configures the view first. It then requests
 * data with getPropertyPay, using the saved invitation uuid, and hands the reply to
 * ManagementServiceCallback.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.view.ProgressWebView;
import app.util.UserPrefs;

public class ManagementServiceActivity extends BaseActivity implements
		OnClickListener {
	private ImageView backImage;
	private TextView headTitle;
	ProgressWebView  webView;
	String url;
	private WebViewClient webViewClient = new ServiceWebViewClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.management_service);
		initViews();
		loadData();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.management_title);
		webView = (ProgressWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		backImage.setOnClickListener(this);
		webView.setWebViewClient(webViewClient);
		// Page scripts reach the bridge under the global name village, so renaming it breaks any
		// page code that calls it.
		webView.addJavascriptInterface(new ServiceJsBridge(this), "village");
	}

	private void loadData() {
		fetchServiceUrl();
	}

	private void fetchServiceUrl() {
		String uuid = UserPrefs.getInvitionUuid(this);
		ServerApi.getInstance().getPropertyPay(this, uuid, new ManagementServiceCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;

		default:
			break;
		}
	}

}
