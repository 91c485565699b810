// This project's replacement of QREncode from the Android-Zxing library (com.mylhyl:zxingscanner, not served by any
// registry), with only the members the app calls; it encodes on zxing core.
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * A QR code of the given text as a square Bitmap: dark modules in the code colour, light ones in the background colour
 * or, when a background image is set, the image's pixels; an optional logo is drawn in the centre (error correction
 * H then). The side is 7/8 of the screen's shorter side.
 */
public final class QREncode {
    private final Builder b;

    private QREncode(Builder b) {
        this.b = b;
    }

    /** The code as a Bitmap, or null when the contents cannot be encoded. */
    public Bitmap encodeAsBitmap() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, b.margin);
        hints.put(EncodeHintType.ERROR_CORRECTION, b.logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix m;
        try {
            m = new MultiFormatWriter().encode(b.contents, BarcodeFormat.QR_CODE, b.size, b.size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = m.getWidth(), h = m.getHeight();
        int[] pixels = new int[w * h];
        if (b.bgBitmap != null) {
            Bitmap.createScaledBitmap(b.bgBitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
        } else {
            java.util.Arrays.fill(pixels, b.bgColor);
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (m.get(x, y)) pixels[y * w + x] = b.color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        if (b.logo != null) {
            int side = Math.min(w, h) / 5, left = (w - side) / 2, top = (h - side) / 2;
            new Canvas(bitmap).drawBitmap(b.logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }

    public static final class Builder {
        private final int size;
        private int margin = 4;
        private int color = Color.BLACK;
        private int bgColor = Color.WHITE;
        private Bitmap bgBitmap;
        private Bitmap logo;
        private String contents;

        public Builder(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size = Math.min(dm.widthPixels, dm.heightPixels) * 7 / 8;
        }

        /** Quiet zone in modules. */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /** The app passes TEXT or URI only; both are encoded as given. */
        public Builder setParsedResultType(ParsedResultType type) {
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        /** Colour of the dark modules. */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /** Logo drawn in the centre at a fifth of the side; null for none. */
        public Builder setLogoBitmap(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder setQrBackground(int color) {
            this.bgColor = color;
            return this;
        }

        /** Image behind the code, scaled to the code's size; it replaces the background colour. */
        public Builder setQrBackground(Bitmap bitmap) {
            this.bgBitmap = bitmap;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
