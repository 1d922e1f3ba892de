/*
 * Takes one page of invitations for RepairFragment. On the status 00000 it parses the body with
 * Gson and appends any rows to the fragment's list. On any other status, an exception or a failed
 * request, it steps the page back, so the next load-more asks for the same page. Both indicators
 * are stopped on every path.
 */
package app.fragment;

import android.content.Context;

import http.HttpResponse;
import app.util.ProgressRequestCallback;
import cn.belribex.app.modle.Repaire;
import cn.belribex.app.modle.RepaireRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class RepairLoadCallback extends ProgressRequestCallback {
	final RepairFragment owner;

	RepairLoadCallback(RepairFragment repairFragment, Context context) {
		super(context);
		owner = repairFragment;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response.result);
			String status = jsonObject.getString("status");
			if (status.equals("00000")) {
				String json = response.result;
				Gson gson = new Gson();
				RepaireRespone respone = gson.fromJson(json,
						RepaireRespone.class);
				List<Repaire> repaires = respone.getRows();
				if (repaires != null) {
					owner.repaires.addAll(repaires);
					owner.adapter.notifyDataSetChanged();
				}
			} else if (owner.page > 1) {
				owner.page--;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (owner.page > 1) {
				owner.page--;
			}
		} finally {
			// Runs after parse errors too, so the refresh and load-more spinners always stop.
			owner.listView.stopRefresh();
			owner.listView.stopLoadMore();
		}
	}

	@Override
	public void onFailure(HttpException e, String json) {
		super.onFailure(e, json);
		if (owner.page > 1) {
			owner.page--;
		}
		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
	}
}
