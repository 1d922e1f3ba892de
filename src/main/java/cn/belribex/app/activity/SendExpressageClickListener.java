/*
 * Applies the address picker's choice to SendExpressageActivity. The save button copies the
 * picker's recipient and region fields into the activity, shows the address and toasts the
 * combined details.
 */
package cn.belribex.app.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belribex.app.R;

class SendExpressageClickListener implements View.OnClickListener {
	final SendExpressageActivity activity;
	
	SendExpressageClickListener(SendExpressageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			activity.recipientName = activity.addressPicker.name;
			activity.recipientPhone = activity.addressPicker.phone;
			activity.recipientAddress = activity.addressPicker.address;
			activity.province = activity.addressPicker.province;
			activity.city = activity.addressPicker.city;
			activity.district = activity.addressPicker.district;
			// 选中的省市区填入收件人地址
			((TextView) activity.findViewById(R.id.expressage_recipients_address)).setText(activity.recipientAddress);
			// String.valueOf turns a null name into the text "null" instead of throwing, and the
			// three parts are joined with no separator.
			Toast.makeText(activity,
							new StringBuilder(
									String.valueOf(activity.recipientName))
									.append(activity.recipientPhone)
									.append(activity.recipientAddress)
									.toString(), Toast.LENGTH_SHORT).show();
			break;

		}
		// The dismissal sits outside the switch, so any click handled here closes the picker, not
		// only a click on save.
		if (activity.addressPicker != null) {
			activity.addressPicker.dismiss();
		}
	}
}
