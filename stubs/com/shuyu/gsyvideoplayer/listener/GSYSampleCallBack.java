// This project's replacement of GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer, not
// served by any registry): a plain stand-in for a native video player; every event is a no-op for
// subclasses to override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
