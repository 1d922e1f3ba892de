package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.ExpressRespone;
import app.util.ProgressRequestCallback;

import http.HttpResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

class ExpressCallback extends ProgressRequestCallback {

    final ExpressageNewActivity activity;

    ExpressCallback(ExpressageNewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> httpResponse) {
        super.onSuccess(httpResponse);
        try {
            // Any parse error is shown as a failure, and the screen keeps its previous express
            // info.
            JSONObject mJsonObject = new JSONObject(httpResponse.result);
            String status = mJsonObject.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                ExpressRespone expressRespone = gson.fromJson(httpResponse.result, ExpressRespone.class);
                // The view is refreshed only after expresses is assigned, so fillPhones
                // sees the new data.
                activity.expresses = expressRespone.getR();
                activity.fillPhones();
            }
        } catch (Exception e) {
            onFailure(null, e.getMessage());
        }
    }
}
