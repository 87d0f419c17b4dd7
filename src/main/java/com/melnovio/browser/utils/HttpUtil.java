/*
 * One-shot GET helper. Each call starts a new thread, reads the whole body as UTF-8 text, and
 * posts exactly one callback to the main thread: success with the body, or failure with a message
 * meant for the user.
 */
package com.melnovio.browser.utils;

import android.os.Handler;
import android.os.Looper;

import com.melnovio.browser.mdinterface.IResponseListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /**
     * 在子线程中发起GET请求，结果回到主线程
     */
    public static void getAsyn(final String url, final IResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading each wait up to 10 seconds before throwing, and the
                    // exception lands in the catch as a network failure.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    int code = connection.getResponseCode();
                    // Only status 200 counts as success; for example, a 404 gives "请求失败：404".
                    if (code == HttpURLConnection.HTTP_OK) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        StringBuilder builder = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine drops line breaks, so a multi-line body arrives joined into
                            // one line; JSON parsing is not affected.
                            builder.append(line);
                        }
                        reader.close();
                        response = builder.toString();
                    } else {
                        error = "请求失败：" + code;
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    MyLog.e("HttpUtil", "getAsyn Exception:" + e.getMessage());
                    // Any exception, including timeouts and malformed URLs, is reduced to this one
                    // generic message.
                    error = "网络连接失败，请稍后重试";
                }
                final String result = response;
                final String message = error;
                // The results are copied into final locals and posted to the main looper, so
                // listeners can touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Whether error is null decides the branch, so a 200 reply always reaches
                        // onSuccess, even when the body is empty.
                        if (message == null) {
                            listener.onSuccess(result);
                        } else {
                            listener.onFail(message);
                        }
                    }
                });
            }
        }).start();
    }
}
