/*
 * Fills InformationActivity's list of information types. After the progress superclass handles the
 * reply, a "00000" status makes Gson read the body into an InformationTypeRespone. A non-null rows
 * list replaces the contents of types, and the adapter is then notified. Another status, a null
 * rows list or a parsing exception leaves the existing types as they were; exceptions are only
 * printed.
 */
package cn.belribex.app.activity;

import android.content.Context;

import http.HttpResponse;
import cn.belribex.app.modle.InformationType;
import cn.belribex.app.modle.InformationTypeRespone;
import app.util.ProgressRequestCallback;

import com.example.network.HttpException;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class InformationTypeCallback extends ProgressRequestCallback {
    final InformationActivity informationActivity;

    InformationTypeCallback(InformationActivity informationActivity, Context context) {
        super(context);
        this.informationActivity = informationActivity;
    }

    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        super.onSuccess(stringHttpResponse);
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                InformationTypeRespone jsonObj = gson.fromJson(stringHttpResponse.body, InformationTypeRespone.class);
                List<InformationType> rows = jsonObj.getRows();

                if (rows != null) {
                    // Clearing and then adding replaces the contents in place rather than
                    // assigning a new list, so a repeated load does not duplicate types.
                    informationActivity.types.clear();
                    informationActivity.types.addAll(rows);
                    informationActivity.adapter.notifyDataSetChanged();
                }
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
