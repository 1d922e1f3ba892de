/*
 * Shows an express delivery screen with sender, recipient and price views and three buttons. The
 * back image and the send button get click handling: back closes the activity, and send opens
 * SendExpressageActivity.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;

public class ExpressageActivity extends BaseActivity implements View.OnClickListener{
	private ImageView backImage;
	private TextView titleView;
	private TextView fromView;
	private TextView recipientsView;
	private TextView priceView;
	private Button noSendButton;
	private Button expressSendButton;
	private Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expressage);
		initViews();
	}

	public void initViews() {


		backImage = (ImageView) findViewById(R.id.back_image);
		titleView = (TextView) findViewById(R.id.head_title);
		fromView = (TextView) findViewById(R.id.expressage_from);
		recipientsView = (TextView) findViewById(R.id.expressage_recipients);
		priceView = (TextView) findViewById(R.id.expressage_price);
		noSendButton = (Button) findViewById(R.id.expressage_no_send);
		expressSendButton = (Button) findViewById(R.id.expressage_send);
		sendButton = (Button) findViewById(R.id.send);
		
		titleView.setText(R.string.expressage);
		backImage.setOnClickListener(this);
		// noSendButton and expressSendButton are looked up but not registered, so onClick only
		// receives back and send.
		sendButton.setOnClickListener(this);
		initData();
	}

	public void initData() {


	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		// This last case has no break, but no code follows it inside the switch.
		case R.id.send:
			startActivity(new Intent(this,SendExpressageActivity.class));
		}
	}

}
