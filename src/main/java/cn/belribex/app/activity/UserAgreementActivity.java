/*
 * Shows the user agreement bundled in the app assets inside a ProgressWebView, with JavaScript
 * enabled and an AgreementWebViewClient handling page events; the back image closes the screen.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.view.ProgressWebView;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backImage;
	private TextView titleView;
	private ProgressWebView webView;
	private WebViewClient webViewClient=new AgreementWebViewClient(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useragreement);
		initViews();
		// Must follow initViews, because webView is only assigned there.
		loadAgreement();
	}

	/**
	 * 初始化view
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		backImage=(ImageView)findViewById(R.id.back_image);
		titleView=(TextView)findViewById(R.id.head_title);
		titleView.setText(R.string.agreement);
		
		webView=(ProgressWebView)findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		
		backImage.setOnClickListener(this);
		webView.setWebViewClient(webViewClient);
	}

	/**
	 * 加载用户协议
	 */
	private void loadAgreement() {
		String assetPath = "file:///android_asset/html/useragreement.html";
		webView.loadUrl(assetPath);
	}

	/**
	 * 监听用户按钮
	 */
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
