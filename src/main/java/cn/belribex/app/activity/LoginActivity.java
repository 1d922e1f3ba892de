/*
 * Collects a phone number and password, checks them locally, and sends a login request through
 * ServerApi with an MD5 hash of the password and a LoginCallback. The activity is itself the click
 * listener and text watcher for its views, so onClick routes by view id and onTextChanged
 * re-checks both inputs. Registration is opened for a result and can hand back a user name to
 * prefill, and an incoming intent can prefill the saved login name. After login,
 * redirectAfterLogin reads the shared UserSession.loginRedirectCode to continue to the page that
 * asked for login.
 */
package cn.belribex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import cn.belribex.app.R;
import app.util.Md5Util;
import app.util.StringUtils;
import app.util.UserPrefs;
import app.util.UserSession;

public class LoginActivity extends BaseActivity implements TextWatcher,
		OnClickListener {
	/**
	 * Request code used when opening RegistActivity; onActivityResult below keys on the result
	 * code 1000 rather than on this value.
	 */
	public final static int REQUEST_REGISTER = 1003;
	private ImageView backImage;
	private TextView headTitle;
	private EditText userInput, passwordInput;
	private Button loginButton;
	private TextView registText;
	private ImageView showPasswordButton, deleteUserButton;
	private TextView forgetPasswordText;
	String password;
	/**
	 * False while the password is masked; flipped on each tap of the show-password icon.
	 */
	private boolean passwordVisible;
	private String userName;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// Views must be bound first, because fillPhoneFromIntent writes into userInput.
		initViews();
		fillPhoneFromIntent();
	}

	public void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setText(R.string.login);
		userInput = ((EditText) findViewById(R.id.user));
		passwordInput = ((EditText) findViewById(R.id.password));
		loginButton = ((Button) findViewById(R.id.login));
		registText = ((TextView) findViewById(R.id.regist));
		showPasswordButton = ((ImageView) findViewById(R.id.show_password));
		deleteUserButton = ((ImageView) findViewById(R.id.delete_user));
		forgetPasswordText = (TextView) findViewById(R.id.forget_password);
		forgetPasswordText.setOnClickListener(this);
		backImage.setOnClickListener(this);
		registText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		showPasswordButton.setOnClickListener(this);
		deleteUserButton.setOnClickListener(this);
		userInput.addTextChangedListener(this);
		passwordInput.addTextChangedListener(this);
		forgetPasswordText.setOnClickListener(this);
	}

	public void fillPhoneFromIntent() {
		if (getIntent() == null) {
			return;
		}
		// Prefills only when the needPhone extra is present and its value is the key string
		// itself, as in needPhone=needPhone; any other value leaves the field as it was.
		if (getIntent().hasExtra(ModifyLoginPasswordActivity.EXTRA_NEED_PHONE)
				&& ModifyLoginPasswordActivity.EXTRA_NEED_PHONE
						.equals(getIntent().getExtras().getString(
								ModifyLoginPasswordActivity.EXTRA_NEED_PHONE))) {
			userInput.setText(UserPrefs.getLoginName(this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.delete_user:
			userInput.setText("");
			break;
		case R.id.show_password:
			// The first tap, with passwordVisible false, shows plain text and icon pass_state_b;
			// the next tap masks it again with pass_state_a.
			if (!passwordVisible) {
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				showPasswordButton.setImageResource(R.drawable.pass_state_b);
			} else {
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				showPasswordButton.setImageResource(R.drawable.pass_state_a);
			}
			passwordVisible = !passwordVisible;
			break;
		case R.id.login:
			attemptLogin();
			break;
		case R.id.regist:
			Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
			startActivityForResult(intent, REQUEST_REGISTER);
			break;
		case R.id.forget_password:
			startActivity(new Intent(LoginActivity.this,
					ForgetPasswordActivity.class));
			break;
		default:
			break;
		}
	}

	public void attemptLogin() {

		phone = userInput.getText().toString().trim();
		// The trimmed phone must be exactly 11 characters and pass isPhoneNumber, and it is
		// checked before the password. A 10-character entry therefore shows only phone_tips, and
		// the password is never looked at.
		if (phone.length() == 11 && StringUtils.isPhoneNumber(phone)) {
			password = passwordInput.getText().toString().trim();
			// The trimmed password must be 6 to 16 characters and alphanumeric, so a 5-character
			// password shows password_error and no request is made. Only its MD5 hash is passed to
			// ServerApi, together with the constant 1.
			if ((password.length() >= 6 && password.length() <= 16 && StringUtils
					.isAlphanumeric(password))) {
				ServerApi.getInstance().login(this, phone,
						Md5Util.getStringMd5(password),
						1,
						new LoginCallback(this, this));
			} else {
				showToast(getString(R.string.password_error));
			}
		} else {
			showToast(getString(R.string.phone_tips));
		}
	}

	// Continues to the page from which the user was sent to log in
	final void redirectAfterLogin() {
		// UserSession.loginRedirectCode is set by the screen that sent the user here (for example 10006 from
		// the neighborhood post button); unknown values do nothing.
		switch (UserSession.loginRedirectCode) {
		// Codes 10001, 10003 and 10006 open a new screen on top. Codes 10002, 10004, 10005 and
		// 10007 only set RESULT_OK with an intent for the activity that started this one. The code
		// is read here but not reset.
		case 10001:
			startActivity(new Intent(this, RechargeCentreActivity.class));
			break;
		case 10002:
			setResult(RESULT_OK, new Intent(this, MainActivity.class));
			break;
		case 10003:
			startActivity(new Intent(this, ComplaintAndRepairsActivity.class));
			break;
		case 10004:
			setResult(RESULT_OK, new Intent(this,
					NeighborhoodDetailActivity.class));
			break;
		case 10005:
			setResult(RESULT_OK, new Intent(this, MainActivity.class));
			break;
		case 10006:
			startActivityForResult(new Intent(this, PostActivity.class), 1);
			break;
		case 10007:
			setResult(RESULT_OK, new Intent(this, ShopDatilsActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both inputs share this watcher, so any change re-checks both fields. The clear button
		// shows only while the user field has text, and the eye icon only while the password has
		// text. INVISIBLE keeps their layout space.
		if (TextUtils.isEmpty(userInput.getText().toString())) {
			deleteUserButton.setVisibility(View.INVISIBLE);
		} else {
			deleteUserButton.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(passwordInput.getText().toString())) {
			showPasswordButton.setVisibility(View.INVISIBLE);
		} else {
			showPasswordButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code, not the request code. Result 1000 carries a userName extra,
		// which replaces the user field unless it is an empty string.
		switch (resultCode) {
		case 1000:
			userName = data.getExtras().getString("userName");
			if (!"".equals(userName))
				userInput.setText(userName);
			break;
		}
	}
}
