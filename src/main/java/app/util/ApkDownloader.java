/*
 * Downloads one file over HTTP into the root of external storage and reports progress to an
 * Android Handler. Each report is a Message whose what is a STATE_ code and whose arg1 is a
 * percentage. download() blocks the calling thread for the whole transfer. setRunning(false),
 * called from another thread, ends the copy loop at the next chunk.
 */
package app.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ProxySelector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;

public class ApkDownloader {
    /**
     * Sent with arg1 0 when any exception escapes the request, read or write.
     */
    public static final int STATE_FAILED = -1;
    /** 更新进度 **/
    public static final int STATE_PROGRESS = 1;
    /** 下载完成 **/
    public static final int STATE_DONE = 2;
    public static final int STATE_START = 3;
    /** 下载文件名 **/
    public static final String APK_FILE_NAME = "BelriBex.apk";
    /** 回调 **/
    Handler handler = null;
    /** 是否下载中 **/
    boolean running = false;

    /**
     * The handler may be null; notifyHandler then drops every message.
     */
    public ApkDownloader(Handler handler) {
        this.handler = handler;
    }

    /**
     * Network I/O runs on the caller's thread, so this must not be called on the Android main
     * thread. Setting running to true first clears an earlier cancel.
     */
    public void download(String url) {
        running = true;
        HttpClient client = new DefaultHttpClient();
        // 按系统的代理设置连接
        ((DefaultHttpClient) client).setRoutePlanner(new ProxySelectorRoutePlanner(
                client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
        HttpGet get = new HttpGet(url);
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // The percentage is worked out in float. For example, a length of 4096 and a running
            // total of 3072 gives arg1 75.
            float length = entity.getContentLength();

            InputStream input = entity.getContent();
            FileOutputStream output = null;
            if (input != null) {
                // FileOutputStream truncates any existing file of this name, so each download
                // replaces the last one.
                File file = new File(Environment.getExternalStorageDirectory(), APK_FILE_NAME);
                output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int size = 0;
                float total = 0;

                // The read happens before running is checked, so after a cancel the chunk just
                // read is dropped and not written.
                while ((size = input.read(buffer)) != -1 && running == true) {
                    output.write(buffer, 0, size);
                    total += size;
                    notifyHandler(STATE_PROGRESS, (int) (100 * total / length));
                }
            }
            // A cancelled transfer sends no final message and leaves a partial file.
            if (running == true) {
                notifyHandler(STATE_DONE, 0);
            }

            output.flush();
            if (output != null) {
                output.close();
            }
        } catch (Exception e) {
            notifyHandler(STATE_FAILED, 0);
        }
    }

    private void notifyHandler(int state, int arg) {
        Message msg = new Message();
        msg.what = state;
        msg.arg1 = arg;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Takes a boxed Boolean, which is auto-unboxed into the field, so passing null throws
     * NullPointerException.
     */
    public void setRunning(Boolean running) {
        this.running = running;
    }
}
