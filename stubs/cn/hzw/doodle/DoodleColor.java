// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: a stroke "colour" taken from a bitmap, e.g. a shrunken copy of the image drawn back through matrix,
// which paints a mosaic.
package cn.hzw.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class DoodleColor {
    private final BitmapShader shader;

    public DoodleColor(Bitmap bitmap, Matrix matrix) {
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
    }

    void config(Paint paint) {
        paint.setShader(shader);
    }
}
