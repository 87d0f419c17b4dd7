/*
 * Loads an image from a URL and shares images through the WeChat open SDK. getBitmap does blocking
 * network I/O, so it must run off the main thread. Its result feeds sharePicture, which builds an
 * image message with a thumbnail and hands it to send.
 */
package com.melnovio.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melnovio.browser.Constants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

public class ShareUtil {

    /**
     * 下载图片，失败返回null
     */
    public static Bitmap getBitmap(String url) {
        try {
            InputStream inputStream = new URL(url).openStream();
            // decodeStream returns null for data that is not an image, and sharePicture then
            // rejects that null.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Exception e) {
            MyLog.e("ShareUtil", "getBitmap Exception:" + e.getMessage());
            return null;
        }
    }

    /**
     * 分享图片到微信
     *
     * @param scene SendMessageToWX.Req.WXSceneSession 微信好友，WXSceneTimeline 朋友圈
     */
    public static boolean sharePicture(Context context, Bitmap bitmap, int scene) {
        if (bitmap == null) {
            return false;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is a separate scaled copy, stretched to 150 by 150 whatever the source
        // aspect ratio.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
        // The transaction string is "img" plus the current time. Any scene other than
        // WXSceneSession is sent to the timeline.
        return send(context, Constants.WX_APP_ID, msg, "img" + System.currentTimeMillis(), scene == SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 通过微信SDK发送消息，isFriend 为true发给微信好友，否则发到朋友圈
     */
    public static boolean send(Context context, String appId, WXMediaMessage msg, String transaction, boolean isFriend) {
        // A new API object is created for each send, and registerApp ties it to appId before
        // sendReq is called.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The result only says whether the request was handed to WeChat.
        return api.sendReq(req);
    }
}
