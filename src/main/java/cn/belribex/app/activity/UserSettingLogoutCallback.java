/*
 * Completes a logout from UserSettingActivity. When the status is "00000", it clears the session
 * login, blanks the stored user info, reloads the user display, broadcasts "main.refresh", shows
 * the server message and closes the activity. Other statuses and parse errors leave the session
 * and stored info untouched.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;

import app.util.ProgressRequestCallback;
import app.util.UserPrefs;
import app.util.UserSession;
import http.HttpResponse;

import cn.belribex.app.modle.LoginOutRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class UserSettingLogoutCallback extends ProgressRequestCallback {
	final UserSettingActivity activity;

	UserSettingLogoutCallback(UserSettingActivity activity, Context context) {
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
				LoginOutRespone respone = gson.fromJson(response.result,
						LoginOutRespone.class);
				UserSession.getInstance().setLogin(null);
				UserPrefs.saveUserInfo(activity, "", "", "", "");
				// The invitation uuid is read back and saved again, so only the other invitation
				// fields are blanked.
				UserPrefs.saveInvitionInfo(activity,
						UserPrefs.getInvitionUuid(activity), "", "", "");
				activity.loadUserInfo();
				Intent intent = new Intent("main.refresh");
				activity.sendBroadcast(intent);
				activity.showToast(respone.getR());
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
