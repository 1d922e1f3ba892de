/*
 * Appends one page of ShopAround rows to ShopAroundShowActivity's shops list after a "00000"
 * response and notifies the adapter. The refresh and load-more indicators are stopped whether the
 * request succeeds, fails or returns a body that cannot be parsed.
 */
package cn.belribex.app.activity;

import android.content.Context;

import app.util.ProgressRequestCallback;
import http.HttpResponse;

import cn.belribex.app.modle.ShopAroundRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class ShopAroundListCallback extends ProgressRequestCallback {
	final ShopAroundShowActivity activity;

	ShopAroundListCallback(ShopAroundShowActivity activity, Context context) {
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
				ShopAroundRespone rspObj = gson.fromJson(response.result,
						ShopAroundRespone.class);
				List<cn.belribex.app.modle.ShopAround> list = rspObj.getRows();
				if (list != null) {
					// No total is recorded here, so ShopAroundRefreshListener has no count to stop
					// paging against.
					activity.shops.addAll(list);
					activity.adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.listView.stopRefresh();
			activity.listView.stopLoadMore();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
