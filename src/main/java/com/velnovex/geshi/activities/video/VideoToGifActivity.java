/*
 * Lets the user pick one video, loops it within a chosen range of whole seconds, shows a strip of
 * one thumbnail per second, and converts the chosen range to an animated GIF with FFmpeg. start
 * opens the album picker and launches this screen with the title and the picked video as extras.
 * initData reads those extras and picks a timestamped scratch folder, and initView sets up the
 * strip and the player. On the first prepare, the duration sets the frame count and the seekbar,
 * and thumbnails are extracted one FFmpeg call at a time, while a 100 ms timer keeps playback
 * inside the range. The convert button stops extraction, builds the GIF, records it in the
 * database and opens a preview, and onDestroy stops the timer and clears the scratch folders.
 */
package com.velnovex.geshi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.adapter.FramesAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoToGifBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频转gif工具
 */
public class VideoToGifActivity extends BaseActivity<ActivityVideoToGifBinding> {

    /**
     * Picked video, read from the "param_video" extra: its uri drives playback and its path is the
     * FFmpeg input.
     */
    public Photo selVideo = null;
    public String outDir;
    /**
     * Range end in whole seconds. It starts as the truncated duration, the seekbar's right index
     * replaces it, and it serves as both the loop limit and the end of the GIF's -t length.
     */
    public long mMaxSeconds;
    public String title;
    /**
     * Thumbnail width, replaced after layout by strip width divided by frame count, e.g. 700 px /
     * 10 frames = 70 px.
     */
    public int mWidth = SizeUtils.dp2px(35f);
    public final int mHeight = SizeUtils.dp2px(50f);
    /**
     * Whole seconds in the video: one thumbnail slot and one seekbar tick per second.
     */
    public int mFrames;
    public long mMinSecond = 0;

    public FramesAdapter framesAdapter;
    public MediaPlayer mp;
    /**
     * Thumbnail paths indexed by second, kept in step with the adapter.
     */
    public final ArrayList<String> list = new ArrayList<>();

