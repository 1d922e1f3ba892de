/*
 * Handles the server's reply to an automatic login started by AutoLoginHelper. On status "00000"
 * it parses the whole body with Gson and puts the resulting Login in UserSession. It then saves
 * uuid, login name, password and token through UserPrefs. For any status that parses, it
 * broadcasts "main.refresh". Any exception while parsing or saving goes to onFailure, which clears
 * the session without broadcasting.
 */
package app.util;

import android.content.Intent;

import cn.belribex.app.modle.Login;
import cn.belribex.app.modle.LoginRespone;

import com.example.network.HttpException;

import callback.DefaultRequestCallback;
import http.HttpResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

class LoginCallback extends DefaultRequestCallback<String> {
    final AutoLoginHelper loginHelper;
    private final String password;
    private final String loginName;

    LoginCallback(AutoLoginHelper loginHelper, String password, String loginName) {
        this.loginHelper = loginHelper;
        this.password = password;
        this.loginName = loginName;
        
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        
        String json = response.result;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.getString("status");
            // Any status other than "00000" leaves the session and saved data unchanged but still
            // triggers the broadcast.
            if (status.equals("00000")) {
                Gson gson = new Gson();
                LoginRespone loginResp = gson.fromJson(response.result, LoginRespone.class);
                Login loginInfo = loginResp.getR();
                UserSession.getInstance().setLogin(loginInfo);
                // The login name comes from the server reply, but the password is the stored one
                // passed in, not its MD5.
                UserPrefs.saveUserInfo(loginHelper.context, loginInfo.getUuid(),loginInfo.getLoginName(),  password, loginInfo.getToken());
            }
            loginHelper.context.sendBroadcast(new Intent("main.refresh"));
        } catch (Exception e) {
            // If getR() is null, the NullPointerException lands here and is treated as a failed
            // login.
            onFailure(null, e.getMessage());
        }

    }

    @Override
    public void onFailure(HttpException exception, String message) {
        UserSession.getInstance().setLogin(null);
        // Empty uuid and token mark the user as logged out. Name and password are kept, so the
        // next autoLogin can try again.
        UserPrefs.saveUserInfo(loginHelper.context, "", loginName, password, "");
    }
}
