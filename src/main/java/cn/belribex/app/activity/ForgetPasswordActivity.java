/*
 * Password reset screen in two steps. sendCode checks the phone number, starts a countdown on the
 * send button and requests an SMS code of type 2, handled by ForgetPasswordCallback. submit checks
 * the phone number, a six-digit code and two matching passwords of 6 to 16 alphanumeric
 * characters. It then sends the password's MD5 with the phone and code to resetLoginPassword,
 * handled by ResetPasswordCallback. The countdown runs on a new thread built from
 * ForgetPasswordCountdownRunnable, next to a ForgetPasswordHandler.
 */
package cn.belribex.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import cn.belribex.app.R;
import app.util.Md5Util;
import app.util.StringUtils;

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backImage;
	private TextView titleView;
	private EditText phoneEdit;
	private EditText codeEdit;
	Button sendCodeButton;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button finishButton;

	private String phone;
	private String code;
	private String password;
	private String confirmPassword;
	/**
	 * Starting value placed in the send button text when the countdown begins.
	 */
	int countdownSeconds = 60;
	boolean isCounting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_layout);
		initViews();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText(getString(R.string.find_password));
		phoneEdit = (EditText) findViewById(R.id.phone_nuber);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		sendCodeButton = (Button) findViewById(R.id.send_code);
		sendCodeButton.setOnClickListener(this);
		newPasswordEdit = (EditText) findViewById(R.id.password_edit1);
		confirmPasswordEdit = (EditText) findViewById(R.id.password_edit2);
		finishButton = (Button) findViewById(R.id.finish_btn);
		finishButton.setOnClickListener(this);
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
		case R.id.finish_btn:
			submit();
			break;
		default:
			break;
		}
	}

	private void sendCode() {
		phone = phoneEdit.getText().toString().trim();
		// Both tests must pass: a 10-digit entry fails on length alone, and an 11-character entry
		// must also satisfy StringUtils.isPhoneNumber.
		if (phone.length() != 11 || !StringUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.phone_tips));
		} else {
			// The countdown starts before the request is sent, so the button is already disabled
			// whatever the server replies.
			isCounting = true;
			startCountdown();

			ServerApi.getInstance().sendSmsCode(this, phone, 2,
					new ForgetPasswordCallback(this));

		}

	}

	private void submit() {
		phone = phoneEdit.getText().toString().trim();
		if (phone.length() != 11 || !StringUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.phone_tips));
		} else {
			code = codeEdit.getText().toString().trim();
			// Exactly six characters, all digits; on failure the return skips the password checks.
			if (code.length() != 6 || !StringUtils.isDigits(code)) {
				showToast(getString(R.string.code_tips));
				return;
			}
			password = newPasswordEdit.getText().toString().trim();
			confirmPassword = confirmPasswordEdit.getText().toString().trim();
			// Each entry must be 6 to 16 alphanumeric characters; "abc12" fails at five
			// characters. Equality is checked only once both entries pass, so the mismatch message
			// appears only for two well-formed passwords.
			if (password.length() < 6 || confirmPassword.length() < 6
					|| password.length() > 16 || confirmPassword.length() > 16
					|| !StringUtils.isAlphanumeric(password)
					|| !StringUtils.isAlphanumeric(confirmPassword)) {
				showToast(getString(R.string.password_error));
			} else if (!password.equals(confirmPassword)) {
				showToast(getString(R.string.passwrod_error2));
			} else {
				// Only the MD5 digest of the password is sent, along with the plain phone number
				// and code.
				ServerApi.getInstance().resetLoginPassword(this, phone,
						Md5Util.getStringMd5(password), code,
						new ResetPasswordCallback(this, this));
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ForgetPasswordHandler(this);

	private void startCountdown() {
		// send_code_tip is a format string filled with the seconds, 60 when the countdown starts.
		sendCodeButton.setText(String.format(
				getString(R.string.send_code_tip), countdownSeconds));
		sendCodeButton.setEnabled(false);
		// A new thread is started each time sendCode passes validation.
		new Thread(new ForgetPasswordCountdownRunnable(this)).start();
	}
}
