/*
 * On status "00000", shows the server's r value as a toast and closes the forgot-password screen.
 * Other statuses do nothing, and parse errors are only printed.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.FindPasswordRespone;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import http.HttpResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

class ResetPasswordCallback extends ProgressRequestCallback {

    final  ForgetPasswordActivity activity;

    ResetPasswordCallback(ForgetPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> httpResponse) {
        super.onSuccess(httpResponse);

        try {
            JSONObject mJsonObject = new JSONObject(httpResponse.result);
            String status = mJsonObject.getString("status");

            if (status.equals("00000")) {
                Gson gson = new Gson();
                FindPasswordRespone respone = gson.fromJson(httpResponse.result, FindPasswordRespone.class);
                // The toast is raised before finish, so the message appears as the screen closes.
                activity.showToast(respone.getR());
                    activity.finish();
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Network failures get only the base class handling.
        super.onFailure(e, s);
    }
}
