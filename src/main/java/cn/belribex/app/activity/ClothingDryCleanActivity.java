/*
 * Laundry notice screen shown full screen without a title bar. The back button closes it, and the
 * go button opens ShopShowActivity with this screen's title passed as the head-title extra.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;

/**
 * 《用户操作： 洗衣须知界面》界面
 * 
 */
public class ClothingDryCleanActivity extends BaseActivity implements View.OnClickListener {


	private TextView titleView;
	private ImageView backImage;

	private TextView numberView;
	private TextView sendPriceView;
	private Button noSendButton;
	private Button sendButton;
	private Button goButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requestWindowFeature throws once content has
		// been set.
		setFullScreen(true);
		setContentView(R.layout.clothingcleaning);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(R.string.clothing_title);
		numberView = (TextView) findViewById(R.id.clothing_number);
		sendPriceView = (TextView) findViewById(R.id.clothing_send_price);
		noSendButton = (Button) findViewById(R.id.clothing_no_send);
		sendButton = (Button) findViewById(R.id.clothing_send);
		goButton = (Button) findViewById(R.id.go);
		backImage.setOnClickListener(this);
		goButton.setOnClickListener(this);
		// Called from initViews, so it runs after every view has been looked up.
		initData();
	}

	public void initData() {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
			case R.id.go:
				// The title string goes to the shop screen under ShopShowActivity.HEAD_TITLE_KEY.
				startActivity(new Intent(this,ShopShowActivity.class).putExtra(ShopShowActivity.HEAD_TITLE_KEY, getString(R.string.clothing_title)));
				break;
			case R.id.back_image:
				finish();
				break;
			default:
				break;
		}
	}
	public void setFullScreen(boolean fullScreen) {  
		// The title bar is removed whatever the flag is; the flag only adds full-screen mode on
		// top of that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		if (fullScreen) {  
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
					);  
		}  
	}
}
