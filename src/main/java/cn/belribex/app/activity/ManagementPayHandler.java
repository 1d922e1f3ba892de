/*
 * Handler for ManagementPayActivity that overrides dispatchMessage itself, so every message lands
 * here instead of reaching handleMessage or a posted Runnable's callback. Only MSG_SET_DATE does
 * anything: it toasts the year and month of the Calendar carried in msg.obj.
 */
package cn.belribex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Calendar;

class ManagementPayHandler extends Handler {
    final ManagementPayActivity activity;

    ManagementPayHandler(ManagementPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case ManagementPayActivity.MSG_SET_DATE:
                Calendar cal = (Calendar) msg.obj;
                // A MSG_SET_DATE message whose obj is null shows no toast.
                if (cal != null) {
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1; // 从0开始计算，显示时加1
                    Toast.makeText(activity, year + "年" + month + "月",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
