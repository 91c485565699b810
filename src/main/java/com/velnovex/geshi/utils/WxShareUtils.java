/*
 * Shares a web page link to WeChat through its open SDK, either to a chat or to Moments. shareWeb
 * checks that WeChat is installed and builds the message. For the thumbnail it calls
 * bmpToByteArray(bitmap, true), which calls the quality overload with lower and lower JPEG quality
 * until the bytes fit in 32768, then recycles the source bitmap.
 */
package com.velnovex.geshi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {
    /**
     * 分享网页到微信
     *
     * @param url
     * @param title
     * @param content
     * @param isMoment 是否分享到朋友圈
     */
    public static void shareWeb(Context mContext, String qq_app_id, String url, String title, String content, Bitmap bitmap, boolean isMoment) {
        // A fresh API object is made for the given app id on each call; when WeChat is missing, a
        // toast is shown and nothing is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, qq_app_id);
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // Passing true recycles the caller's bitmap, so it cannot be drawn again after sharing.
        msg.thumbData = bmpToByteArray(bitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // true sends to the Moments timeline, false to a single chat session.
        if (isMoment) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxapi.sendReq(req);
    }

    /**
     * Quality goes 100, 90, and so on down to 10, then 9, 8, down to 1. The loop ends when the
     * bytes are at most 32768 or quality reaches 0. In the second case the quality-1 result is
     * returned, even if it is still larger than the limit.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int quality = 100;
        byte[] result = bmpToByteArray(bmp, quality);
        while (result.length > 32768) { // 微信缩略图小于32K
            if (quality > 10) {
                quality -= 10;
            } else {
                quality -= 1;
            }
            if (quality <= 0) {
                break;
            }
            result = bmpToByteArray(bmp, quality);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return result;
    }

    /**
     * Copies the top-left square of bmp, with a side equal to its shorter edge, into an RGB_565
     * bitmap and encodes it as JPEG. For example, 800x600 gives a 600x600 square starting at
     * (0,0).
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, int quality) {
        int width;
        int height;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
        Bitmap ab = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(ab);
        // ByteArrayOutputStream.close has no effect, so the first pass returns the encoded bytes.
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height),
                    new Rect(0, 0, width, height), null);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ab.compress(Bitmap.CompressFormat.JPEG, quality, output);
            // The square copy is recycled once encoded, because its bytes are already in the
            // output stream.
            ab.recycle();
            byte[] bytes = output.toByteArray();
            try {
                output.close();
                return bytes;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }
}
