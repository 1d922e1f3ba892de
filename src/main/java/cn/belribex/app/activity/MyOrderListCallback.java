/*
 * Appends one page of orders to UserCenterOrderActivity after a "00000" response, stores the
 * server total used for paging, then calls generateQrCodes on the activity. The loading indicators
 * are stopped on every outcome.
 */
package cn.belribex.app.activity;

import cn.belribex.app.modle.MyOrder;
import cn.belribex.app.modle.MyOrderRespone;

import callback.DefaultRequestCallback;
import http.HttpResponse;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class MyOrderListCallback extends DefaultRequestCallback<String> {
	final UserCenterOrderActivity activity;

	MyOrderListCallback(UserCenterOrderActivity activity) {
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
				MyOrderRespone rspObj = gson.fromJson(response.result,
						MyOrderRespone.class);
				// MyOrderRefreshListener compares this total with page*20 to decide whether
				// another page exists.
				activity.total = rspObj.getTotal();
				List<MyOrder> list = rspObj.getRows();
				activity.orders.addAll(list);
				activity.adapter.notifyDataSetChanged();

				// This call comes after the new page has been appended and the adapter notified,
				// so it works on the full orders list.
				activity.generateQrCodes();
			}
		} catch (Exception error) {
			// a malformed response leaves the list unchanged
		} finally {
			activity.listView.stopLoadMore();
			activity.listView.stopRefresh();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.listView.stopLoadMore();
		activity.listView.stopRefresh();
	}
}
