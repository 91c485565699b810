// This project's replacement of the EasyPhotos library (com.huantansheng.easyphotos, not served by any
// registry), with only the members the app calls: createAlbum(Activity, boolean, boolean, ImageEngine).
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Entry point of the album picker. A FragmentActivity is an Activity, so one overload serves every
 * caller.
 */
public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * Starts building an album picker. isShowCamera and useWidth are kept for the callers; this
     * replacement offers no camera tile and always reports the stored width and height.
     */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, useWidth, imageEngine);
    }
}
