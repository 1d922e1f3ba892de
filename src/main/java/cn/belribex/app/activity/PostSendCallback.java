/*
 * Handles the reply to publishing a post from the post screen. On status "00000" Gson maps the
 * body to SendPostRespone and its getR() text is shown. The screen then finishes with RESULT_OK
 * and the chosen invitationType under "type". Any other status shows get_failer and keeps the
 * screen open. Parse errors are only printed.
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

class PostSendCallback extends ProgressRequestCallback {

    final PostActivity activity;

    PostSendCallback(PostActivity activity, Context context) {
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
                // The intent serves only as result data here, so the caller reads "type" from it
                // in onActivityResult.
                Intent intent = new Intent(activity,
                        NeighborhoodActivity.class);
                intent.putExtra("type", activity.invitationType);
                // setResult must come before finish() for the result to reach the caller.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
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
