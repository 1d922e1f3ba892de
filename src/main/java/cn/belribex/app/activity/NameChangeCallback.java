/*
 * Completes a nickname change in UserSettingActivity. When the status is "00000", it shows the
 * server message, stores the nickname in UserSession, switches the edit field back to the plain
 * name view and hides the keyboard. Any other status shows the name_fail_tips string, and parse
 * errors are only printed.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.ProgressRequestCallback;
import app.util.UserSession;
import http.HttpResponse;

import cn.belribex.app.R;
import cn.belribex.app.modle.PasswordRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class NameChangeCallback extends ProgressRequestCallback {
	final UserSettingActivity activity;

	NameChangeCallback(UserSettingActivity activity, Context context) {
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
				PasswordRespone rspObj = gson.fromJson(response.result,
						PasswordRespone.class);
				activity.showToast(rspObj.getR());

				// activity.nickname must already hold the submitted name, because the session and
				// the name view take it from there and not from the response.
				UserSession.getInstance().setNickname(activity.nickname);
				activity.nameView.setVisibility(View.VISIBLE);
				activity.nameEdit.setVisibility(View.GONE);
				activity.nameView.setText(activity.nickname);

				InputMethodManager inputMethodManager = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The edit field's window token is used so that the keyboard opened for that field
				// is the one closed.
				inputMethodManager.hideSoftInputFromWindow(
						activity.nameEdit.getWindowToken(), 0);
			} else {
				activity.showToast(activity.getString(R.string.name_fail_tips));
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
