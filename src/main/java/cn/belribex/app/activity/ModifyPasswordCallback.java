/*
 * Handles a password-change reply for ModifyLoginPasswordActivity. A "00000" status toasts the
 * reply's r text. Then, only for a login password (isPayPassword false), the activity logs out,
 * opens LoginActivity with the "needPhone" extra and finishes; a pay-password change stays on this
 * screen. Any other status toasts the reply's "msg" field. Exceptions, such as a missing "status"
 * or "msg" key, are printed and no toast appears.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;

import http.HttpResponse;
import cn.belribex.app.modle.PasswordRespone;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class ModifyPasswordCallback extends ProgressRequestCallback {
    final ModifyLoginPasswordActivity activity;

    ModifyPasswordCallback(ModifyLoginPasswordActivity activity, Context context) {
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
                PasswordRespone jsonObj = gson.fromJson(stringHttpResponse.body, PasswordRespone.class);
                activity.showToast(jsonObj.getR());
                if (!activity.isPayPassword){
                    activity.logout();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("needPhone","needPhone");
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                activity.showToast(jobj.getString("msg"));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        super.onFailure(e, s);
    }
}
