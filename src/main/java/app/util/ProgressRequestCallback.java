/*
 * Base callback for requests that show a blocking progress dialog through AppUtil. onStart shows
 * the dialog. onSuccess, onFailure and onCancelled each dismiss it. A failure also shows a
 * network-error toast. On success, a reply whose JSON status is "00001" opens LoginActivity.
 * Subclasses that override onSuccess or onFailure should call super, or the dialog stays on screen
 * and the redirect is skipped.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.belribex.app.activity.LoginActivity;

import com.example.network.HttpException;

import callback.DefaultRequestCallback;
import http.HttpResponse;

import org.json.JSONObject;

public abstract class ProgressRequestCallback extends DefaultRequestCallback<String> {
    private static int requestCount = 0;
    Context context;

    String message;

    public ProgressRequestCallback(Context context) {
        // This is the default dialog text when the caller gives none.
        this(context, "正在请求数据,请稍后...");
    }

    public ProgressRequestCallback(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onFailure(HttpException exception, String message) {
        AppUtil.dismissProgress();
        Toast.makeText(context, "网络连接错误！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        AppUtil.dismissProgress();
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {
        AppUtil.dismissProgress();
        
        String json = response.result;
        try {
           JSONObject jsonObject=new JSONObject(json);
           String status=jsonObject.getString("status");  
           // Only the exact string "00001" starts LoginActivity. Every other status is left to the
           // subclass.
           if(status.equals("00001")){
               Intent intent=new Intent(context,LoginActivity.class);
               context.startActivity(intent);
           }
        } catch (Exception e) {
        } 
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Only delegates; upload or download progress does not update the dialog.
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog appears before the request is sent, with the fixed title "提示" and this
        // instance's message.
        AppUtil.showProgress(context, "提示", message);
    }
}
