/*
 * Clears the logged-in user after a logout request made for ModifyLoginPasswordActivity. Only a
 * "00000" status sets the UserSession singleton's login to null; any other status, or a parsing
 * exception, leaves the session as it was. With no onFailure override here, failures go through
 * ProgressRequestCallback's own handling.
 */
package cn.belribex.app.activity;

import android.content.Context;

import http.HttpResponse;
import cn.belribex.app.modle.LoginOutRespone;
import app.util.ProgressRequestCallback;
import app.util.UserSession;

import com.google.gson.Gson;

import org.json.JSONObject;

class LogoutCallback extends ProgressRequestCallback {
    final ModifyLoginPasswordActivity activity;

    LogoutCallback(ModifyLoginPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        super.onSuccess(stringHttpResponse);
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                LoginOutRespone jsonObj = gson.fromJson(stringHttpResponse.body, LoginOutRespone.class);
                UserSession.getInstance().setLogin(null);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
