/*
 * Callback for a request made for InformationShowActivity whose reply changes nothing on screen.
 * The tag is handed to DefaultRequestCallback's constructor. On a "00000" status the body is
 * parsed into a PageViewRespone. Parsing errors are printed, and onFailure does nothing.
 */
package cn.belribex.app.activity;

import callback.DefaultRequestCallback;
import http.HttpResponse;
import cn.belribex.app.modle.PageViewRespone;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class PageViewCallback extends DefaultRequestCallback<String> {
    final InformationShowActivity activity;

    PageViewCallback(InformationShowActivity informationShowActivity, Object tag) {
        super(tag);
        activity = informationShowActivity;
    }


    @Override
    public void onSuccess(HttpResponse<String> stringHttpResponse) {
        try {
            JSONObject jobj = new JSONObject(stringHttpResponse.body);
            String status = jobj.getString("status");
            if (status.equals("00000")) {
                Gson gson = new Gson();
                PageViewRespone jsonObj = gson.fromJson(stringHttpResponse.body,PageViewRespone.class);
                jsonObj.getR();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
