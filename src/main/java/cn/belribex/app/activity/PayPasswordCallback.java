/*
 * Completes setting a coin pay password. When the status is "00000", it shows the server message,
 * marks the logged-in user's pay-password status as "1" and closes SettingCoinPayPasswrodActivity.
 * Other statuses and parse errors leave the activity open.
 */
package cn.belribex.app.activity;

import android.content.Context;

import app.util.ProgressRequestCallback;
import app.util.UserSession;
import http.HttpResponse;

import cn.belribex.app.modle.PasswordRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class PayPasswordCallback extends ProgressRequestCallback {
	final SettingCoinPayPasswrodActivity activity;
	
	PayPasswordCallback(SettingCoinPayPasswrodActivity activity, Context context) {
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
				PasswordRespone rspObj = gson.fromJson(response.result,PasswordRespone.class);
				activity.showToast(rspObj.getR());
				// This line needs a current login in UserSession; if getLogin() returns null, the
				// exception is caught and the activity stays open.
				UserSession.getInstance().getLogin().setPayPasswordStatus("1");
				activity.finish();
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