    /**
     * Only a non-empty picker result launches the screen, and only the first item is passed on.
     */
    public static void start(final Activity act, String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo media = photos.get(0);
                            Intent intent = new Intent(act, VideoToGifActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", media);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_to_gif;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        // Each launch gets its own timestamped folder under videoCut, and onDestroy empties
        // videoCut as a whole.
        outDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator + System.currentTimeMillis();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        //初始化时间轴列表
        initFramesList();
        //播放选择的视频
        initVideo();
    }

    public final void initFramesList() {
        binding.rvFrame.setLayoutManager(new LinearLayoutManager(VideoToGifActivity.this, LinearLayoutManager.HORIZONTAL, false));
        framesAdapter = new FramesAdapter(mActivity);
        binding.rvFrame.setAdapter(framesAdapter);
    }

    public final void initVideo() {
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        startTimer();
        binding.videoView.setOnPreparedListener(mp -> {
            // Only the first prepare computes the duration and starts extraction, so frames are
            // not extracted twice. Later calls only replace the stored player.
            boolean firstPrepare = VideoToGifActivity.this.mp == null;
            VideoToGifActivity.this.mp = mp;
            if (!firstPrepare) return;
            // Milliseconds truncated to whole seconds: 12750 ms gives 12.
            mMaxSeconds = (long) (mp.getDuration() / 1000.0f);
            mFrames = (int) (mp.getDuration() / 1000.0f);
            LogUtils.i("VideoFormatActivity", "mFrames = " + mFrames);
            // Posting waits for layout so that rvFrame has a measured width.
            binding.rangeSeekbar.post(() -> {
                mWidth = Math.round((float) binding.rvFrame.getWidth() / mFrames);
                framesAdapter.setItemWidth(mWidth);
            });
            //seekbar控件的滑动范围是0--视频秒数
            initSeekBar(mFrames);
            //视频分析
            analysisVideo();
        });

        // Returning true tells VideoView the error was handled, so only this dialog is shown.
        binding.videoView.setOnErrorListener((player, what, extra) -> {
            CenterDialog center = new CenterDialog(mActivity, R.layout.dialog_show_tip,
                    new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            center.show();
            center.setCancelable(true);
            center.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });

        binding.btnFormat.setOnClickListener(view -> {
            // A non-VIP who has used the trial gets the VIP dialog when logged in. When isNotLogin
            // returns true, this handler does nothing more.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoToGif()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
            } else {
                binding.videoView.pause();
                formatVideo(15);
            }
        });
    }

    public Timer timer;
    public TimerTask timerTask;

    /**
     * The timer is created once and polls immediately, then every 100 ms, on the timer's own
     * thread.
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    getVideoProgress();
                }
            };
            timer.schedule(timerTask, 0, 100);
        }
    }

    /**
     * The thumbs move in whole-second indices, and each move restarts playback from the new start.
     */
    public final void initSeekBar(int maxIndex) {
        binding.rangeSeekbar.setTickCount(maxIndex);
        binding.rangeSeekbar.setRangeIndex(0, maxIndex);
        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(maxIndex));
        binding.rangeSeekbar.setRangeChangeListener((slider, left, right) -> {
            mMinSecond = left;
            mMaxSeconds = right;
            binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(left));
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(right));
            reStartVideo();
        });
    }

    //视频分析
    public final void analysisVideo() {
        // mkdirs also creates the videoCut parent folder.
        if (!new File(outDir).exists()) {
            new File(outDir).mkdirs();
        }
        gotoGetFrameAtTime(0);
    }

    /**
     * Each FFmpeg completion schedules the next second on the UI thread, so only one extraction
     * runs at a time and getFrameSession is always the latest one. With mFrames = 3, seconds 0, 1
     * and 2 are extracted, and the call for 3 sets isFrameGot.
     */
    public final void gotoGetFrameAtTime(int currentSecond) {
        if (isFrameGot) return;
        if (currentSecond >= mFrames) {
            isFrameGot = true;
            return;
        }
        String outPath = outDir + File.separator + currentSecond + ".jpg";
        // -ss before -i seeks the input to that second. One frame is written at mWidth x mHeight,
        // and -y overwrites any earlier file.
        String[] cmd = {"-ss", String.valueOf(currentSecond), "-i", selVideo.path, "-preset", "ultrafast", "-frames:v", "1",
                "-f", "image2", "-s", mWidth + "x" + mHeight, "-y", outPath};
        getFrameSession = FFmpegKit.executeWithArgumentsAsync(cmd, session -> runOnUiThread(() -> {
            // Second 0 fills every slot with the first image so the strip is full at once. Later
            // seconds replace their own slot.
            if (currentSecond == 0) {
                for (int i = 0; i < mFrames; i++) {
                    list.add(outPath);
                }
                framesAdapter.updateList(list);
            } else {
                list.set(currentSecond, outPath);
                framesAdapter.updateItem(currentSecond, outPath);
            }
            gotoGetFrameAtTime(currentSecond + 1);
        }));
    }

    public FFmpegSession getFrameSession;
    public boolean isFrameGot;

    /**
     * Cancelling the running extraction and setting the flag stops the completion callback from
     * starting the next second.
     */
    public final void formatVideo(int fps) {
        if (getFrameSession != null) {
            FFmpegKit.cancel(getFrameSession.getSessionId());
            isFrameGot = true;
        }

        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);
        String linkName = System.currentTimeMillis() + "_转gif.gif";
        File saveFile = new File(Constant.DEST_FILE_DIR, linkName);
        // The filter resamples to fps, scales to 320 px wide keeping the aspect ratio, then splits
        // the stream so that one copy builds a palette and the other is drawn with it.
        String f = String.format(Locale.US, "fps=%d,scale=320:-1:flags=lanczos,split[s0][s1];[s0]palettegen[p];[s1][p]paletteuse", fps);

        // The GIF length is the range length in seconds: range 3..8 gives "-t 5". -loop 0 makes
        // the GIF repeat without end.
        String[] formatCmd = {"-ss", CommonUtil.convertSecondsToTime(mMinSecond), "-t", String.valueOf(mMaxSeconds - mMinSecond),
                "-i", selVideo.path, "-vf", f, "-loop", "0", "-preset", "superfast", saveFile.getAbsolutePath()};

        FFmpegKit.executeWithArgumentsAsync(formatCmd, session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                // The first successful conversion by a non-VIP records the trial as used, and the
                // button checks this next time.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoToGif()) {
                    NewVipUtil.setSpIsUseVideoToGif();
                }
                Work work = new Work(FileUtils.getFileName(saveFile), saveFile.getAbsolutePath(), System.currentTimeMillis());
                // The work row is typed 2, its uid comes from the insert id, and the media scan
                // makes the GIF visible to the gallery.
                work.setFileType(2);
                long resId = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid((int) resId);
                MediaScannerConnection.scanFile(mActivity, new String[]{saveFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");
                ImagePreviewActivity.start(mActivity, FileUtils.getFileName(saveFile), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });

        // Progress is processed time over the full video's duration, capped at 100. For example,
        // 4000 of 20000 ms shows 20%. Values of zero or less leave the text unchanged.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            try {
                float time = (float) statistics.getTime();
                float totalMillis = mp.getDuration();
                float fraction = time / totalMillis;
                if (fraction <= 0f) return;
                int progress = Math.min(100, (int) (fraction * 100));
                dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", progress));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    public final void reStartVideo() {
        // Seconds are converted to the milliseconds that seekTo expects.
        binding.videoView.seekTo((int) (mMinSecond * 1000));
        binding.videoView.start();
    }

    public final void getVideoProgress() {
        try {
            // This runs on the timer thread, so exceptions from the view are caught here. With a
            // range end of 8 s, playback restarts once the position reaches 8000 ms.
            int duration = binding.videoView.getCurrentPosition();
            if (duration >= mMaxSeconds * 1000) {
                reStartVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to the screen resumes the loop from the start of the range.
        reStartVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and its task stops polling once the views are gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Deletion runs off the main thread and removes everything in videoCut, including
        // thumbnails left by earlier launches.
        ExecutorService single = Executors.newSingleThreadExecutor();
        single.submit(() -> FileUtils.deleteAllInDir(new File(outDir).getParentFile()));
    }

}
