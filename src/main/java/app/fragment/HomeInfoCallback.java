/*
 * Applies a community's home response to HomeFragment. When the status is "00000", it stores the
 * parsed data, redraws the notices, updates the header and saves the community to UserPrefs for
 * later refreshes. It broadcasts "refresh_goods_car" only when a community was picked through the
 * chooser.
 */
package app.fragment;

import android.content.Intent;
import android.text.TextUtils;

import callback.DefaultRequestCallback;
import http.HttpResponse;
import app.util.UserPrefs;

import cn.belribex.app.modle.HomeRespone;
import cn.belribex.app.modle.Invition;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class HomeInfoCallback extends DefaultRequestCallback<String>{
	final HomeFragment fragment;
	HomeInfoCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
	public void onSuccess(HttpResponse<String> responseInfo) {
		try {
			JSONObject object = new JSONObject(responseInfo.result);
			String status = object.getString("status");
			if (status.equals("00000")) {
				HomeRespone res = new Gson().fromJson(
						responseInfo.result, HomeRespone.class);
				if (res.getR() != null) {
					// Must be assigned before showNotices, which reads homeInfo.
					fragment.homeInfo = res.getR();
					fragment.showNotices();
					Invition invition = fragment.homeInfo.getVillageVo();
					if (invition != null) {
						fragment.addressText.setText(invition.getName());
						fragment.cityText.setText(invition.getCity());
						UserPrefs.saveInvitionInfo(fragment.context, invition.getUuid(),
								invition.getName(), invition.getCity(), invition.getCityNo());
						if (!TextUtils.isEmpty(fragment.inviUuid))
							fragment.context.sendBroadcast(new Intent(
									"refresh_goods_car"));
					}
				}
			} 
		} catch (Exception e) {
			// Any parse or field error is printed and dropped, and the screen keeps its previous
			// state; onFailure below also leaves everything unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}
	
}
