package app.fragment;

import android.content.Context;

import http.HttpResponse;
import app.util.ProgressRequestCallback;
import cn.belribex.app.modle.GoodsCarInfo;
import cn.belribex.app.modle.GoodsCarRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Replaces the selection after a load. It clears selectedItems and recomputes the totals so
 * nothing stays selected from stale rows.
 */
class CartLoadCallback extends ProgressRequestCallback {
	final CartFragment owner;

	CartLoadCallback(CartFragment cartFragment, Context context) {
		super(context);
		owner = cartFragment;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response.result);
			String status = jsonObject.getString("status");
			// Any other status is ignored silently, and only the refresh spinner is stopped.
			// An exception stops it and shows the failure toast.
			if (status.equals("00000")) {
				String json = response.result;
				Gson gson = new Gson();
				GoodsCarRespone respone = gson.fromJson(json,
						GoodsCarRespone.class);
				List<GoodsCarInfo> items = respone.getR();
				// A null list from getR throws here and falls into the catch.
				owner.carItems.addAll(items);
				owner.adapter.notifyDataSetChanged();
				owner.listView.stopRefresh();
				owner.selectedItems.clear();
				owner.onSelectionChanged(owner.selectedItems);
			} else {
				owner.listView.stopRefresh();
			}
		} catch (Exception e) {
			owner.listView.stopRefresh();
			onFailure(null, e.getMessage());
		}
	}

	@Override
	public void onFailure(HttpException e, String json) {
		super.onFailure(e, json);
		owner.listView.stopRefresh();
	}
}
