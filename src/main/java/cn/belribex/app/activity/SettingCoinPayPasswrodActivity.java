/*
 * Lets the user set the pay password for owner coins. The new password must be 6–16 alphanumeric
 * characters and must match the confirmation field. Only then is its MD5 hash sent with the token
 * to ServerApi.updateUser, and PayPasswordCallback handles the reply.
 */
package cn.belribex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belribex.app.R;
import app.api.ServerApi;
import app.util.Md5Util;
import app.util.StringUtils;
import app.util.UserPrefs;
import http.RequestParams;

/***
 * 业主币支付密码设置页面
 *
 */
public class SettingCoinPayPasswrodActivity extends BaseActivity 
										implements OnClickListener
{
	private EditText newPasswordEdit;
	
	private EditText confirmPasswordEdit;
	
	private ImageView backImage;
	
	private TextView titleText;
	
	private Button confirmButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_coin_pay_password_layout);
		
		newPasswordEdit = (EditText)findViewById(R.id.password_edit1);
		confirmPasswordEdit = (EditText)findViewById(R.id.password_edit2);
		confirmButton = (Button)findViewById(R.id.confrim_btn);
		
		confirmButton.setOnClickListener(this);
			
		backImage = (ImageView)findViewById(R.id.back_image);
		titleText = (TextView)findViewById(R.id.head_title);
		titleText.setText(getString(R.string.pay_password));
		
		backImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_image:
			finish();
			break;
		case R.id.confrim_btn:
			submitPayPassword();
			break;
		}
	}  
	
	private void submitPayPassword()
	{
		String payPassword = newPasswordEdit.getText().toString();
		// Format is checked first: "abc12" (length 5) or "abc 123" (contains a space) is rejected,
		// while "abc123" passes.
		if(payPassword.length() < 6 || payPassword.length() > 16 || !StringUtils.isAlphanumeric(payPassword)){
			showToast(getString(R.string.password_error));
		} else {
			// The match check runs only after the format passes, so the user sees at most one
			// toast per tap.
			if (!payPassword.equals(confirmPasswordEdit.getText().toString())) {
				showToast(getString(R.string.confrim_passwrod_hint));
			} else {
				RequestParams params = new RequestParams();
				params.addParam("token", UserPrefs.getToken(this));
				params.addParam("oldPayPassword","");
				// Only the MD5 hash leaves the device; the plain password is never put in the
				// request.
				params.addParam("payPassword", Md5Util.getStringMd5(payPassword));
				ServerApi.getInstance().updateUser(this, params,
						new PayPasswordCallback(this, this));
			}
		}
	}
}
