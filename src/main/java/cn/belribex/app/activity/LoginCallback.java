/*
 * Completes a login for LoginActivity. On a "00000" status the body becomes a LoginRespone. Its
 * Login is stored in the UserSession singleton and saved through UserPrefs with the password the
 * activity holds, plus the village details when present. Two broadcasts are then sent, and the
 * activity redirects and finishes. On "00006" only the reply's msg is toasted. A parsing or
 * handling exception is sent into onFailure with a null HttpException, and onFailure clears the
 * session login after the superclass runs.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;

import http.HttpResponse;
import cn.belribex.app.modle.Login;
import cn.belribex.app.modle.LoginRespone;
import app.util.ProgressRequestCallback;
import app.util.UserPrefs;
import app.util.UserSession;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class LoginCallback extends ProgressRequestCallback {
    final LoginActivity loginActivity;

    LoginCallback(LoginActivity loginActivity, Context context) {
        super(context);
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        super.onSuccess(stringHttpResponse);
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                LoginRespone jsonObj = gson.fromJson(stringHttpResponse.body, LoginRespone.class);

                Login login = jsonObj.getR();
                // The session login is set before the broadcasts below are sent, so by the time
                // they go out UserSession already holds the new login.
                UserSession.getInstance().setLogin(login);
                UserPrefs.saveUserInfo(loginActivity, login.getUuid(), login
                        .getLoginName(), loginActivity.password, login.getToken());
                if (login.getVillageVo() != null) {
                    UserPrefs.saveInvitionInfo(loginActivity, login.getVillageVo().getUuid(), login
                            .getVillageVo().getName(), login.getVillageVo().getCity(), login.getVillageVo().getCityNo());
                }

                // 发送广播
                loginActivity.sendBroadcast(new Intent("main.refresh"));
                // 发送广播
                loginActivity.sendBroadcast(new Intent("refresh_goods_car"));
                loginActivity.redirectAfterLogin();
                loginActivity.finish();
            }else if(status.equals("00006")){
                LoginRespone jsonObj = new Gson().fromJson(stringHttpResponse.body, LoginRespone.class);
                loginActivity.showToast(jsonObj.getMsg());
            }
        }catch(Exception e){
            e.printStackTrace();
            // For example, a null Login from getR() is first stored by setLogin and then throws at
            // login.getUuid(); this call then sets the session login back to null.
            onFailure(null, e.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        super.onFailure(e, s);
        UserSession.getInstance().setLogin(null);
    }
}
