/*
 * Shows the user's coin count in UserCenterMyCoinActivity. When the status is "00000", it parses
 * the body with Gson into an account object and writes that object's total to countView. Other
 * statuses, a null account and parse errors leave the displayed text unchanged.
 */
package cn.belribex.app.activity;

import android.content.Context;

import app.util.ProgressRequestCallback;
import http.HttpResponse;

import cn.belribex.app.modle.AccountClient;
import cn.belribex.app.modle.MyCoinRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class MyCoinCallback extends ProgressRequestCallback {
	final UserCenterMyCoinActivity activity;

	MyCoinCallback(UserCenterMyCoinActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			JSONObject obj = new JSONObject(response.result);
			String status = obj.getString("status");
			if (status.equals("00000")) {
				Gson gson = new Gson();
				MyCoinRespone rspObj = gson.fromJson(response.result,MyCoinRespone.class);
				AccountClient accountObj = rspObj.getR();
				if(accountObj != null){
					int number = accountObj.getEasyMoneyTotalNum();
					// String.valueOf is needed because setText with an int would be read as a
					// string resource id, not as the number.
					activity.countView.setText(String.valueOf(number));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
	}
}
