/*
 * Coin recharge screen. onCreate builds the views and at once requests the current account, whose
 * reply goes to RechargeCoinLoadCallback. RechargeTextWatcher watches edits to the amount field.
 * The pay button checks the amount, then either submits it through ServerApi.addAccountRecharge
 * or, when the session has no token, opens the login screen.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import cn.belribex.app.R;
import cn.belribex.app.modle.AccountClient;
import app.util.UserSession;

/**
 * 嘉币充值页
 *
 */
public class RechargeCoinActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backImage;
	private TextView headTitle;
	EditText payNumber;
	private Button payButton;
	TextView getCoin;
	TextView payGive;
	TextView coinCount;
	AccountClient account;
	private int pendingAmount;
	private int pendingCoinType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_coin);
		initViews();
		loadAccount();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		payNumber = (EditText) findViewById(R.id.pay_number);
		payNumber.addTextChangedListener(amountWatcher);
		getCoin = (TextView) findViewById(R.id.get_coin);
		payGive = (TextView) findViewById(R.id.pay_give);
		payButton = (Button) findViewById(R.id.pay_btn);
		payButton.setOnClickListener(this);
		headTitle.setText(R.string.pay_title);
		backImage.setOnClickListener(this);
		coinCount = (TextView) findViewById(R.id.coin_count);
	}

	private void loadAccount() {
		ServerApi.getInstance().getCurrentAccount(this,
				new RechargeCoinLoadCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;

		case R.id.pay_btn:
			// The amount must match digits with an optional decimal part ("5", "5." or "5.25") or
			// a leading-dot number (".5"), and then parse to at least 1. So ".5" is rejected and
			// "1.0" passes. The pattern is tested first, so parseDouble only sees well-formed
			// text.
			String amount = payNumber.getText().toString().trim();
			if (TextUtils.isEmpty(amount)) {
				showToast(getString(R.string.input_count));
			} else if (!amount.matches("\\d+\\.?\\d*|\\.\\d+")
					|| Double.parseDouble(amount) < 1) {
				showToast(getString(R.string.input_count));
			} else {
				if (UserSession.getInstance().hasToken()) {
					ServerApi.getInstance().addAccountRecharge(this, amount,
							new RechargeSubmitCallback(this, this));
				} else {
					// The loginRedirectCode is set before the login screen is opened.
					UserSession.loginRedirectCode = 10001;
					// The recharge is not sent in this case; the user must tap pay again after
					// logging in.
					startActivity(new Intent(this, LoginActivity.class));
				}
			}
			break;

		default:
			break;
		}
	}

	private TextWatcher amountWatcher = new RechargeTextWatcher(this);

}
