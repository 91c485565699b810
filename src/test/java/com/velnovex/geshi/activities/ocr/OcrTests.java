package com.velnovex.geshi.activities.ocr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.velnovex.geshi.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** What the OCR tests share: a picture of printed words, the text of the latest toast, a bounded wait. */
final class OcrTests {
    private OcrTests() {}

    /**
     * A clean start: utilcode keeps the Application of the first test (BaseUtils.getContext(), the database's
     * folder) and its SPUtils stores across tests, so it is pointed at this test's one and the stores emptied.
     */
    static void reset() throws Exception {
        TestSupport.resetDatabase();
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
    }

    /** "HELLO 2026" drawn at 80 px on white (needs Robolectric's native graphics), saved as PNG. */
    static File wordsImage(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80);
        canvas.drawText("HELLO 2026", 40, 130, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The latest toast's text; utilcode's ToastUtils shows it in a view of its own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the recognition runs in tesseract: allow 60 s). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(100);
        }
        fail("timed out; latest toast: " + toast());
    }
}
