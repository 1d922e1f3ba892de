/*
 * Shows the three password fields of the shared modify_login_password_layout under the
 * login_password_str title. Clicks from both the back image and the confirm button go to onClick,
 * which finishes the activity when the back image is tapped.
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

public class ModifyCoinPasswordActivity extends BaseActivity implements
		OnClickListener {

	private EditText currentPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button confirmButton;
	private ImageView backImage;
	private TextView headTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the login-password layout, so these view ids are the same ones
		// ModifyLoginPasswordActivity binds.
		setContentView(R.layout.modify_login_password_layout);
		initViews();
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
		headTitle.setText(getString(R.string.login_password_str));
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
