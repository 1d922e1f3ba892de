/*
 * Handles the village list for a newly chosen city. When the status is "00000", the first village
 * becomes current, its name and city fill the header, and its uuid goes to loadHomeByUuid, so
 * HomeInfoCallback completes the switch.
 */
package app.fragment;

import android.content.Context;

import cn.belribex.app.modle.Invition;
import cn.belribex.app.modle.InvitionRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import http.HttpResponse;
import app.util.ProgressRequestCallback;

import java.util.List;

import org.json.JSONObject;

class InvitationCallback extends ProgressRequestCallback{
	final HomeFragment fragment;
	InvitationCallback(HomeFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	@Override 
	public void onSuccess(HttpResponse<String> responseInfo) {
		// The parent callback's handling runs before the response is parsed.
		super.onSuccess(responseInfo);
		try {
			JSONObject object = new JSONObject(responseInfo.result);
			String status = object.getString("status");
			if (status.equals("00000")) {
				InvitionRespone res = new Gson().fromJson(
						responseInfo.result, InvitionRespone.class);
				List<Invition> invs = res.getR();
				// A null or empty list leaves the header and the home data unchanged.
				if (invs != null && invs.size() > 0) {
					fragment.addressText.setText(invs.get(0).getName());
					fragment.cityText.setText(invs.get(0).getCity());
					String villageUuid = invs.get(0).getUuid();
					fragment.loadHomeByUuid(villageUuid);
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
