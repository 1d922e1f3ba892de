package app.fragment;

import android.content.Context;
import android.content.Intent;

import http.HttpResponse;
import app.util.ProgressRequestCallback;
import cn.belribex.app.activity.GoodsOrderConfirmActivity;
import cn.belribex.app.modle.OrderInfo;
import cn.belribex.app.modle.OrderRespone;

import com.google.gson.Gson;

/**
 * On status "00000" with an order present, opens the confirmation screen with the order passed as
 * the "orderInfo" extra.
 */
class OrderSubmitCallback extends ProgressRequestCallback {
	final CartFragment owner;

	OrderSubmitCallback(CartFragment cartFragment, Context context) {
		super(context);
		owner = cartFragment;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		String json = response.result;
		Gson gson = new Gson();
		OrderRespone respones = gson.fromJson(json, OrderRespone.class);
		// getStatus is read from the parsed object. An empty body gives no object and a response
		// with no status gives null here; neither opens anything.
		if (respones != null && "00000".equals(respones.getStatus())) {
			OrderInfo info = respones.getR();
			if (info != null) {
				Intent intent = new Intent(owner.context, GoodsOrderConfirmActivity.class);
				intent.putExtra("orderInfo", info);
				// Started through the fragment, so its host activity must still be attached.
				owner.startActivity(intent);
			}
		}
	}
}
