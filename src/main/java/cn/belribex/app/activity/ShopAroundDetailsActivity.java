/*
 * Shows a web page whose URL arrives in the "accessHtmlUrl" intent extra. The page loads in a
 * ProgressWebView with JavaScript enabled. DetailsWebViewClient and AlertConfirmChromeClient are
 * attached, and a BusinessJsInterface is exposed to page scripts under the name "business".
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import cn.belribex.app.view.ProgressWebView;

public class ShopAroundDetailsActivity extends BaseActivity implements OnClickListener{
	
	private ImageView backImage;
	
	private TextView titleText;

	private ProgressWebView webView;

	private String url;

	private WebViewClient webViewClient = new DetailsWebViewClient(this);

	WebChromeClient chromeClient = new AlertConfirmChromeClient(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shoparound_details);

		initViews();

		loadUrl();
	}

	/**
	 * 
	 * Description: 初始化界面
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews(){
		backImage = (ImageView)findViewById(R.id.back_image);
		titleText = (TextView)findViewById(R.id.head_title);
		titleText.setText(R.string.shop_details_hint);
		webView = (ProgressWebView)findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for page scripts to run and reach the "business" interface.
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		// Page scripts see this object as the global "business"; it is registered before loadUrl
		// runs in onCreate.
		webView.addJavascriptInterface(new BusinessJsInterface(this), "business");
		backImage.setOnClickListener(this);
	}

	/**
	 * 加载页面Url
	 */
	private void loadUrl() {
		if (this.getIntent() != null) {
			// The URL is taken only from this extra and loaded as given.
			url = this.getIntent().getStringExtra("accessHtmlUrl");
			webView.loadUrl(url);
		}
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		}
	}
}
