/*
 * Offers an update in a dialog and, once accepted, downloads the package on a worker thread
 * through ApkDownloader while a progress dialog shows its percentage. The downloader reports
 * through a Handler on the main looper, so the dialog, toast and install launch all run on the UI
 * thread. The downloader and dialog fields are shared between the cancel button and that handler,
 * and a finished download hands the package file to the system installer.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.belribex.app.modle.Update;

import java.io.File;

/**
 * 版本更新：询问用户，下载新版安装包后交给系统安装
 */
public class UpdateManager {
    private Activity activity;
    private ApkDownloader downloader;
    private ProgressDialog progressDialog;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 提示有新版本，用户确认后开始下载
     */
    public void handleUpdate(final Update update) {
        new AlertDialog.Builder(activity).setTitle("版本更新")
                .setMessage("发现新版本" + update.getVersion() + "，是否下载更新？")
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(update.getDownloadUrl());
                    }
                }).setNegativeButton("以后再说", null).show();
    }

    private void download(final String url) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Not cancelable, so the dialog closes only through the cancel button or a download
        // result.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the downloader's running flag; the button itself closes the dialog.
                downloader.setRunning(false);
            }
        });
        progressDialog.show();

        downloader = new ApkDownloader(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case ApkDownloader.STATE_PROGRESS:
                    // arg1 is read as a percent, matching the maximum of 100.
                    progressDialog.setProgress(msg.arg1);
                    break;
                case ApkDownloader.STATE_DONE:
                    progressDialog.dismiss();
                    install();
                    break;
                case ApkDownloader.STATE_FAILED:
                    progressDialog.dismiss();
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
                }
            }
        });
        // The download runs off the main thread; only messages cross back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloader.download(url);
            }
        }).start();
    }

    /**
     * 用系统安装程序打开下载好的安装包
     */
    private void install() {
        // Must name the same file ApkDownloader writes: APK_FILE_NAME in the external storage
        // root.
        File apk = new File(Environment.getExternalStorageDirectory(), ApkDownloader.APK_FILE_NAME);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
