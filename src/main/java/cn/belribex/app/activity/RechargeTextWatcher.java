/*
 * Recomputes the recharge screen's coin figures whenever the amount text changes. Only
 * afterTextChanged does any work. It uses the same rate formulas as RechargeCoinLoadCallback.
 */
package cn.belribex.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeTextWatcher implements TextWatcher {

    final RechargeCoinActivity activity;

    RechargeTextWatcher(RechargeCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amoutString = activity.payNumber.getText().toString().trim();
        // The pattern accepts "12", "12.", "12.5" and ".5", but not empty text, signs or a second
        // dot, so parseDouble cannot throw. Otherwise, or before the account loads, the old
        // figures stay shown.
        if(amoutString.matches("\\d+\\.?\\d*|\\.\\d+")&&activity.account!=null){
            double amount = Double.parseDouble(amoutString);
            activity.getCoin.setText(String.valueOf(Math.round(amount * activity.account.getRyx_easy_money_rate())));
            activity.payGive.setText(String.valueOf(Math.round(amount * activity.account.getRyx_easy_money_rate() * activity.account.getRyx_easy_money_give_rate())));
        }
    }
}
