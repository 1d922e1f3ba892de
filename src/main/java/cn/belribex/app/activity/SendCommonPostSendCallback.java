/*
 * Handles the reply to publishing from the common post screen, where the post type decides how the
 * screen closes. On status "00000" Gson maps the body to SendPostRespone and its text is shown.
 * Complaint and repair types finish with RESULT_OK and an intent aimed at NeighborhoodActivity.
 * The second-market type finishes with an intent aimed at SecondMarketActivity. A non-success
 * status shows get_failer, and parse errors are only printed.
 */
package cn.belribex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.belribex.app.R;
import cn.belribex.app.modle.SendPostRespone;
import app.util.ProgressRequestCallback;

import http.HttpResponse;

import com.example.network.HttpException;
import com.google.gson.Gson;

import org.json.JSONObject;

class SendCommonPostSendCallback extends ProgressRequestCallback {

    final SendCommonPostActivity activity;

    SendCommonPostSendCallback(SendCommonPostActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        super.onSuccess(response);

        try {
            JSONObject json = new JSONObject(response.body);
            String status = json.getString("status");
            if (status.equals("00000")) {
                SendPostRespone vo = new Gson().fromJson(response.body,
                        SendPostRespone.class);
                activity.showToast(vo.getR());
                // Both complaint and repair return to the neighborhood screen with the same result
                // shape, carrying postType under "type".
                if (activity.postType == ComplaintAndRepairsActivity.TYPE_COMPLAINT||activity.postType==ComplaintAndRepairsActivity.TYPE_REPAIRS) {
                    Intent intent = new Intent(activity,
                            NeighborhoodActivity.class);
                    intent.putExtra("type", activity.postType);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                // This is checked separately from the branch above. A type that matches none of
                // the three constants stays on the screen after the toast.
                if (activity.postType == SecondMarketActivity.SECOND_MARKET_TYPE) {
                    Intent intent = new Intent(activity,
                            SecondMarketActivity.class);
                    intent.putExtra("type", activity.postType);
                    // The intent's target class does not route the result. It returns to whichever
                    // screen started this one, which reads "type" from it.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else {
                String msg = activity.getString(R.string.get_failer);
                activity.showToast(msg);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        super.onFailure(e, s);
    }
}
