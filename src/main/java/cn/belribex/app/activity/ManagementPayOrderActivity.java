/*
 * Shows the detail fields of one management order. The back button opens a fresh
 * ManagementPayActivity, the pay button opens PayWaysActivity, and the header back image just
 * finishes.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;

public class ManagementPayOrderActivity extends BaseActivity implements
		OnClickListener {
	private ImageView backImage;
	private TextView headTitle;
	private TextView orderTitleText, orderContentText, orderIssuerText,
			orderDateText;
	private Button backButton, payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managementpay_order);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.management_title);
		orderTitleText = (TextView) findViewById(R.id.management_ordertitle);
		orderContentText = (TextView) findViewById(R.id.management_ordercontent);
		orderIssuerText = (TextView) findViewById(R.id.management_orderissuer);
		orderDateText = (TextView) findViewById(R.id.management_orderdate);
		backButton = (Button) findViewById(R.id.order_back);
		payButton = (Button) findViewById(R.id.order_pay);
		backImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// Called last, so every order text view is already bound when it runs.
		loadOrder();
	}

	public void loadOrder() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.order_back:
			// Starts a new ManagementPayActivity instance instead of finishing, so any list screen
			// that opened this one stays lower in the back stack.
			Intent intent = new Intent(this, ManagementPayActivity.class);
			startActivity(intent);
			break;
		case R.id.order_pay:
			Intent intent2 = new Intent(this, PayWaysActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

}
