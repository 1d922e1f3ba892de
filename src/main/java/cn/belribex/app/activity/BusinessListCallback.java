/*
 * Handles one page of business-list results for ShopShowActivity. When the status is "00000", it
 * parses the body with Gson, records the server total, appends the rows to the activity's
 * businesses list and notifies the adapter. The list view's refresh and load-more indicators are
 * stopped on success, on a parse error and on failure alike.
 */
package cn.belribex.app.activity;

import android.content.Context;

import app.util.ProgressRequestCallback;
import http.HttpResponse;

import cn.belribex.app.modle.Business;
import cn.belribex.app.modle.BusinessRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class BusinessListCallback extends ProgressRequestCallback {
	final ShopShowActivity activity;

	BusinessListCallback(ShopShowActivity activity, Context context) {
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
				BusinessRespone rspObj = gson.fromJson(response.result,
						BusinessRespone.class);
				List<Business> list = rspObj.getRows();
				// The total is stored even when the rows are null, and ShopListRefreshListener
				// compares it with page*20 to decide whether to load another page.
				activity.total = rspObj.getTotal();
				if (list != null) {
					activity.businesses.addAll(list);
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
