/*
 * Handles the reply to creating a recharge order. On status "00000" Gson maps the body to
 * RechardgeRespone. A non-null Rechardge is passed as "reInfo" to start PayActiviy, where payment
 * happens. The recharge screen stays open underneath. Other statuses, a null result or a parse
 * error start nothing.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;

import cn.belribex.app.modle.Rechardge;
import cn.belribex.app.modle.RechardgeRespone;
import app.util.ProgressRequestCallback;

import http.HttpResponse;

import com.google.gson.Gson;

import org.json.JSONObject;

class RechargeSubmitCallback extends ProgressRequestCallback {

    final RechargeCoinActivity activity;

    RechargeSubmitCallback(RechargeCoinActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                RechardgeRespone respone=new Gson().fromJson(response.body,RechardgeRespone.class);
                Rechardge recharge=respone.getR();
                if(recharge!=null){
                    Intent intent=new Intent(activity,PayActiviy.class);
                    // The object form of putExtra needs Rechardge to be Serializable or
                    // Parcelable. The receiving screen has to use the same "reInfo" key.
                    intent.putExtra("reInfo",recharge);
                    activity.startActivity(intent);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
