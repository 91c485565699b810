package com.velnovex.geshi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers of the image jobs: made images, waiting for a job, the stored works, the login state. */
public final class ImageJobs {
    private ImageJobs() {}

    /** A w×h image of one colour; with stripes, 2-px black/white columns (detail a mosaic blurs). */
    public static File image(File dir, String name, int w, int h, int color, boolean stripes) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(color);
        if (stripes) {
            Paint p = new Paint();
            p.setColor(Color.BLACK);
            for (int x = 0; x < w; x += 4) canvas.drawRect(x, 0, x + 2, h, p);
        }
        File file = new File(dir, name);
        Bitmap.CompressFormat fmt = name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(fmt, 100, out);
        }
        return file;
    }

    /** {width, height} and mime type of an image file. */
    public static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    /** Runs the main looper until done() holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        }
        fail("job did not finish");
    }

    /** Text of the latest toast; utilcode's toasts carry it in their own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView tv = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return tv == null ? null : tv.getText().toString();
    }

    public static List<Work> picWorks() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workDao().getWorkPicList();
    }

    /** Down at (x1, y1), a move and up at (x2, y2) on the view, in its own coordinates. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Signed in without VIP: the first use is the free trial, the next one meets the gate. */
    public static void signInWithoutVip() {
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "u");
        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", 0);
    }
}
