/*
 * Loads the management-service page for ManagementServiceActivity. On a "00000" status the body is
 * read into a ManagementRespone, and its r value is stored as the activity's url and then loaded
 * into its WebView. Other statuses and parsing errors leave the WebView as it was; exceptions are
 * only printed. onFailure simply defers to ProgressRequestCallback.
 */
package cn.belribex.app.activity;

import android.content.Context;

import http.HttpResponse;
import cn.belribex.app.modle.ManagementRespone;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class ManagementServiceCallback extends ProgressRequestCallback {
    final ManagementServiceActivity activity;

    ManagementServiceCallback(ManagementServiceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        super.onSuccess(stringHttpResponse);
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                ManagementRespone jsonObj = gson.fromJson(stringHttpResponse.body, ManagementRespone.class);
                // url is stored before loading, so the activity keeps the address the WebView was
                // last pointed at.
                activity.url = jsonObj.getR();
                activity.webView.loadUrl(activity.url);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        super.onFailure(e, s);
    }
}
