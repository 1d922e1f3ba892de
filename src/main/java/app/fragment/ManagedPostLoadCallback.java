/*
 * Takes one page of posts for ManagedPostFragment. On the status 00000 it parses the body with
 * Gson and appends any rows to the fragment's list. On any other status, a parse error or a failed
 * request, it steps the page back, so the next load-more asks for the same page again. Both
 * loading indicators are stopped on every path.
 */
package app.fragment;

import android.content.Context;

import http.HttpResponse;
import app.util.ProgressRequestCallback;
import cn.belribex.app.modle.Post;
import cn.belribex.app.modle.PostRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class ManagedPostLoadCallback extends ProgressRequestCallback {
	final ManagedPostFragment owner;

	ManagedPostLoadCallback(ManagedPostFragment managedPostFragment, Context context) {
		super(context);
		owner = managedPostFragment;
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
				PostRespone respone = gson.fromJson(json, PostRespone.class);
				List<Post> items = respone.getRows();
				if (items != null) {
					owner.posts.addAll(items);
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
			// Runs after parse errors too, so neither the refresh nor the load-more spinner stays
			// visible.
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
