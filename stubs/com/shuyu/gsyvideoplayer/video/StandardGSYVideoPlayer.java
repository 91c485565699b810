// This project's replacement of GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer,
// not served by any registry): a plain stand-in for a native video player, built on
// android.widget.VideoView, with only the members the app calls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * A VideoView with a top bar (back button and title) and a fullscreen button. A tap toggles
 * play and pause when touch is enabled. A file that cannot be played reports onClickStartError.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private VideoAllCallBack videoAllCallBack;
    private String url;
    private boolean touchEnabled = true;
    private boolean started;
    private int resumePosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = dp(8);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setVisibility(GONE);
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setSingleLine(true);
        titleTextView.setVisibility(GONE);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        addView(fullscreenButton, new LayoutParams(dp(44), dp(44), Gravity.BOTTOM | Gravity.END));

        videoView.setOnPreparedListener(mp -> {
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url);
        });
        videoView.setOnCompletionListener(mp -> {
            if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(url);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (videoAllCallBack != null) {
                if (videoView.getCurrentPosition() > 0) {
                    videoAllCallBack.onPlayError(url, what, extra);
                } else {
                    videoAllCallBack.onClickStartError(url, what, extra);
                }
            }
            // Handled here, so the framework's "cannot play" dialog is not shown.
            return true;
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** @param cache ignored: the stand-in reads the file or stream directly. */
    public boolean setUp(String url, boolean cache, String title) {
        this.url = url;
        titleTextView.setText(title);
        GSYVideoManager.register(this);
        return url != null;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        touchEnabled = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    /** Starts playing the url given to setUp. */
    public void startPlayLogic() {
        if (url == null) {
            post(() -> {
                if (videoAllCallBack != null) videoAllCallBack.onClickStartError(url);
            });
            return;
        }
        Uri uri = url.contains("://") ? Uri.parse(url) : Uri.fromFile(new File(url));
        videoView.setVideoURI(uri);
        videoView.start();
        started = true;
    }

    public void onVideoPause() {
        if (started) {
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    public void onVideoResume() {
        if (started) {
            if (resumePosition > 0) videoView.seekTo(resumePosition);
            videoView.start();
        }
    }

    /** Stops playback and frees the player (used by GSYVideoManager.releaseAllVideos). */
    public void release() {
        started = false;
        videoView.stopPlayback();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !started) return super.onTouchEvent(event);
        // A tap toggles playback here, while the library's player shows or hides its controls on a
        // tap and plays or pauses through its start button.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
