/*
 * Loads business types into VisitingService. When the status is "00000", it parses the body with
 * Gson, replaces the service's types list with the rows and notifies the adapter. Parse errors are
 * only printed and leave the list as it was.
 */
package cn.belribex.app.activity;

import android.content.Context;

import app.util.ProgressRequestCallback;
import http.HttpResponse;

import cn.belribex.app.modle.BusinessType;
import cn.belribex.app.modle.BusinessTypeRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class BusinessTypeCallback extends ProgressRequestCallback {
	final VisitingService service;

	BusinessTypeCallback(VisitingService service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	public void onSuccess(HttpResponse<String> response) {
		super.onSuccess(response);
		try {
			JSONObject obj = new JSONObject(response.result);
			String status = obj.getString("status");
			if (status.equals("00000")) {
				Gson gson = new Gson();
				BusinessTypeRespone rspObj = gson.fromJson(response.result,
						BusinessTypeRespone.class);
				List<BusinessType> list = rspObj.getRows();
				if (list != null) {
					// Clearing before adding makes each successful response replace the types
					// rather than append them, so repeated requests never duplicate entries; null
					// rows keep the old list.
					service.types.clear();
					service.types.addAll(list);
					service.adapter.notifyDataSetChanged();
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
