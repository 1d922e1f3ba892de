/*
 * Handles the server reply to an add-to-cart request sent by GoodsAdapter. When the status is
 * "00000" it reads the new cart count, passes it to the hosting activity, and broadcasts
 * "refresh_goods_car" so that receivers can reload the cart.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;

import http.HttpResponse;
import app.util.ProgressRequestCallback;

import cn.belribex.app.activity.BaseActivity;
import cn.belribex.app.modle.AddCarRespone;

import com.google.gson.Gson;

import org.json.JSONObject;

class AddCartCallback extends ProgressRequestCallback {
    final GoodsAdapter adapter;

    AddCartCallback(GoodsAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HttpResponse<String> reply) {
        // Any other status is ignored. Parse errors, a missing status key, or a context that is
        // not a BaseActivity are caught and printed, and in those cases no broadcast is sent.
        super.onSuccess(reply);
        try {
            JSONObject json = new JSONObject(reply.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                AddCarRespone respone = new Gson().fromJson(reply.body,
                        AddCarRespone.class);
                ((BaseActivity) adapter.context).updateCarCount(respone.getR());
                Intent intent = new Intent("refresh_goods_car");
                adapter.context.sendBroadcast(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
