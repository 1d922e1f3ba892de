/*
 * Loads one order's details into the order detail screen after the base callback runs. A reply
 * with status "00000" is mapped by Gson into OrderDetailRespone. A non-null getR() result is
 * stored in activity.orderDetail, and then fillData() redraws the screen. Any other status, a null
 * result or a parse error leaves the screen's current data unchanged.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.OrderDetail;
import cn.belribex.app.modle.OrderDetailRespone;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.util.ProgressRequestCallback;

import http.HttpResponse;

class OrderDetailLoadCallback extends ProgressRequestCallback {

    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity, Context context) {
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
                // The body is parsed twice: once as JSONObject to check the status, then by Gson
                // for the typed object.
                OrderDetailRespone vo = new Gson().fromJson(response.body,
                        OrderDetailRespone.class);
                OrderDetail data = vo.getR();
                if (data != null) {
                    activity.orderDetail = data;
                    activity.fillData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
