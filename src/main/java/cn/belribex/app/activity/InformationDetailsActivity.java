/*
 * Displays a web page whose address arrives in the launching intent under EXTRA_URI, inside a
 * ProgressWebView with JavaScript enabled. Page handling is delegated to a DetailsWebViewClient
 * built with this activity, and the back image closes the screen.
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

public class InformationDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView backImage;
    private TextView headTitle;
    private ProgressWebView webView;
    /**
     * The intent key for the page address; callers must use this exact string, spelling included.
     */
    public static final String EXTRA_URI = "uriFalg";
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_details);

        // The WebViewClient is set in initViews before the URL is loaded, so it also handles the
        // first load.
        initViews();
        loadFromIntent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.back_image);
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText(R.string.information_details_hint);
        webView = (ProgressWebView) findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        backImage.setOnClickListener(this);
        webView.setWebViewClient(webViewClient);

    }

    private void loadFromIntent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra(EXTRA_URI);
            webView.loadUrl(url);
        }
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

    /**
     * Created as a field initializer, so it exists by the time initViews passes it to the WebView.
     */
    private WebViewClient webViewClient = new DetailsWebViewClient(this);
}
