/*
 * Handles the reply to the registration submit. On status "00000" it shows regist_success, may
 * save invitation details, and finishes with result code 1000 and the phone number under
 * "userName". Any other status shows the server's "msg" field, or regist_falier when that key is
 * missing.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.belribex.app.R;
import app.util.ProgressRequestCallback;
import app.util.UserPrefs;

import http.HttpResponse;

import com.example.network.HttpException;

import org.json.JSONObject;

class RegistSubmitCallback extends ProgressRequestCallback {

    final RegistActivity activity;

    RegistSubmitCallback(RegistActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        super.onSuccess(response);
        try {
            JSONObject payload = new JSONObject(response.body);
            String status = payload.getString("status");
            if (status.equals("00000")) {
                String msg = activity.getString(R.string.regist_success);
                activity.showToast(msg);
                Intent data = new Intent();
                data.putExtra("userName", activity.phone);
                // Both values must be non-empty. If only one is present nothing is saved, and city
                // and cityNo are stored alongside them.
                if (!TextUtils.isEmpty(activity.inviUuid) && !TextUtils.isEmpty(activity.invitation)) {
                    UserPrefs.saveInvitionInfo(activity, activity.inviUuid, activity.invitation, activity.city, activity.cityNo);
                }
                // 1000 is a custom code rather than RESULT_OK, so the calling screen has to
                // compare against 1000.
                activity.setResult(1000, data);
                activity.finish();
            } else {
                String msg = payload.optString("msg", activity.getString(R.string.regist_falier));
                activity.showToast(msg);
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
