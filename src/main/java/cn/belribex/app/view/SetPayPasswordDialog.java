/*
 * Untitled prompt with two buttons: ok opens the payment-password settings activity, and either
 * button closes the dialog.
 */
package cn.belribex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import cn.belribex.app.R;
import cn.belribex.app.activity.SettingCoinPayPasswrodActivity;

/**
 * 还没有支付密码时的提示框：“去设置”打开支付密码设置页，“取消”关闭。
 */
public class SetPayPasswordDialog extends Dialog implements View.OnClickListener {

	public SetPayPasswordDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.no_easypassword_dialog);
		findViewById(R.id.ok_btn).setOnClickListener(this);
		findViewById(R.id.no_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok_btn) {
			getContext().startActivity(new Intent(getContext(), SettingCoinPayPasswrodActivity.class));
		}
		// This runs for both buttons, so the dialog also closes after launching the settings
		// screen.
		dismiss();
	}
}
