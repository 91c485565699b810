// This project's replacement of EasyPhotos' SelectCallback (com.huantansheng.easyphotos, not served by
// any registry), with only the members the app uses.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Receives the picker's result. onCancel is optional, as the callers override only onResult.
 */
public abstract class SelectCallback {

    /**
     * @param photos     the ticked items in the order they were ticked
     * @param isOriginal whether "original" was chosen; this replacement always reports false
     */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** Called when the picker is closed without confirming. */
    public void onCancel() {
    }
}
