/*
 * On status "00000", replaces the invitation screen's list with the parsed response and asks the
 * activity to sort it. Other statuses leave the list as it was, and exceptions are only printed.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.Invition;
import cn.belribex.app.modle.InvitionRespone;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import http.HttpResponse;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class InvitationListCallback extends ProgressRequestCallback {
	
	final ChooseInvitationActivity activity;

	InvitationListCallback(ChooseInvitationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(HttpResponse<String> httpResponse) {
		super.onSuccess(httpResponse);

		try {
			JSONObject mJsonObject = new JSONObject(
					httpResponse.result);
			String status = mJsonObject.getString("status");
			if(status.equals("00000")){
				Gson gson = new Gson();
				InvitionRespone invitionRespone = gson.fromJson(httpResponse.result,
						InvitionRespone.class);
				List<Invition> invitions = invitionRespone.getR();
				
				activity.invitions.clear();
				// A missing r makes addAll throw after clear has already run, so the list is left
				// empty.
				activity.invitions.addAll(invitions);
				activity.sortInvitions();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException e, String s) {
		// Network failures get only the base class handling.
		super.onFailure(e, s);
	}
}
