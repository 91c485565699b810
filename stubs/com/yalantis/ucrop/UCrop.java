// This project's replacement of uCrop (com.yalantis.ucrop; the served 2.2.0 brings the old support library,
// which does not link beside androidx), with only the members the app calls. It opens UCropActivity.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builder of one crop: source and output Uri, the frame's aspect ratio and the largest result size. The
 * result comes back to onActivityResult with REQUEST_CROP; the cropped JPEG is at the output Uri.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri", EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri",
            EXTRA_X = "com.yalantis.ucrop.AspectRatioX", EXTRA_Y = "com.yalantis.ucrop.AspectRatioY",
            EXTRA_MAX_W = "com.yalantis.ucrop.MaxSizeX", EXTRA_MAX_H = "com.yalantis.ucrop.MaxSizeY";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT, source).putExtra(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_X, x).putExtra(EXTRA_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra(EXTRA_MAX_W, width).putExtra(EXTRA_MAX_H, height);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
