// This project's replacement of GSYVideoPlayer's callback interface (com.shuyu.gsyvideoplayer, not
// served by any registry): a plain stand-in for a native video player, with only the events the
// app's callbacks see.
package com.shuyu.gsyvideoplayer.listener;

/** Events of a {@link com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer}. */
public interface VideoAllCallBack {
    /**
     * The library's interface declares many more events.
     */
    void onPrepared(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
