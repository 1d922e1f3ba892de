/*
 * Feeds paged goods results into ShopDatilsActivity's goods list and adapter. Only a "00000"
 * status changes data. Other statuses, parse errors and network failures leave the goods as they
 * are, and in every case the list's refresh and load-more spinners are stopped.
 */
package cn.belribex.app.activity;

import cn.belribex.app.modle.GoodsInfo;
import cn.belribex.app.modle.GoodsInfoRespone;

import callback.DefaultRequestCallback;
import http.HttpResponse;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Appends a page of goods and stores the server total in goodsTotal, which the load-more check
 * compares against page*20.
 */
class GoodsListCallback extends DefaultRequestCallback<String> {
	final ShopDatilsActivity activity;

	GoodsListCallback(ShopDatilsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		try {
			JSONObject obj = new JSONObject(response.result);
			String status = obj.getString("status");
			if (status.equals("00000")) {
				Gson gson = new Gson();
				GoodsInfoRespone rspObj = gson.fromJson(response.result,
						GoodsInfoRespone.class);
				List<GoodsInfo> list = rspObj.getRows();
				activity.goodsTotal = rspObj.getTotal();
				if (list != null) {
					activity.goods.addAll(list);
					activity.goodsAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Stopping the spinners in finally ends them even when parsing throws, so the list
			// view never stays stuck in a loading state.
			activity.goodsList.stopRefresh();
			activity.goodsList.stopLoadMore();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Failure stops the spinners but leaves both goods and goodsTotal untouched, so a later
		// load-more retries the same page.
		activity.goodsList.stopRefresh();
		activity.goodsList.stopLoadMore();
	}
}
