/*
 * Finishes the avatar upload flow. On status "00000" it shows a success toast and stores any
 * returned portrait path on the logged-in session's user. It then returns the local cropped file's
 * path as RESULT_OK and closes. Other statuses show a failure toast and keep the screen open, and
 * parse errors are only printed.
 */
package cn.belribex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.belribex.app.R;
import cn.belribex.app.modle.HeadImageRespone;
import app.util.ProgressRequestCallback;
import app.util.UserSession;

import com.example.network.HttpException;
import http.HttpResponse;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONObject;

class HeadImageUploadCallback extends ProgressRequestCallback {

        /**
         * The uploaded local file; its absolute path, not the server path, is what the caller
         * receives.
         */
        private final File file;
        final CutPicActivity activity;
        HeadImageUploadCallback(CutPicActivity activity, Context context, File file) {
            super(context);
            this.activity = activity;
            this.file = file;
        }

        @Override
        public void onSuccess(HttpResponse<String> httpResponse) {
            super.onSuccess(httpResponse);
            try {
                JSONObject mJsonObject = new JSONObject(httpResponse.result);
                String status = mJsonObject.getString("status");
                if (status.equals("00000")) {
                    Gson gson = new Gson();
                    HeadImageRespone respone = gson.fromJson(httpResponse.result, HeadImageRespone.class);
                    activity.showToast(activity.getString(R.string.modify_success));
                    String portraitPath = respone.getR();
                    // A null or empty server path leaves the session's portrait path unchanged.
                    if(portraitPath != null && !portraitPath.equals("")){
                    	UserSession.getInstance().getLogin().setPortraitPath(portraitPath);
                    }
                    //返回用户设置界面
                    Intent resultIntent = new Intent (activity, UserSettingActivity.class);
                    resultIntent.putExtra("path", file.getAbsolutePath());
                    // The result must be set before finish for the caller to receive it.
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                } else {
                	activity.showToast(activity.getString(R.string.get_failer));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            // Network failures get only the base class handling.
            super.onFailure(e, s);
        }
    }
