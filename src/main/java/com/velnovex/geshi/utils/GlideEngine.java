package com.velnovex.geshi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

/**
 * The image engine handed to the EasyPhotos album: loads its thumbnails (images and video frames)
 * through Glide. Not to be confused with utils.ImageEngine, the engine of PictureSelector.
 */
public class GlideEngine implements com.huantansheng.easyphotos.engine.ImageEngine {
    /**
     * The instance is created lazily by getInstance, and the album shares it.
     */
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle. The cross-fade runs
        // when the image appears.
        Glide.with(context).load(uri).transition(withCrossFade()).into(imageView);
    }

    /** Shows only the first frame of a GIF. */
    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView) {
        Glide.with(context).asBitmap().load(gifUri).into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri gifUri, @NonNull ImageView imageView) {
        // asGif keeps the animation, unlike loadGifAsBitmap.
        Glide.with(context).asGif().load(gifUri).transition(withCrossFade()).into(imageView);
    }

    /** Blocks until the bitmap is decoded, so it must not be called on the main thread. */
    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // get() throws when decoding fails or the wait is interrupted. The caller receives the
        // exception.
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
