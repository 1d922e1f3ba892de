/*
 * Handles the reply to an update check made for MainActivity. The body is first parsed as a
 * JSONObject to read "status"; only "00000" leads on, and Gson then reads the same body into an
 * UpdateRespone. A non-null Update from getR() goes to a new UpdateManager bound to the activity.
 * Any exception is caught without action, and onFailure is empty, so other outcomes change nothing
 * on screen.
 */
package cn.belribex.app.activity;

import callback.DefaultRequestCallback;
import http.HttpResponse;
import cn.belribex.app.modle.Update;
import cn.belribex.app.modle.UpdateRespone;
import app.util.UpdateManager;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class MainUpdateCallback extends DefaultRequestCallback<String> {
    final MainActivity mainActivity;

    MainUpdateCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                UpdateRespone jsonObj = gson.fromJson(stringHttpResponse.body,UpdateRespone.class);
                Update update = jsonObj.getR();
                if (update != null) {
                    UpdateManager updateManager = new UpdateManager(mainActivity);
                    updateManager.handleUpdate(update);
                }
            }
        }catch(Exception e){

        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
