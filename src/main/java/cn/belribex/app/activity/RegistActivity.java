/*
 * Registration screen. The user picks an area, and its city and cityNo are passed on to the
 * invitation chooser. sendCode checks the phone number, disables the code button and starts a
 * countdown thread built with this activity. register checks each field in turn and sends the MD5
 * of the password with the chosen inviUuid. Both choosers reply through onActivityResult, which
 * tells them apart by result code.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import cn.belribex.app.R;
import app.util.Md5Util;
import app.util.StringUtils;

public class RegistActivity extends BaseActivity implements View.OnClickListener {
	public static final String USER_NAME = "userName";

	private TextView area;
	private TextView plot;
	private EditText phoneInput;
	private EditText passwordInput;
	private EditText passCheckInput;
	private EditText codeInput;
	private Button registButton;
	Button sendCodeButton;
	private ImageView backImage;
	private TextView headTitle;
	private CheckBox agreeCheck;
	private TextView agreement;
	String phone;
	private String code;
	private String password;
	private String passCheck;

	String city, cityNo;
	String invitation;
	/**
	 * Seconds shown in the send-code button label; startCountdown formats the first label from it,
	 * starting at 60.
	 */
	int countdownSeconds = 60;
	boolean sendingCode = false;
	/**
	 * Starts empty, so register can send it even when no invitation was chosen.
	 */
	String inviUuid = "";

	// 选择区域
	public static final int REQUEST_CHOOSE_AREA = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		initViews();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.regist);
		area = (TextView) findViewById(R.id.area);
		area.setOnClickListener(this);
		plot = (TextView) findViewById(R.id.plot);
		plot.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.user);
		passwordInput = (EditText) findViewById(R.id.password);
		passCheckInput = (EditText) findViewById(R.id.pass_check);
		registButton = (Button) findViewById(R.id.regist);
		registButton.setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(this);
		codeInput = (EditText) findViewById(R.id.get_code);
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		agreeCheck = (CheckBox) findViewById(R.id.agree_check);
		agreement = (TextView) findViewById(R.id.agreement);
		agreement.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.send_code:
			sendCode();
			break;
		case R.id.regist:
			register();
			break;

		case R.id.area:
			Intent areaIntent = new Intent(this, ChooseCityActivity.class);
			areaIntent.putExtra("regist", true);
			startActivityForResult(areaIntent, REQUEST_CHOOSE_AREA);
			break;

		case R.id.plot:
			Intent intent = new Intent(this, ChooseInvitationActivity.class);
			intent.putExtra("city", city);
			intent.putExtra("cityNo", cityNo);
			// Both choosers use REQUEST_CHOOSE_AREA, so onActivityResult switches on resultCode
			// rather than requestCode to tell whose data came back.
			startActivityForResult(intent, REQUEST_CHOOSE_AREA);
			break;

		case R.id.agreement:
			startActivity(new Intent(this, UserAgreementActivity.class));
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler countdownHandler = new RegistCountdownHandler(this);

	private void sendCode() {
		phone = phoneInput.getText().toString().trim();
		// The phone must be exactly 11 characters and pass StringUtils.isPhoneNumber; otherwise
		// phone_tips is shown and nothing is sent.
		if (phone.length() != 11 || !StringUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.phone_tips));
			return;
		}
		// The countdown starts before the request is sent, so the button is disabled at once,
		// whatever the server replies.
		sendingCode = true;
		startCountdown();
		ServerApi.getInstance().sendSmsCode(this,
				phone, 1,
				new RegistEmptyCallback(this));
	}

	private void register() {
		phone = phoneInput.getText().toString().trim();
		if (phone.length() != 11 || !StringUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.phone_tips));
			return;
		}

		code = codeInput.getText().toString().trim();
		// The code must be exactly six digits, for example "012345"; anything else shows
		// code_tips.
		if (code.length() != 6 || !StringUtils.isDigits(code)) {
			showToast(getString(R.string.code_tips));
			return;
		}

		password = passwordInput.getText().toString().trim();
		passCheck = passCheckInput.getText().toString().trim();
		// Both entries must be 6 to 16 characters and alphanumeric, and both checks show the same
		// password_error. For example, "abc12" fails on length and "abc123!" fails on characters.
		// Only matching entries go on to the agreement check.
		if ((password.length() < 6 || passCheck.length() < 6)
				|| (password.length() > 16 || passCheck.length() > 16)) {
			showToast(getString(R.string.password_error));
			return;
		} else if (!StringUtils.isAlphanumeric(password)
				|| !StringUtils.isAlphanumeric(passCheck)) {
			showToast(getString(R.string.password_error));
			return;
		} else if (!password.equals(passCheck)) {
			showToast(getString(R.string.passwrod_error2));
			return;
		} else if (!agreeCheck.isChecked()) {
			showToast(getString(R.string.check_box));
			return;
		}

		// Only the MD5 of the password goes to the server, along with the code and the chosen
		// inviUuid.
		ServerApi.getInstance().register(this, phone,
				Md5Util.getStringMd5(password), code, inviUuid,
				2, new RegistSubmitCallback(this, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case ChooseCityActivity.RESULT_CODE:
			city = data.getStringExtra("city");
			cityNo = data.getStringExtra("cityNo");
			area.setText(city);
			break;

		case ChooseInvitationActivity.RESULT_CODE:
			invitation = data.getStringExtra("invitation");
			inviUuid = data.getStringExtra("inviUuid");
			plot.setText(invitation);
			break;

		default:
			break;
		}
	}

	private void startCountdown() {
		// The label is filled from countdownSeconds, for example 60, and the button is disabled
		// before the CountdownRunnable thread starts, so a second tap cannot start another
		// countdown.
		sendCodeButton.setText(String.format(getString(R.string.send_code_tip),
				countdownSeconds));
		sendCodeButton.setEnabled(false);
		new Thread(new CountdownRunnable(this)).start();
	}

}
