/*
 * Static helpers whose only state is one shared progress dialog, which showProgress replaces and
 * dismissProgress closes, and a pinyin transliterator built on first use.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.icu.text.Transliterator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具：进度框、版本号、时间、尺寸换算、拼音
 */
public class AppUtil {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /** 当前显示的进度框，同一时间只有一个 */
    private static ProgressDialog progressDialog;

    /** 汉字转拼音（无声调、小写） */
    private static Transliterator pinyin;

    /**
     * 显示进度框，已有进度框时先关闭它
     */
    public static void showProgress(Context context, String title, String message) {
        // Closing the previous dialog first keeps at most one on screen and none left without a
        // reference.
        dismissProgress();
        // Indeterminate and not cancelable, so it stays until dismissProgress is called.
        progressDialog = ProgressDialog.show(context, title, message, true, false);
    }

    /**
     * 关闭进度框
     */
    public static void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 取得应用的版本名，取不到时返回 null
     */
    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String currentTime() {
        // A new SimpleDateFormat per call because instances are not thread-safe.
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /**
     * 把服务器的时间（yyyy-MM-dd HH:mm:ss）改为只显示日期，格式不符时原样返回
     */
    public static String reformatDate(String time) {
        try {
            // Text not in the yyyy-MM-dd HH:mm:ss form, such as a bare date, raises ParseException
            // and is returned as given.
            Date date = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
            return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 汉字转拼音，如“北京”得到“beijing”，其他字符保留
     */
    public static String toPinyin(String text) {
        if (pinyin == null) {
            // Han-Latin gives pinyin with tone marks, Latin-ASCII drops the marks and Lower
            // lowercases; android.icu needs API level 24 or higher.
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        // Han-Latin separates syllables with spaces; every space, including any in the input, is
        // removed.
        return pinyin.transliterate(text).replace(" ", "");
    }
}
