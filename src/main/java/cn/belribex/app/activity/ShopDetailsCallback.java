/*
 * Loads one shop's details into ShopDatilsActivity. When the status is "00000", it stores the
 * parsed shop, replaces imageUrls with the shop's image list and rebuilds the indicators, then
 * shows the address and keeps the mobile number. Any exception is printed and passed to onFailure
 * with its message.
 */
package cn.belribex.app.activity;

import android.content.Context;

import app.util.ProgressRequestCallback;
import http.HttpResponse;

import cn.belribex.app.modle.ShopRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class ShopDetailsCallback extends ProgressRequestCallback {
	final ShopDatilsActivity activity;

	ShopDetailsCallback(ShopDatilsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			JSONObject obj = new JSONObject(response.result);
			String status = obj.getString("status");
			if (status.equals("00000")) {
				Gson gson = new Gson();
				ShopRespone rspObj = gson.fromJson(response.result,
						ShopRespone.class);
				activity.shop = rspObj.getR();
				if (activity.shop != null) {
					List<String> imgs = activity.shop.getBusinessImageList();
					if (imgs != null) {
						// Clearing first keeps images from an earlier load out of the new list,
						// and initIndicators runs only once imageUrls has been filled.
						activity.imageUrls.clear();
						activity.imageUrls.addAll(imgs);
						activity.initIndicators();
					}
				}

				// Runs even when shop is null; the resulting exception is caught and shown as a
				// failure, so the address and phone stay unset.
				activity.storeAddressView.setText(activity.shop.getAddress());
				activity.phoneNumber = activity.shop.getMobilePhone();
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFailure(null, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
	}
}
