/*
 * Appends one page of posts to UserCenterMyPostActivity when the status is "00000" and then
 * notifies the adapter. The list's refresh and load-more indicators are stopped on success, on a
 * parse error and on failure alike.
 */
package cn.belribex.app.activity;

import cn.belribex.app.modle.Post;
import cn.belribex.app.modle.PostRespone;

import callback.DefaultRequestCallback;
import http.HttpResponse;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class MyPostListCallback extends DefaultRequestCallback<String> {
	final UserCenterMyPostActivity activity;

	MyPostListCallback(UserCenterMyPostActivity activity) {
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
				PostRespone rspObj = gson.fromJson(response.result,PostRespone.class);
				List<Post> list = rspObj.getRows();
				// Rows are appended, not replaced; MyPostRefreshListener clears posts before a
				// refresh so that page 1 starts from an empty list.
				activity.posts.addAll(list);
				activity.adapter.notifyDataSetChanged();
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
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
