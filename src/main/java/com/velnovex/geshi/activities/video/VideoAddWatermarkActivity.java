/*
 * Lets the user pick one video, plays it on a loop with a seek slider, and lets them place one
 * image or text-rendered picture sticker over it. It then builds an FFmpeg argument list that
 * overlays the stickers at positions scaled from screen pixels to video pixels, and writes a new
 * file. The static start method picks the video and launches the activity with title and video
 * extras. initData reads those extras and registers a bundled font, and initView wires up playback
 * and the buttons. Once the player is prepared, reLayoutVideoView sizes the sticker layer to the
 * shown video and stores ratioX and ratioY, which addWatermark later multiplies sticker bounds by.
 * On success the output is saved to the database, scanned into the media store and opened in a
 * player screen.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.Slider;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoAddWatermarkBinding;
import com.velnovex.geshi.utils.BitmapUtils;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;
import com.velnovex.geshi.widget.TextWatermarkDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class VideoAddWatermarkActivity extends BaseActivity<ActivityVideoAddWatermarkBinding> {
    /**
     * Set from the intent in initData; initView reads its uri and path without a null check.
     */
    public Photo selVideo = null;
    /**
     * Both lists are cleared and refilled from the sticker view on every addWatermark call, so
     * they only hold the stickers of the current run.
     */
    public final List<DrawableSticker> imgStickerList = new ArrayList<>();
    public final List<TextSticker> textStickerList = new ArrayList<>();

    /**
     * Stays null until the video is prepared; the FFmpeg statistics callback returns early while
     * it is null, because it divides by its duration.
     */
    public MediaPlayer mp;
    /**
     * Kept in a field so slider dragging can remove it and later post it again.
     */
    public Runnable durRunnable;
    /**
     * Playback position in milliseconds, saved in onPause and used again in onRestart.
     */
    public float curPosition;
    public String title, fontPath;
    public boolean isPlaying;
    /**
     * Video pixels per sticker-layer pixel; a 1920-wide video shown 960 pixels wide gives ratioX =
     * 2.0.
     */
    public float ratioX, ratioY;

    /**
     * Opens a picker limited to one video, and launches this activity only when something was
     * chosen, passing the two extras that initData reads.
     */
    public static void start(Activity act, String title) {
        EasyPhotos
            .createAlbum(act, true, false, GlideEngine.getInstance())
            .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
            .setCount(1)
            .filter("video")
            .setCleanMenu(false)
            .start(new SelectCallback() {
                @Override
                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                    if (photos.size() > 0) {
                        Photo photo = photos.get(0);
                        Intent intent = new Intent(act, VideoAddWatermarkActivity.class);
                        intent.putExtra("param_title", title);
                        intent.putExtra("param_video", photo);
                        act.startActivity(intent);
                    }
                }
            });
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        // Runs before any watermark job so FFmpeg already knows the font directory when drawtext
        // needs it.
        registerAppFont();
    }


    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener((v) -> finish());

        // Toggles playback; when resuming it first seeks to the slider value, which is in
        // milliseconds because the slider range is the duration in milliseconds.
        binding.btnPlay.setOnClickListener((v) -> {
            if (isPlaying) {
                binding.videoView.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();

        // Matches the automatic start just above, so the first tap pauses.
        isPlaying = true;

        // Posted once right away; it then posts itself again every 100 ms to move the slider to
        // the current position. The value is clamped to the slider's upper bound, so it never lies
        // outside the slider's range, including before the real duration is set.
        binding.videoView.post(durRunnable = new Runnable() {
            @Override
            public void run() {
                binding.slider.setValue(Math.min(binding.videoView.getCurrentPosition(), binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });

        // Runs once the player knows the video size and duration, so the layout and slider range
        // can only be set here.
        binding.videoView.setOnPreparedListener(mp -> {
            VideoAddWatermarkActivity.this.mp = mp;
            reLayoutVideoView(mp);

            binding.tvDuration.setText(CommonUtil.convertSecondsToTime(mp.getDuration() / 1000));
            binding.slider.setValueTo(mp.getDuration());
            // Slider values are milliseconds; the label and time text divide by 1000 before
            // formatting them as seconds.
            binding.slider.setLabelFormatter((value) -> CommonUtil.convertSecondsToTime((long) (value / 1000.0f)));
            binding.slider.addOnChangeListener((slider1, value, fromUser) -> {
                binding.tvTime.setText(CommonUtil.convertSecondsToTime((long) (value / 1000.0f)));
                // Only user drags seek. Polling is stopped so the runnable does not drag the thumb
                // back; onStopTrackingTouch posts it again.
                if (fromUser) {
                    binding.videoView.removeCallbacks(durRunnable);
                    binding.videoView.seekTo((int) value);
                }
            });
            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    binding.videoView.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    binding.videoView.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);
                    binding.videoView.post(durRunnable);
                }
            });
        });
        // Loops the video by restarting it when it completes.
        binding.videoView.setOnCompletionListener(mp1 -> mp1.start());
        // Shows a tip dialog and returns true, which marks the error as handled for the player.
        binding.videoView.setOnErrorListener((mp1, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });

        // Keeps stickers inside the layer, whose bounds reLayoutVideoView fits to the video.
        binding.sticker.setConstrained(true);
        // Picks one still image (no video or GIF) and replaces any existing sticker, so the layer
        // holds at most one.
        binding.llAddImage.setOnClickListener(v -> {
            EasyPhotos
                .createAlbum(mActivity, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setCount(1)
                .setVideo(false)
                .setGif(false)
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            DrawableSticker sticker = new DrawableSticker(photo.path);
                            binding.sticker.removeAllStickers();
                            binding.sticker.addSticker(sticker);
                        }
                    }
                });
        });

        // The text is drawn into a bitmap and saved as a PNG, so it is added as a DrawableSticker
        // and goes through the image-overlay path of addWatermark.
        binding.llAddText.setOnClickListener(view -> {
            TextWatermarkDialog dialog = new TextWatermarkDialog(mActivity);
            dialog.show();
            dialog.setOnButtonClickListener((dialog1, inputText, color) -> {
                Bitmap textBitmap = BitmapUtils.textAsBitmap(this, 50, color, null, inputText, 0xFF);
                // Named after the video's base name, so clip.mp4 gives clip.png; any earlier file
                // with that name is deleted first, so new text replaces it.
                String wmFileName = FileUtils.getFileNameNoExtension(selVideo.path) + ".png";
                File wmFile = new File(Constant.DEST_FILE_DIR, wmFileName);
                if (wmFile.exists()) wmFile.delete();
                BitmapUtils.saveBitmap(wmFile.getAbsolutePath(), textBitmap, Bitmap.CompressFormat.PNG);

                DrawableSticker sticker = new DrawableSticker(wmFile.getAbsolutePath());
                binding.sticker.removeAllStickers();
                binding.sticker.invalidate();
                binding.sticker.addSticker(sticker);

                dialog1.dismiss();
            });
        });

        binding.btnAddMark.setOnClickListener((v) -> {
            // When the user is not VIP and the trial is already used, the job is refused. A
            // logged-in user also sees the VIP dialog and a toast, and a user who is not logged in
            // just gets no action.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoAddWatermark()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }

            // The output name is the current milliseconds, a fixed suffix and the source
            // extension, so each run gets a new name.
            addWatermark(System.currentTimeMillis() + "_加水印." + FileUtils.getFileExtension(selVideo.path), selVideo.path);
        });
    }

    /**
     * Fits the video's aspect ratio inside the container. Cross-multiplying in long avoids
     * division and int overflow. Example: a 1080x1200 container and a 1920x1080 video give
     * 1,166,400 < 2,304,000, so the else branch sets width 1080 and height 607, and both ratios
     * come to about 1.78.
     */
    public final void reLayoutVideoView(MediaPlayer mp) {
        int videoHeight = mp.getVideoHeight();
        int videoWidth = mp.getVideoWidth();
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) binding.sticker.getLayoutParams();
        if ((long) videoHeight * binding.flContainer.getWidth() >= (long) videoWidth * binding.flContainer.getHeight()) {
            videoParams.height = binding.flContainer.getHeight();
            videoParams.width = (int) ((videoWidth * 1.0f / videoHeight) * videoParams.height);
        } else {
            videoParams.width = binding.flContainer.getWidth();
            videoParams.height = (int) ((videoHeight * 1.0f / videoWidth) * videoParams.width);
        }
        ratioX = mp.getVideoWidth() * 1.0f / videoParams.width;
        ratioY = mp.getVideoHeight() * 1.0f / videoParams.height;
        binding.sticker.setLayoutParams(videoParams);
    }

    /**
     * Shows a dialog that cannot be cancelled, collects the stickers, builds the FFmpeg arguments
     * and runs them asynchronously. The dialog is dismissed in the completion callback.
     */
    public final void addWatermark(String destFileName, String videoPath) {
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);
        File destFile = new File(Constant.DEST_FILE_DIR, destFileName);
        // Removes an earlier output with the same name before encoding into it.
        if (destFile.exists()) destFile.delete();

        imgStickerList.clear();
        textStickerList.clear();
        // Splits the layer's current stickers by type; other sticker types are ignored.
        for (Sticker sticker : binding.sticker.getStickers()) {
            if (sticker instanceof DrawableSticker) {
                imgStickerList.add((DrawableSticker) sticker);
            } else if (sticker instanceof TextSticker) {
                textStickerList.add((TextSticker) sticker);
            }
        }

        // Input 0 is the video; each image sticker becomes input i+1, which is what the [1:v],
        // [2:v] labels below refer to, in list order.
        List<String> cmdList = new ArrayList<>();
        cmdList.add("-i");
        cmdList.add(videoPath);

        StringBuilder cmd = new StringBuilder();
        //加水印
        if (imgStickerList.size() > 0) {
            for (int i = 0; i < imgStickerList.size(); i++) {
                DrawableSticker sticker = imgStickerList.get(i);
                cmdList.add("-i");
                cmdList.add(sticker.getDrawablePath());
            }
            //添加水印
            cmdList.add("-filter_complex");

            for (int i = 0; i < imgStickerList.size(); i++) {
                DrawableSticker sticker = imgStickerList.get(i);

                // getMappedBound is in sticker-layer pixels; multiplying by the ratio converts it
                // to video pixels.
                float x = sticker.getMappedBound().left * ratioX;
                float y = sticker.getMappedBound().top * ratioX;
                int w = (int) Math.max(0, 0 + sticker.getMappedBound().width() * ratioX);
                int h = (int) Math.max(0, 0 + sticker.getMappedBound().height() * ratioY);
                // The sticker angle is in degrees and FFmpeg's rotate takes radians, so 90 becomes
                // 1.57.
                float angle = (float) (sticker.getCurrentAngle() * Math.PI / 180);

                // For each sticker: convert to RGBA, rotate with a transparent fill into a box
                // enlarged by rotw/roth, scale to w×h, then overlay at x,y on the video. For w
                // 200, h 100 at (50,80) with no rotation, the chain ends
                // "scale=200:100[scale];[0:v][scale]overlay=50:80".
                cmd.append(String.format(Locale.US, "[%d:v]format=rgba,rotate=%.2f:c=0x00000000:ow=rotw(%.2f):oh=roth(%.2f) [rotate];[rotate]scale=%d:%d[scale];[0:v][scale]overlay=%d:%d",
                    i + 1, angle, angle, angle, w, h, (int) x, (int) y));

                // Filter chains are joined with semicolons, with none after the last one.
                if (i < imgStickerList.size() - 1) {
                    cmd.append(";");
                }
            }
        }

        //添加文字水印
        if (textStickerList.size() > 0) {
            // Drawtext filters are appended to the same builder as the overlay chains, using the
            // font file that registerAppFont registered.
            cmdList.add("-vf");
            for (int i = 0; i < textStickerList.size(); i++) {
                TextSticker sticker = textStickerList.get(i);
                float x = sticker.getMappedBound().left * ratioX;
                float y = sticker.getMappedBound().top * ratioX;
                cmd.append(String.format(Locale.US,
                    "[in]drawtext=text='%s':fontcolor=%s:fontfile=%s:fontsize=w*0.04:x=%d:y=%d[out]",
                    sticker.getText(), ColorUtils.int2RgbString(sticker.getTextColor()), "droidsans.ttf", (int) x, (int) y));

                if (i < imgStickerList.size() - 1) {
                    cmd.append(",");
                }
            }
        }

        // The whole built filter string is passed as one argument right after its option.
        cmdList.add(cmd.toString());
        // The superfast preset favors encoding speed over output size.
        cmdList.add("-preset");
        cmdList.add("superfast");
        cmdList.add(destFile.getAbsolutePath());

        // Passing an argument array instead of one command string keeps paths with spaces as
        // single arguments. The callback runs when the session ends, whether it succeeded or
        // failed.
        FFmpegKit.executeWithArgumentsAsync(cmdList.toArray(new String[cmdList.size()]), session1 -> {
            dialog.dismiss();
            if (session1.getReturnCode().isValueSuccess()) {
                //处理成功
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoAddWatermark()) {
                    NewVipUtil.setSpIsUseVideoAddWatermark();
                }

                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);

                // insertWork returns the new row id, which is stored as the uid before the work is
                // handed to the player screen.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));

                //扫描存入相册
                String[] paths = {destFile.getAbsolutePath()};
                // Scanning the file makes it visible to gallery apps.
                MediaScannerConnection.scanFile(mActivity, paths, null, null);
                ToastUtils.showLong("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, destFile.getName(), work);
            } else {
                // On failure the FFmpeg output is logged so the cause can be read.
                LogUtils.i("VideoAddWatermark", session1.getOutput());
                ToastUtils.showShort("处理失败");
            }
        });

        //注册进度回调
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            if (mp == null) return;
            runOnUiThread(() -> {
                try {
                    float rate = (float) statistics.getTime() / mp.getDuration();
                    if (rate <= 0) return;
                    int progress = Math.min(100, (int) (rate * 100));
                    dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", progress));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Copies the bundled font into a fonts folder in the external cache, then registers that
     * folder and the system fonts with FFmpegKit so drawtext can find droidsans.ttf.
     */
    public final void registerAppFont() {
        File cacheDir = getExternalCacheDir();
        File fontsDir = new File(cacheDir, "fonts");
        // mkdirs also returns false when the folder already exists; the font is copied either way.
        if (!fontsDir.mkdirs()) {
            String.format("Failed to create font directory: %s.", fontsDir.getAbsolutePath());
        }
        File droidsans = new File(fontsDir, "droidsans.ttf");
        fontPath = droidsans.getAbsolutePath();
        CommonUtil.rawResourceToFile(getResources(), R.raw.droidsans, droidsans);

        HashMap<String, String> fontNameMapping = new HashMap<>();
        fontNameMapping.put("droidsans", "droidsans");

        /* ENABLE FONT DIRECTORY */
        FFmpegKitConfig.setFontDirectoryList(this, Arrays.asList(fontsDir.getAbsolutePath(), "/system/fonts"), fontNameMapping);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here so onRestart can seek back to the same spot.
        curPosition = binding.videoView.getCurrentPosition();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback restarts from the saved position only if it was playing; otherwise only the
        // play icon is restored.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();
            binding.btnPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.ic_play);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_add_watermark;
    }
}
