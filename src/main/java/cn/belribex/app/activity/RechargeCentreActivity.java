/*
 * Shows the recharge hub and sets the header title. Both the back image and the recharge_coin row
 * go through this activity's onClick. The back image finishes the screen, and the row opens
 * RechargeCoinActivity.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belribex.app.R;

public class RechargeCentreActivity  extends BaseActivity implements View.OnClickListener{
	
	private ImageView backImage;
	private TextView headTitle;
	private RelativeLayout rechargeCoin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rechargecentre);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.pay_centre);
		rechargeCoin =  (RelativeLayout) findViewById(R.id.recharge_coin);
		backImage.setOnClickListener(this);
		rechargeCoin.setOnClickListener(this);
		// Called at the end of initViews and has an empty body.
		initData();
	}
	
	public void initData(){
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
			
		case R.id.recharge_coin:
			// Started without asking for a result, so this screen stays beneath the coin recharge
			// screen and is not told how it ended.
			startActivity(new Intent(this,RechargeCoinActivity.class));
			break;
		default:
			break;
		}
	}
	
	
}
