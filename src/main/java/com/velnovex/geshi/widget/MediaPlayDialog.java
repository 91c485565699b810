/*
 * Previews one audio source in a dialog pinned to the bottom of the screen. onCreate finds the
 * views, shows a display name, and calls initPlayer, which prepares a looping MediaPlayer
 * synchronously and starts it. The buttons call playOrPause, stop and dismiss. While audio plays,
 * a main-thread Handler reruns progressRunnable every 200 ms to move the seek bar, and user drags
 * on the seek bar go straight to the player. onStop removes the callback and releases the player;
 * after that, playOrPause and stop return at once because mediaPlayer is null and isPrepared is
 * false.
 */
package com.velnovex.geshi.widget;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huoyubai.pdfzj.R;

import java.io.File;
import java.util.Locale;

/**
 * Bottom dialog that previews one audio file with MediaPlayer: play/pause, stop, quit and a seek
 * bar with the current and total time. Playback starts when the dialog opens; the player is
 * released when the dialog goes away.
 */
public class MediaPlayDialog extends Dialog {
    public Context mContext;
    /** A file path or a content:// URI. */
    public String path;
    public MediaPlayer mediaPlayer;
    /** False when the file could not be opened; the buttons then do nothing. */
    public boolean isPrepared = false;

    public TextView musicNameTv;
    public TextView tvMusicStatus;
    public TextView tvMusicTime;
    public TextView tvMusicTotal;
    public SeekBar musicSeekBar;
    public TextView tvPlayPause;
    public TextView tvStop;
    public TextView tvQuit;

    /**
     * Bound to the main looper, so progressRunnable updates views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Refreshes the seek bar and the time about five times a second while the dialog is open. */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // After a release or a failed prepare this skips the update but still reposts. Only
            // removeCallbacks ends the loop.
            if (mediaPlayer != null && isPrepared) {
                int position = mediaPlayer.getCurrentPosition();
                musicSeekBar.setProgress(position);
                tvMusicTime.setText(formatTime(position));
            }
            handler.postDelayed(this, 200);
        }
    };

    /**
     * themeResId is passed to Dialog. No views exist until onCreate, so the player is not created
     * here.
     */
    public MediaPlayDialog(@NonNull Context context, String path, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mediaplay);
        Window window = getWindow();
        // The dialog fills the screen width and sits at the bottom; its height follows the layout.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);

        musicNameTv = findViewById(R.id.musicNameTv);
        tvMusicStatus = findViewById(R.id.tv_musicStatus);
        tvMusicTime = findViewById(R.id.tv_musicTime);
        tvMusicTotal = findViewById(R.id.tv_musicTotal);
        musicSeekBar = findViewById(R.id.musicSeekBar);
        tvPlayPause = findViewById(R.id.tv_PlayPause);
        tvStop = findViewById(R.id.tv_Stop);
        tvQuit = findViewById(R.id.tv_Quit);

        // initPlayer must run after the views are found, because it writes the status, the seek
        // bar maximum and the total time.
        musicNameTv.setText(getDisplayName());
        initPlayer();

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made by progressRunnable and stop, so
                // only drags seek the player. The seek bar's range is the duration in ms, so
                // progress is a position in ms.
                if (fromUser && mediaPlayer != null && isPrepared) {
                    mediaPlayer.seekTo(progress);
                    tvMusicTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tvPlayPause.setOnClickListener(v -> playOrPause());
        tvStop.setOnClickListener(v -> stop());
        tvQuit.setOnClickListener(v -> dismiss());
    }

    public final void initPlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            if (path != null && path.startsWith("content://")) {
                mediaPlayer.setDataSource(mContext, Uri.parse(path));
            } else {
                mediaPlayer.setDataSource(path);
            }
            // prepare() is synchronous and runs on the thread that calls onCreate. Looping makes
            // playback restart at the end instead of stopping.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            isPrepared = true;
        } catch (Exception e) {
            isPrepared = false;
            tvMusicStatus.setText("无法播放此音频");
            return;
        }
        // getDuration can report -1 when the length is unknown. The seek bar maximum is floored at
        // 0, and formatTime shows 00:00.
        int duration = mediaPlayer.getDuration();
        musicSeekBar.setMax(Math.max(duration, 0));
        tvMusicTotal.setText(formatTime(duration));
        // The freshly prepared player is not playing yet, so this call starts playback and the
        // refresh loop.
        playOrPause();
    }

    public final void playOrPause() {
        if (mediaPlayer == null || !isPrepared) {
            return;
        }
        // The toggle follows isPlaying, so after stop(), which pauses at position 0, play resumes
        // from the start.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            tvPlayPause.setText("播放");
            tvMusicStatus.setText("暂停中");
            handler.removeCallbacks(progressRunnable);
        } else {
            mediaPlayer.start();
            tvPlayPause.setText("暂停");
            tvMusicStatus.setText("播放中");
            // Removing the runnable before posting keeps only one refresh loop queued when play is
            // pressed again.
            handler.removeCallbacks(progressRunnable);
            handler.post(progressRunnable);
        }
    }

    /** Stops and rewinds to the start; play starts again from zero. */
    public final void stop() {
        if (mediaPlayer == null || !isPrepared) {
            return;
        }
        // Pausing and then seeking to 0 keeps the player prepared, so start() works again without
        // another prepare, which MediaPlayer.stop would require.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaPlayer.seekTo(0);
        musicSeekBar.setProgress(0);
        tvMusicTime.setText(formatTime(0));
        tvPlayPause.setText("播放");
        tvMusicStatus.setText("停止播放");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The refresh loop is cancelled first so it cannot read the player after release.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            try {
                if (isPrepared && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
                // The player is released below in any state.
            }
            // The player is released whether or not it was ever prepared, and the field is set to
            // null so every later call sees it as gone.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPrepared = false;
    }

    /**
     * For content URIs this returns the provider's DISPLAY_NAME, else the last URI segment, else
     * the whole string. For file paths it returns the part after the last separator, and for null
     * it returns an empty string.
     */
    public final String getDisplayName() {
        if (path == null) {
            return "";
        }
        if (path.startsWith("content://")) {
            // try-with-resources closes the cursor. A null cursor, or a row with a null name,
            // falls through to the URI segment.
            try (Cursor cursor = mContext.getContentResolver().query(Uri.parse(path),
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            } catch (RuntimeException ignored) {
                // Falls back to the last path segment.
            }
            String segment = Uri.parse(path).getLastPathSegment();
            return segment == null ? path : segment;
        }
        return new File(path).getName();
    }

    public static String formatTime(long ms) {
        // Negative times show as 00:00, and minutes are not wrapped into hours: 3725000 ms is 3725
        // s and shows as "62:05". Locale.ROOT keeps the digits ASCII.
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
