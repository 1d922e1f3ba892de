/*
 * Appends one page of second-market posts to the list. On status "00000" Gson maps the body to
 * PostRespone. Any non-null rows go to the end of activity.posts before the adapter redraws.
 * Clearing for a refresh is left to SecondMarketRefreshListener. Whatever the outcome, the refresh
 * and load-more indicators are stopped.
 */
package cn.belribex.app.activity;

import android.content.Context;

import cn.belribex.app.modle.Post;
import cn.belribex.app.modle.PostRespone;
import app.util.ProgressRequestCallback;

import http.HttpResponse;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class SecondMarketLoadCallback extends ProgressRequestCallback {

    final SecondMarketActivity activity;

    SecondMarketLoadCallback(SecondMarketActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        super.onSuccess(response);
        try {
            JSONObject payload = new JSONObject(response.body);
            String status = payload.getString("status");
            if (status.equals("00000")) {
                PostRespone vo = new Gson().fromJson(response.body, PostRespone.class);
                List<Post> posts = vo.getRows();
                if (posts != null) {
                    // addAll keeps earlier pages, so page 2's rows follow page 1's. An empty rows
                    // list adds nothing.
                    activity.posts.addAll(posts);
                    activity.postAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This sits in finally so the indicators also stop when parsing throws.
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        super.onFailure(exception, msg);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
