package app.util;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.belribex.app.activity.LoginActivity;

import com.example.network.HttpException;

import org.json.JSONObject;

public abstract class ProgressRequestCallback extends aw.d_2<String> {
    private static int requestCount = 0;
    Context context;

    String message;

    public ProgressRequestCallback(Context context) {
        this(context, "正在请求数据,请稍后...");
    }

    public ProgressRequestCallback(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void a(HttpException exception, String message) {
        AppUtil.dismissProgress();
        Toast.makeText(context, "网络连接错误！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {
        super.a();
        AppUtil.dismissProgress();
    }

    @Override
    public void a(av.e_2<String> response) {
        AppUtil.dismissProgress();
        
        String json = response.a;
        try {
           JSONObject jsonObject=new JSONObject(json);
           String status=jsonObject.getString("status");  
           if(status.equals("00001")){
               Intent intent=new Intent(context,LoginActivity.class);
               context.startActivity(intent);
           }
        } catch (Exception e) {
        } 
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }

    @Override
    public void b() {
        super.b();
        AppUtil.showProgress(context, "提示", message);
    }
}
