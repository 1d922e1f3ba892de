/*
 * Loads the user's coin account for the recharge screen and fills in its figures. On status
 * "00000" Gson maps the body to MyCoinRespone. A non-null account is stored, and its total goes to
 * coinCount. The amount in payNumber is converted into coins and bonus coins using the account's
 * two rates. RechargeTextWatcher repeats these formulas, so both places must stay in step.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.AccountClient;
import cn.belribex.app.modle.MyCoinRespone;
import app.util.ProgressRequestCallback;

import http.HttpResponse;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class RechargeCoinLoadCallback extends ProgressRequestCallback {

    final RechargeCoinActivity activity;

    RechargeCoinLoadCallback(RechargeCoinActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                MyCoinRespone respone=new Gson().fromJson(response.body,MyCoinRespone.class);
                AccountClient account=respone.getR();
                if(account!=null){
                    // Once this is stored, RechargeTextWatcher, which skips its work while account
                    // is null, starts updating the figures.
                    activity.account =account;
                    int totalCoinNum=account.getEasyMoneyTotalNum();
                    activity.coinCount.setText(String.valueOf(totalCoinNum));
                    // This path has no format check. An empty or non-numeric amount throws here
                    // and lands in the catch after the total has already been shown.
                    double amount = Double.parseDouble(activity.payNumber.getText().toString().trim());
                    // Worked example: with amount 10 and rate 100, Math.round(1000.0) gives 1000
                    // coins.
                    activity.getCoin.setText(String.valueOf(Math.round(amount * activity.account.getRyx_easy_money_rate())));
                    // The bonus multiplies by the give rate too. With amount 10, rate 100 and give
                    // rate 0.1, Math.round(100.0) gives 100.
                    activity.payGive.setText(String.valueOf(Math.round(amount * activity.account.getRyx_easy_money_rate() * activity.account.getRyx_easy_money_give_rate())));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
    }
}
