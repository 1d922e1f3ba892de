/*
 * Shows the payment-method screen. onCreate inflates the payways layout, then initViews looks up
 * the header, the three radio options and the two buttons and sets the header title. Only the back
 * image is wired to this activity's click handler, and that handler finishes the screen.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.belribex.app.R;

public class PayWaysActivity  extends BaseActivity implements View.OnClickListener{
	
	private ImageView backImage;
	private TextView headTitle;
	private Button backButton;
	private Button nextButton;
	private RadioGroup payWaysGroup;
	private RadioButton payWaysA;
	private RadioButton payWaysB;
	private RadioButton payWaysC;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payways);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.pay_ways);
		payWaysGroup = (RadioGroup) findViewById(R.id.payways);
		payWaysA = (RadioButton) findViewById(R.id.paywaysa);
		payWaysB = (RadioButton) findViewById(R.id.paywaysb);
		payWaysC = (RadioButton) findViewById(R.id.paywaysc);
		backButton = (Button) findViewById(R.id.back);
		nextButton = (Button) findViewById(R.id.next);
		// The back image is the only view registered with this listener, so back_image is the only
		// case onClick can receive from this screen.
		backImage.setOnClickListener(this);
		initData();
	}
	
	/**
	 * Called at the end of initViews and has an empty body.
	 */
	public void initData(){
		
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
