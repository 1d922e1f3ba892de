/*
 * Receives the server reply to the status change that MyPostAdapter.deletePost sends. The row is
 * already gone by then, because PostActionListener removes it without waiting for this reply.
 */
package app.adapter;

import android.content.Context;

import http.HttpResponse;
import app.util.ProgressRequestCallback;

import cn.belribex.app.modle.DeletePostRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class DeletePostCallback extends ProgressRequestCallback {
    final MyPostAdapter adapter;

    DeletePostCallback(MyPostAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HttpResponse<String> reply) {
        // The superclass handling runs first. A "00000" status is then parsed into
        // DeletePostRespone, and any JSON or parse error is caught and printed.
        super.onSuccess(reply);
        try {
            JSONObject json = new JSONObject(reply.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                DeletePostRespone respone = new Gson().fromJson(reply.body,
                        DeletePostRespone.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        super.onFailure(e, s);
    }
}
