/*
 * Finishes order submission from the confirm screen. On status "00000" it reads the GoodsPay
 * payload and broadcasts "refresh_goods_car" to ask for a cart refresh. It then opens PayActiviy
 * with the payload under "goodsorder" and closes the confirm screen.
 */
package cn.belribex.app.activity;

import android.content.Context;
import android.content.Intent;

import cn.belribex.app.R;
import cn.belribex.app.modle.GoodsPay;
import cn.belribex.app.modle.GoodsPayRespone;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import http.HttpResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

class GoodsPayCallback extends ProgressRequestCallback {

    final GoodsOrderConfirmActivity activity;

    GoodsPayCallback(GoodsOrderConfirmActivity activity, Context context) {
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
                // Parses the body and takes its payload in one step, so only the payload is kept.
                GoodsPay goodsPayR = gson.fromJson(httpResponse.result,
                        GoodsPayRespone.class).getR();
                // A null payload leaves this screen open; a parse failure shows the failure message.
                if(goodsPayR != null){
                	//通知刷新购物车
                	activity.sendBroadcast(new Intent("refresh_goods_car"));
                	// Passing the payload as an extra requires GoodsPay to be Serializable or
                	// Parcelable.
                	Intent intent = new Intent(activity, PayActiviy.class);
            		intent.putExtra("goodsorder", goodsPayR);
            		activity.startActivity(intent);
            		// Finishing after startActivity takes the confirm screen off the back stack,
            		// so Back from payment does not return to it.
            		activity.finish();
                }
            }
        } catch (Exception e) {
            // A status other than "00000" reaches neither branch and shows nothing.
            activity.showToast(activity.getString(R.string.get_failer));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Network failures get only the base class handling.
        super.onFailure(e, s);
    }
}
