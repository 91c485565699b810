/*
 * Lets the user pick one video, mark a rectangle on the preview and a range of whole seconds, then
 * runs ffmpeg's delogo filter over that rectangle and range. The first prepare of the preview sets
 * the size ratios, the range bar and a strip of per-second thumbnails, which getFrameAtTime fills
 * one ffmpeg call at a time. rmWatermark maps the rectangle to video pixels, stops the thumbnail
 * chain, writes the result to Constant.DEST_FILE_DIR, records it as a Work row and opens it in the
 * player. A non-VIP user may run it until one run succeeds.
 */
package com.velnovex.geshi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.adapter.FramesAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoRmWatermarkBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * 抹除水印：框选画面中的水印区域，选定时间段，用 ffmpeg 的 delogo 滤镜抹除该区域
 */
public class VideoRmWatermarkActivity extends BaseActivity<ActivityVideoRmWatermarkBinding> {
    public String title;
    public Photo selVideo = null;
    /** Source pixels per preview pixel, set once the player is prepared. */
    public float ratioX, ratioY;
    /**
     * Null until the first prepare, which is why the crop button waits for it.
     */
    public MediaPlayer mp;
    /**
     * Chosen range and video length, all in whole seconds; mFrames is also the number of thumbnail
     * slots.
     */
    public int mMinSecond, mMaxSecond, mFrames;
    /**
     * Thumbnail width in pixels: 35dp until the strip is measured, then the strip width divided by
     * mFrames.
     */
    public int mWidth = SizeUtils.dp2px(35);
    public final int mHeight = SizeUtils.dp2px(50);
    public String outDir;
    public FramesAdapter framesAdapter;
    public final ArrayList<String> list = new ArrayList<>();
    /**
     * Stops the thumbnail chain; set when the chain ends, when processing starts and when the
     * screen is destroyed.
     */
    public boolean isFrameGot;

