// This project's replacement of EasyPhotos' AlbumBuilder (com.huantansheng.easyphotos, not served by
// any registry), with only the members the app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * Collects the picker options and opens {@link EasyPhotosActivity}. Without a filter the picker
 * lists images, plus videos when setVideo(true) was called; filter("video") lists videos only and
 * filter("image") images only.
 */
public class AlbumBuilder {
    private final Activity activity;
    private final boolean isShowCamera;
    private final boolean useWidth;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private int count = 1;
    private boolean video = false;
    private boolean gif = true;
    private String[] filterTypes = null;

    public AlbumBuilder(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        this.activity = activity;
        this.isShowCamera = isShowCamera;
        this.useWidth = useWidth;
        this.imageEngine = imageEngine;
    }

    /** Kept for the camera of the original library; this replacement takes no pictures. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /** The most items the user may tick (at least 1). */
    public AlbumBuilder setCount(int selectorMaxCount) {
        this.count = Math.max(1, selectorMaxCount);
        return this;
    }

    /** Whether videos are listed beside images when no filter is given. */
    public AlbumBuilder setVideo(boolean shouldShow) {
        this.video = shouldShow;
        return this;
    }

    /** Whether GIF images are listed. */
    public AlbumBuilder setGif(boolean shouldShow) {
        this.gif = shouldShow;
        return this;
    }

    /** Restricts the listed types: "video", "image" (and "gif"). */
    public AlbumBuilder filter(String... types) {
        this.filterTypes = types;
        return this;
    }

    /** The original's image-cleaning menu; this replacement has none. */
    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    /** The original's puzzle menu; this replacement has none. */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    /** Opens the picker; the choice comes back to callback on the main thread. */
    public void start(SelectCallback callback) {
        boolean showImages;
        boolean showVideos;
        boolean showGif;
        if (filterTypes != null && filterTypes.length > 0) {
            showImages = false;
            showVideos = false;
            showGif = false;
            for (String type : filterTypes) {
                if ("video".equals(type)) {
                    showVideos = true;
                } else if ("image".equals(type)) {
                    showImages = true;
                    showGif = gif;
                } else if ("gif".equals(type)) {
                    showGif = true;
                }
            }
        } else {
            showImages = true;
            showGif = gif;
            showVideos = video;
        }
        EasyPhotosActivity.start(activity, imageEngine, callback, count, showImages, showGif, showVideos);
    }
}
