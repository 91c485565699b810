/*
 * Static helpers for QR codes: they build the code bitmap from a bean with an optional logo and
 * background image read from fixed temp files, rescale a bitmap to a fixed square, compose vCard
 * text to encode, and capture a View as a bitmap. The methods share no state, and each one depends
 * only on its arguments and the two temp file paths.
 */
package com.velnovex.geshi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.model.QrInfoBean;

public class QrCodeUtils {

    public static Bitmap createCodeBitmap(Context context, QrInfoBean qrInfoBean) {
        // decodeFile returns null when a file is missing or unreadable, so a missing logo gives no
        // logo and a missing background selects the color branch.
        Bitmap logo = BitmapFactory.decodeFile(FileConstant.QR_LOGO_TEMP);
        Bitmap bg = BitmapFactory.decodeFile(FileConstant.QR_BG_TEMP);
        if (bg == null) {
            return new QREncode.Builder(context)
                    .setMargin(1)
                    .setParsedResultType(qrInfoBean.getType() == 1 ? ParsedResultType.TEXT : ParsedResultType.URI)
                    .setContents(qrInfoBean.getContents())
                    .setColor(Color.parseColor(qrInfoBean.getCodeBgColor()))
                    .setLogoBitmap(logo)
                    .setQrBackground(Color.parseColor(qrInfoBean.getBgColor()))
                    .build()
                    .encodeAsBitmap();
        } else {
            return new QREncode.Builder(context)
                    .setMargin(1)
                    .setParsedResultType(qrInfoBean.getType() == 1 ? ParsedResultType.TEXT : ParsedResultType.URI)
                    .setContents(qrInfoBean.getContents())
                    .setLogoBitmap(logo)
                    .setQrBackground(Color.parseColor("#01000000"))
                    .setQrBackground(bg)
                    .build()
                    .encodeAsBitmap();
        }
    }

    public static Bitmap getSpecifiedSizeBitmap(Bitmap bitmap) {
        // Stretches the bitmap to a 320 dp square whatever its aspect ratio, keeping its pixel
        // config.
        Bitmap specifiedBitmap = Bitmap.createBitmap(ConvertUtils.dp2px(320), ConvertUtils.dp2px(320), bitmap.getConfig());
        Canvas canvas = new Canvas(specifiedBitmap);
        Rect rect = new Rect(0, 0, specifiedBitmap.getWidth(), specifiedBitmap.getHeight());
        canvas.drawBitmap(bitmap, null, rect, null);
        return specifiedBitmap;
    }

    public static String generateVCard(String name, String tel, String email, String org, String title) {
        StringBuilder builder = new StringBuilder();
        builder.append("BEGIN:VCARD\n").append("VERSION:4.0\n");
        // Empty fields are left out; e.g. name A, tel 1, org X and title Y give the lines BEGIN,
        // VERSION:4.0, N:A, TEL;TYPE=work:1, ORG:X;Y and END.
        if (!TextUtils.isEmpty(name)) {
            builder.append("N:").append(name).append("\n");
        }
        if (!TextUtils.isEmpty(tel)) {
            builder.append("TEL;TYPE=work:").append(tel).append("\n");
        }
        if (!TextUtils.isEmpty(email)) {
            builder.append("EMAIL;TYPE=work:").append(email).append("\n");
        }
        if (!TextUtils.isEmpty(org)) {
            // The title is appended after ";" as the next ORG component. With a title but no org,
            // the line starts with ";".
            builder.append("ORG:").append(org);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.append(";").append(title);
        }
        // The ORG line ends with a single newline whether it holds the org, the title or both.
        if (!TextUtils.isEmpty(org) || !TextUtils.isEmpty(title)) {
            builder.append("\n");
        }
        builder.append("END:VCARD");
        return builder.toString();
    }

    public static Bitmap getViewBitmap(View v) {
        //清除视图焦点并取消按下状态
        v.clearFocus();
        v.setPressed(false);
        //允许绘制缓存
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        v.setDrawingCacheBackgroundColor(0);
        //清除缓存
        if (color != 0) {
            v.destroyDrawingCache();
        }
        //重新构建
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The cache is copied because destroyDrawingCache on the next line releases the cached
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }
}
