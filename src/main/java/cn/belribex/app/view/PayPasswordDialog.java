/*
 * Six-digit payment-password dialog built in code, with six boxes in the password row and a 4x3
 * keypad added row by row. Each key's tag identifies it. onClick edits the shared buffer and
 * redraws the boxes as dots, and once six digits are in it closes the dialog and passes the string
 * to the listener.
 */
package cn.belribex.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belribex.app.R;

/**
 * 支付密码输入框：六个密码格加数字键盘，输满六位即关闭并把密码交给监听器。
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {

	private static final int LENGTH = 6;
	private static final String KEY_CANCEL = "cancel";
	private static final String KEY_DELETE = "delete";

	/**
	 * Digits entered so far, never longer than LENGTH; the buffer is not cleared after a completed
	 * entry.
	 */
	private StringBuilder password = new StringBuilder();
	private TextView[] boxes = new TextView[LENGTH];
	private PayPasswordInputListener listener;

	public PayPasswordDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.have_easypassword_dialog);
		// 40dp in pixels; at density 3 the boxes are 120 px tall.
		int boxHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		LinearLayout boxLayout = (LinearLayout) findViewById(R.id.password);
		for (int i = 0; i < LENGTH; i++) {
			boxes[i] = new TextView(context);
			boxes[i].setGravity(Gravity.CENTER);
			boxes[i].setBackgroundResource(R.drawable.pay_password_box);
			boxLayout.addView(boxes[i], new LinearLayout.LayoutParams(0, boxHeight, 1));
		}
		// 键盘四行三列：1-9，取消，0，删除
		String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", KEY_CANCEL, "0", KEY_DELETE };
		LinearLayout keyboard = (LinearLayout) findViewById(R.id.keyboard);
		LinearLayout row = null;
		for (int i = 0; i < keys.length; i++) {
			// A new row starts every third key, so the 12 keys form four rows of three.
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				keyboard.addView(row);
			}
			Button key = new Button(context);
			if (KEY_CANCEL.equals(keys[i])) {
				key.setText(R.string.cancel);
			} else if (KEY_DELETE.equals(keys[i])) {
				key.setText(R.string.delete_str);
			} else {
				key.setText(keys[i]);
			}
			// The tag, not the label, identifies the key, so localized labels for cancel and
			// delete do not change onClick.
			key.setTag(keys[i]);
			key.setOnClickListener(this);
			row.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setPayPasswordListener(PayPasswordInputListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		String key = (String) v.getTag();
		if (KEY_CANCEL.equals(key)) {
			dismiss();
			return;
		}
		if (KEY_DELETE.equals(key)) {
			if (password.length() > 0) {
				password.deleteCharAt(password.length() - 1);
			}
		} else if (password.length() < LENGTH) {
			password.append(key);
		}
		for (int i = 0; i < LENGTH; i++) {
			// Box i shows a dot when i is below the digit count: with 4 digits, boxes 0-3 show
			// dots and 4-5 are blank.
			boxes[i].setText(i < password.length() ? "●" : "");
		}
		if (password.length() == LENGTH) {
			// The dialog closes before the listener receives the password.
			dismiss();
			if (listener != null) {
				listener.onPasswordEntered(password.toString());
			}
		}
	}

	public interface PayPasswordInputListener {
		void onPasswordEntered(String psw);
	}
}
