/*
 * Fills the ShopAround type list. When the status is "00000", it parses the body with Gson, takes
 * the list returned by getR(), adds it to shopTypes and notifies the adapter.
 */
package cn.belribex.app.activity;

import android.content.Context;

import app.util.ProgressRequestCallback;
import http.HttpResponse;

import cn.belribex.app.modle.ShopAroundType;
import cn.belribex.app.modle.ShopAroundTypeRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class ShopAroundTypeCallback extends ProgressRequestCallback {
	final ShopAround around;

	ShopAroundTypeCallback(ShopAround around, Context context) {
		super(context);
		this.around = around;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			JSONObject obj = new JSONObject(response.result);
			String status = obj.getString("status");
			if (status.equals("00000")) {
				Gson gson = new Gson();
				ShopAroundTypeRespone rspObj = gson.fromJson(response.result,
						ShopAroundTypeRespone.class);
				List<ShopAroundType> list = rspObj.getR();
				if (list != null) {
					// Types are appended rather than replaced, so each successful call adds its
					// entries to any already present.
					around.shopTypes.addAll(list);
					around.adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
	}

}
