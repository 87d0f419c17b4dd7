/*
 * Process-wide singleton that downloads a package file on a background thread and then opens the
 * system installer for it. Callers get the instance, optionally set a Handler for progress, and
 * then call startDownload. The file is shared with the installer through a FileProvider URI.
 * Errors are only logged, so a progress listener sees messages stop and gets no failure signal.
 */
package com.melnovio.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载安装包到 Downloads/external_files/，进度(百分比)以 msg.what 发给 mHandler，完成后打开安装界面
 */
public class DownLoadApkManager {

    private static final String TAG = "DownLoadApkManager";
    private static DownLoadApkManager instance;
    private Context mContext;
    private Handler mHandler;

    public static synchronized DownLoadApkManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownLoadApkManager();
        }
        // Each getInstance call replaces the context with the application context, so the
        // singleton never holds an Activity.
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    /**
     * The handler is kept until it is replaced; passing null stops progress messages.
     */
    public void setmHandler(Handler handler) {
        mHandler = handler;
    }

    public void startDownload(final String url, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "external_files" + File.separator + name + ".apk");
                // Creates the folder if it is missing. The result is not checked, so a failure
                // shows up as the FileOutputStream exception.
                file.getParentFile().mkdirs();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // The length in bytes as reported by the server; it is used as the denominator
                    // for the percentage.
                    long total = connection.getContentLength();
                    InputStream inputStream = connection.getInputStream();
                    FileOutputStream outputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                        done += len;
                        // Whole percent of the bytes received so far; for example, 4,096,000 of
                        // 8,192,000 bytes gives 50.
                        int percent = (int) (done * 100 / total);
                        // A message is sent only when the whole percent changes, so reading in 8
                        // KB chunks does not flood the handler. Because lastPercent starts at -1,
                        // the first chunk always reports.
                        if (percent != lastPercent && mHandler != null) {
                            mHandler.sendEmptyMessage(percent);
                        }
                        lastPercent = percent;
                    }
                    outputStream.close();
                    inputStream.close();
                    // The installer opens only after both streams are closed and the file is
                    // complete.
                    installApk(file);
                } catch (Exception e) {
                    MyLog.e(TAG, "startDownload Exception:" + e.getMessage());
                }
            }
        }).start();
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared as the package name plus .fileprovider,
        // with a path that covers this file.
        intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file),
                "application/vnd.android.package-archive");
        // NEW_TASK is needed because an application context starts the activity; the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
