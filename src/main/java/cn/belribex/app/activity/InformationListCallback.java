/*
 * Receives one page of information rows for InformationShowActivity. On a "00000" status Gson
 * reads the body into an InformationRespone. Its total goes to itemCount, which
 * InformationListListener uses for its paging check, and non-null rows are appended to infos
 * before the adapter is notified. On success the finally block stops both the refresh header and
 * the load-more footer, and onFailure stops them directly, so a reply of either kind ends the
 * list's spinners.
 */
package cn.belribex.app.activity;

import android.content.Context;

import http.HttpResponse;
import cn.belribex.app.modle.Information;
import cn.belribex.app.modle.InformationRespone;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class InformationListCallback extends ProgressRequestCallback {
    final InformationShowActivity activity;

    InformationListCallback( InformationShowActivity informationShowActivity, Context context) {
        super(context);
        this.activity = informationShowActivity;
    }

    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        super.onSuccess(stringHttpResponse);
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                InformationRespone jsonObj = gson.fromJson(stringHttpResponse.body, InformationRespone.class);
                List<Information> rows = jsonObj.getRows();
                activity.itemCount = jsonObj.getTotal();
                if (rows != null) {
                    // Rows are appended rather than replacing infos because pages accumulate;
                    // InformationListListener.onRefresh clears infos before asking for page 1
                    // again.
                    activity.infos.addAll(rows);
                    activity.adapter.notifyDataSetChanged();
                }
                // Load-more is switched on after any "00000" reply, even when rows was null.
                activity.listView.setPullLoadEnable(true);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        super.onFailure(e, s);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
