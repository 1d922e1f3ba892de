/*
 * Recalculates the order price as the user types a coin count into easyEnterCount. A count below
 * the account's available total is divided by easyMoneyRate to get its money value. If that value
 * is below the current total price, the count is stored on orderInfo and the discount and payable
 * labels are updated.
 */
package cn.belribex.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.belribex.app.R;
import app.util.StringUtils;

import java.text.DecimalFormat;

class GoodsPriceWatcher implements TextWatcher {
	final GoodsOrderConfirmActivity activity;

	GoodsPriceWatcher(GoodsOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the field itself, trimmed, rather than the Editable passed in.
		String content = activity.easyEnterCount.getText().toString().trim();
		if(content.length() > 0 && StringUtils.isDigits(content)){
			// A digit string beyond int range makes Integer.valueOf throw.
			int value = Integer.valueOf(content);
			// A count equal to or above the available total is ignored with no toast.
			if(value < activity.orderInfo.getAccountClientVo().getEasyMoneyTotalNum()){
				// For example, with easyMoneyRate at 100.0, 250 coins give 2.50, and a 10.00 total
				// leaves 7.50 payable.
				double newPrice = value /activity.easyMoneyRate;
				if(newPrice < activity.orderInfo.getCurrentTotalPrice()){
					activity.orderInfo.setEasyMoneyTotalNum(value);
					activity.easyToMoney.setText(String.format(activity.getString(R.string.easy_to_money), new DecimalFormat("0.00").format(newPrice)));
					// Shows the unformatted double, unlike the two-decimal labels around it.
					activity.coinCount.setText("￥" + newPrice);
					activity.totalMoney.setText(String.format(activity.getString(R.string.total_money),
							new DecimalFormat("0.00").format(activity.orderInfo.getCurrentTotalPrice() - newPrice)));
				}else{
					//判断金额是否正确，不能超过买券的金额
					activity.showToast(activity.getString(R.string.easy_error));
				}
			}
		}else{
			// Reached for empty or non-digit input, including when the field is cleared.
			activity.showToast(activity.getString(R.string.input_right_count));
		}
	}
}
