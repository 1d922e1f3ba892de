/*
 * Shows the user's coin balance. After the views are set up, getCurrentAccount is requested with a
 * MyCoinCallback built with this activity. countView is package-visible, so that callback class in
 * the same package can reach it. The pay button opens RechargeCoinActivity.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.api.ServerApi;

public class UserCenterMyCoinActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageView backImage;
	
	private TextView titleView;
	
	private Button payButton;
	
	TextView countView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coin_layout);
		initViews();
		// Runs after initViews, so countView already exists when a response arrives.
		loadCoinCount();
	}
	
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.head_title);
		countView = (TextView) findViewById(R.id.count);
		titleView.setText(getString(R.string.user_coin));
		
		payButton = (Button) findViewById(R.id.pay_btn);
		payButton.setOnClickListener(this);
	}
	
	private void loadCoinCount(){
		ServerApi.getInstance().getCurrentAccount(this,
				new MyCoinCallback(this, this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.pay_btn:
			startActivity(new Intent(this,RechargeCoinActivity.class));
			break;
		}
	}
}