    public static void start(Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Intent intent = new Intent(act, VideoRmWatermarkActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", photos.get(0));
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_rm_watermark;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        // Each opening gets its own timestamped thumbnail folder; onDestroy empties the
        // videoRmWatermark folder above it.
        outDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoRmWatermark"
                + File.separator + System.currentTimeMillis();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        binding.rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        framesAdapter = new FramesAdapter(mActivity);
        binding.rvFrame.setAdapter(framesAdapter);

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(mp -> {
            // Later prepares only refresh mp, so range, thumbnails and area are set up once.
            boolean firstPrepare = this.mp == null;
            this.mp = mp;
            if (!firstPrepare) return;
            reLayoutVideoView(mp);
            // The time range is chosen in whole seconds, one thumbnail per second.
            mFrames = mp.getDuration() / 1000;
            mMinSecond = 0;
            mMaxSecond = mFrames;
            binding.rangeSeekbar.setTickCount(mFrames);
            binding.rangeSeekbar.setRangeIndex(0, mFrames);
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(mFrames));
            binding.rangeSeekbar.setRangeChangeListener((slider, left, right) -> {
                mMinSecond = left;
                mMaxSecond = right;
                binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(left));
                binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(right));
                binding.videoView.seekTo(left * 1000);
                binding.videoView.start();
            });
            // Posted so the strip is laid out before its width is read; 1080 px over 12 frames
            // gives 90 px per thumbnail, never less than 1.
            binding.rvFrame.post(() -> {
                if (mFrames > 0) {
                    mWidth = Math.max(1, binding.rvFrame.getWidth() / mFrames);
                    framesAdapter.setItemWidth(mWidth);
                }
            });
            new File(outDir).mkdirs();
            getFrameAtTime(0);
        });
        // Plays the chosen range in a loop.
        binding.videoView.setOnCompletionListener(player -> {
            binding.videoView.seekTo(mMinSecond * 1000);
            binding.videoView.start();
        });
        binding.videoView.setOnErrorListener((player, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            // Returning true marks the error handled, so VideoView shows no default error dialog
            // of its own.
            return true;
        });

        binding.btnCrop.setOnClickListener(v -> {
            // The area is mapped through the video size, known only once the preview is prepared.
            if (mp == null) {
                ToastUtils.showShort("视频加载中，请稍后再试");
                return;
            }
            // A non-VIP user with a recorded use is stopped; a logged-in one sees the VIP offer,
            // and when isNotLogin returns true nothing more is shown here.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoRmWatermark()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            rmWatermark();
        });
    }

    /** Fits the preview to the video's aspect ratio, as VideoResizeActivity does, and resets the area. */
    public final void reLayoutVideoView(MediaPlayer mediaPlayer) {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.flVv.getLayoutParams();
        int boxW = binding.flContainer.getWidth() - binding.flContainer.getPaddingLeft() - binding.flContainer.getPaddingRight();
        int boxH = binding.flContainer.getHeight() - binding.flContainer.getPaddingTop() - binding.flContainer.getPaddingBottom();
        // The side that fills the box is the one with the relatively larger aspect ratio: a
        // 1920x1080 video in a 1000x1000 box gives a 1000x562 preview, with ratioX and ratioY
        // about 1.92.
        if ((float) videoWidth / videoHeight >= (float) boxW / boxH) {
            lp.width = boxW;
            lp.height = (int) ((float) videoHeight / videoWidth * boxW);
        } else {
            lp.height = boxH;
            lp.width = (int) ((float) videoWidth / videoHeight * boxH);
        }
        ratioX = (float) videoWidth / lp.width;
        ratioY = (float) videoHeight / lp.height;
        binding.flVv.setLayoutParams(lp);
        binding.cropView.reLayout();
    }

    // 逐秒截取缩略图，前一帧完成后再取下一帧
    public final void getFrameAtTime(int time) {
        // Past the last second the chain ends and is marked finished, so a later call does
        // nothing.
        if (isFrameGot || time >= mFrames) {
            isFrameGot = true;
            return;
        }
        String frameName = outDir + File.separator + time + ".jpg";
        // -ss before -i seeks the input, one frame is written at thumbnail size, and -y
        // overwrites. The callback runs off the main thread, so updates go through runOnUiThread,
        // and the next second starts only after this one ends, whatever its result.
        FFmpegKit.executeWithArgumentsAsync(new String[]{"-ss", String.valueOf(time), "-i", selVideo.path,
                "-frames:v", "1", "-f", "image2", "-s", mWidth + "x" + mHeight, "-y", frameName}, session -> runOnUiThread(() -> {
            // Second 0 fills every slot with its image so the strip is complete at once; later
            // seconds replace their own slot.
            if (time == 0) {
                for (int j = 0; j < mFrames; j++) {
                    list.add(frameName);
                }
                framesAdapter.updateList(list);
            } else {
                list.set(time, frameName);
                framesAdapter.updateItem(time, frameName);
            }
            getFrameAtTime(time + 1);
        }));
    }

    public final void rmWatermark() {
        isFrameGot = true;
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);

        // delogo needs the area inside the frame with a pixel of border around it.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        // Preview pixels are scaled by the ratios, then clamped so x and y are at least 1 and x +
        // w, y + h at most the size minus 1. Example at ratio 1.92: preview x 100 and width 50
        // give x 192 and w 96.
        int x = Math.max(1, Math.min((int) (binding.cropView.getXOffset() * ratioX), videoWidth - 3));
        int y = Math.max(1, Math.min((int) (binding.cropView.getYOffset() * ratioY), videoHeight - 3));
        int w = Math.max(1, Math.min((int) (binding.cropView.getCutWidth() * ratioX), videoWidth - 1 - x));
        int h = Math.max(1, Math.min((int) (binding.cropView.getCutHeight() * ratioY), videoHeight - 1 - y));
        // A range reaching the last whole second extends to the end of the video.
        int end = mMaxSecond >= mFrames ? (mp.getDuration() + 999) / 1000 : mMaxSecond;
        // Locale.US keeps the numbers in ASCII digits whatever the device language.
        String filter = String.format(Locale.US, "delogo=x=%d:y=%d:w=%d:h=%d:enable='between(t,%d,%d)'",
                x, y, w, h, mMinSecond, end);

        File destFile = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_抹除水印." + FileUtils.getFileExtension(selVideo.path));
        // Audio is copied unchanged; only the video is re-encoded, with the superfast preset.
        FFmpegKit.executeWithArgumentsAsync(new String[]{"-y", "-i", selVideo.path, "-vf", filter,
                "-c:a", "copy", "-preset", "superfast", destFile.getAbsolutePath()}, session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                // Only a successful run by a non-VIP user records the trial use, so a failed run
                // costs nothing.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoRmWatermark()) {
                    NewVipUtil.setSpIsUseVideoRmWatermark();
                }
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                // The Work row takes the id returned by the insert; the media scan makes the file
                // visible to gallery apps.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, FileUtils.getFileName(destFile), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            // Both times are in milliseconds, e.g. 6,250 of 12,500 shows 50%; zero is not shown
            // and the figure is capped at 100.
            float per = (float) statistics.getTime() / mp.getDuration();
            if (per > 0) {
                dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", Math.min(100, (int) (per * 100))));
            }
        }));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        binding.videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending thumbnail callback from starting the next; the frame folders are
        // deleted on a background thread.
        isFrameGot = true;
        Executors.newSingleThreadExecutor().submit(() -> FileUtils.deleteAllInDir(new File(outDir).getParentFile()));
    }
}
