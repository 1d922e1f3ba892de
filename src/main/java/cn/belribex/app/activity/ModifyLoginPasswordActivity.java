/*
 * Changes either the login password or the pay password with one form, chosen by a boolean login
 * extra. Input is checked locally. Then the token and MD5 hashes of the old and new passwords go
 * to ServerApi.updateUser, and ModifyPasswordCallback handles the reply. logout sends a logout
 * request with a LogoutCallback.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ServerApi;
import http.RequestParams;
import cn.belribex.app.R;
import app.util.Md5Util;
import app.util.StringUtils;
import app.util.UserPrefs;

public class ModifyLoginPasswordActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * LoginActivity prefills its user field only when this extra's value equals the key itself,
	 * needPhone.
	 */
	public static final String EXTRA_NEED_PHONE = "needPhone";
	public static final String EXTRA_LOGIN = "login";
	private EditText currentPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button confirmButton;
	private ImageView backImage;
	private TextView headTitle;
	/**
	 * True when the login extra is true, which switches the title and the parameter names to the
	 * pay password. With no intent it stays false and no title is set.
	 */
	boolean isPayPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_login_password_layout);
		initViews();
		initData();
	}

	private void initViews() {
		currentPasswordEdit = (EditText) findViewById(R.id.curren_password_edit);
		newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confrim_password_edit);
		confirmButton = (Button) findViewById(R.id.confrim_btn);
		confirmButton.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		headTitle = (TextView) findViewById(R.id.head_title);
	}

	private void initData() {
		if (getIntent() == null) {
			return;
		}
		isPayPassword = getIntent().getBooleanExtra("login", false);
		if (!isPayPassword) {
			headTitle.setText(R.string.modify_login_password_str);
		} else {
			headTitle.setText(R.string.modify_pay_password);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.confrim_btn:
			submitPasswordChange();
			break;
		default:
			break;
		}
	}

	private void submitPasswordChange() {
		String oldPassword = currentPasswordEdit.getText().toString().trim();
		// The old password is trimmed and only checked for being non-empty. The new one is not
		// trimmed, so surrounding spaces count toward its 6 to 16 length.
		if ("".equals(oldPassword)) {
			showToast(getString(R.string.oldpassword_tips));
			return;
		}
		String newPassword = newPasswordEdit.getText().toString();
		if (newPassword.length() < 6 || newPassword.length() > 16
				|| !StringUtils.isAlphanumeric(newPassword)) {
			showToast(getString(R.string.password_error));
		} else if (!newPassword.equals(confirmPasswordEdit.getText().toString())) {
			showToast(getString(R.string.confrim_passwrod_hint));
		} else {
			RequestParams params = new RequestParams();
			params.put("token", UserPrefs.getToken(this));
			// Login mode sends oldPassword and password, and pay mode sends oldPayPassword and
			// payPassword. Both modes hash the values with MD5 first.
			if (!isPayPassword) {
				params.put("oldPassword", Md5Util.getStringMd5(oldPassword));
				params.put("password", Md5Util.getStringMd5(newPassword));
			} else {
				params.put("oldPayPassword", Md5Util.getStringMd5(oldPassword));
				params.put("payPassword", Md5Util.getStringMd5(newPassword));
			}
			ServerApi.getInstance().updateUser(this, params, new ModifyPasswordCallback(this, this));
		}
	}

	final void logout() {
		ServerApi.getInstance().logout(this, new LogoutCallback(this, this));
	}

}
