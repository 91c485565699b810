/*
 * Lets the user pick one video, loops playback over a chosen range of whole seconds, and writes
 * that range to a new file with an FFmpeg stream copy. start opens a one-video album picker and
 * launches this activity with the title and the chosen Photo. initData and initVideo read those
 * extras, and the first prepare callback sets the duration, the seek bar ticks and the thumbnail
 * strip. Thumbnails come one second at a time from a chain of async FFmpeg calls into a
 * timestamped folder under videoCut, which onDestroy clears. The range seek bar sets mMinSecond
 * and mMaxSeconds, which both the 100 ms loop timer and cutVideo read.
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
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
import com.velnovex.geshi.databinding.ActivityVideoCutBinding;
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
import java.util.concurrent.Executors;

public class VideoCutActivity extends BaseActivity<ActivityVideoCutBinding> {
    /**
     * Null until initData reads it from the intent; every later playback, thumbnail and cut call
     * reads its uri or path.
     */
    public Photo selVideo = null;
    public String title;
    /**
     * Thumbnail width in pixels, replaced after layout by the strip width divided by mFrames;
     * mHeight stays fixed.
     */
    public int mWidth = SizeUtils.dp2px(35);
    public final int mHeight = SizeUtils.dp2px(50);
    /**
     * Selected range in whole seconds; mMaxSeconds starts as the truncated duration and is then
     * set by the seek bar.
     */
    public long mMinSecond = 0, mMaxSeconds;
    /**
     * Number of one-second thumbnails, and also the seek bar tick count, so tick indices equal
     * seconds.
     */
    public int mFrames;
    public Timer timer;
    public TimerTask timerTask;
    public MediaPlayer mp;
    public String outDir;
    public FramesAdapter framesAdapter;
    /**
     * One frame path per second, indexed by the second it shows.
     */
    public final ArrayList<String> list = new ArrayList<>();

    //选择视频
    public static void start(final Activity act, final String title) {
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setCount(1)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Nothing is launched for an empty result; with setCount(1) only the first
                        // entry is used.
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent i = new Intent(act, VideoCutActivity.class);
                            i.putExtra("param_title", title);
                            i.putExtra("param_video", photo);
                            act.startActivity(i);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");

        // Each opening gets its own folder, for example Pictures/videoCut/<current millis>, so
        // frame names like 0.jpg never clash across sessions.
        outDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoCut" + File.separator;
        outDir += System.currentTimeMillis();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        //设置Title
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());
        initFramesList();
        initVideo();
    }

    //初始化帧列表
    public final void initFramesList() {
        binding.rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        framesAdapter = new FramesAdapter(mActivity);
        binding.rvFrame.setAdapter(framesAdapter);
    }

    //初始化视频
    public final void initVideo() {
        // Playback and the loop timer start before preparation finishes; the range fields stay at
        // their defaults until the prepared callback sets them.
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        startTimer();
        binding.videoView.setOnPreparedListener(mp -> {
            // The prepared callback can fire more than once. Only the first call, while mp is
            // still null, sets up duration, seek bar and thumbnails; later calls only refresh the
            // stored player.
            boolean firstPrepare = VideoCutActivity.this.mp == null;
            VideoCutActivity.this.mp = mp;
            if (!firstPrepare) return;
            // Example: a duration of 12,345 ms gives 12.345, truncated to 12, so the trailing
            // fraction of a second can never be selected.
            mMaxSeconds = ((long) (mp.getDuration() / 1000F));
            mFrames = ((int) (mp.getDuration() / 1000F));
            LogUtils.i("VideoCutActivity", "mFrames = " + mFrames);
            // Posted so that rvFrame has been laid out and has a width, for example 1080 / 12 = 90
            // px per frame. Frame 0 is requested in this same callback before the post runs, so it
            // uses the earlier width.
            binding.rangeSeekbar.post(() -> {
                mWidth = Math.round((float) binding.rvFrame.getWidth() / mFrames);
                framesAdapter.setItemWidth(mWidth);
            });
            initSeekBar(mFrames);
            analysisVideo();
        });

        // Returning true tells VideoView the error is handled, so it does not go on to call a
        // completion listener.
        binding.videoView.setOnErrorListener((player, what, extra) -> {
            int[] ids = new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok};
            CenterDialog centerDialog = new CenterDialog(mActivity, R.layout.dialog_show_tip, ids, false);
            centerDialog.show();
            centerDialog.setCancelable(true);
            centerDialog.setText(R.id.dialog_tv_text, "无法播放此视频");

            return true;
        });

        binding.btnCut.setOnClickListener(view -> {
            // Non-VIP users get one trial cut. Once it is used, the cut is refused, and only a
            // logged-in user is shown the VIP dialog and toast.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoCut()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            cutVideo();
        });
    }

    public final void startTimer() {
        // The null check keeps repeated calls from starting a second timer.
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    getVideoProgress();
                }
            };
            // Runs immediately and then every 100 ms on the Timer's own thread, not the UI thread.
            timer.schedule(timerTask, 0, 100);
        }
    }

    public final void initSeekBar(int maxIndex) {
        binding.rangeSeekbar.setTickCount(maxIndex);
        binding.rangeSeekbar.setRangeIndex(0, maxIndex);
        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(maxIndex));
        // Indices are seconds. Example: dragging to 3..8 loops playback from 3 s and ends it at 8
        // s, and a cut then covers 3 s to 8 s.
        binding.rangeSeekbar.setRangeChangeListener((slider, minIndex, maxIndex1) -> {
            mMinSecond = minIndex;
            mMaxSeconds = maxIndex1;
            binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(mMinSecond));
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(mMaxSeconds));
            reStartVideo();
        });
    }

    //按秒获取帧
    public final void analysisVideo() {
        File file = new File(outDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        gotoGetFrameAtTime(0);
    }

    public boolean isFrameGot;

    // 逐秒依次截取一帧缩略图，前一帧完成后再取下一帧
    public final void gotoGetFrameAtTime(int time) {
        // The chain stops once isFrameGot is set, either by reaching the last second or by
        // cutVideo.
        if (isFrameGot) {
            return;
        }

        // With mFrames of 0 (a clip under one second) no frame is extracted and the list stays
        // empty.
        if (time >= mFrames) {
            isFrameGot = true;
            return;
        }
        String frameName = outDir + File.separator + time + ".jpg";
        int nextTime = time + 1;
        // -ss before -i seeks the input to the given second, -s scales the frame to mWidth x
        // mHeight, and -y overwrites an existing file.
        FFmpegKit.executeWithArgumentsAsync(new String[]{
                "-ss", String.valueOf(time),
                "-i", selVideo.path,
                "-preset", "ultrafast",
                "-frames:v", "1",
                "-f", "image2",
                "-s", mWidth + "x" + mHeight,
                "-y", frameName
        }, session -> {
            runOnUiThread(() -> {
                // The first result fills every slot with frame 0 as a placeholder, so the strip
                // shows full width at once; later frames replace their own slot.
                if (time == 0) {
                    for (int j = 0; j < mFrames; j++) {
                        list.add(frameName);
                    }
                    framesAdapter.updateList(list);
                } else {
                    list.set(time, frameName);
                    framesAdapter.updateItem(time, frameName);
                }
                // The next second is requested only after this one finishes and the list is
                // updated, so at most one extraction runs at a time.
                gotoGetFrameAtTime(nextTime);
            });
        });
    }

    //剪切视频
    public final void cutVideo() {
        // Stops the thumbnail chain before the cut starts.
        isFrameGot = true;
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        File output = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_时长裁切." + FileUtils.getFileExtension(selVideo.path));
        // -codec copy copies the streams without re-encoding. The range start and end come from
        // convertSecondsToTime of the selected seconds.
        FFmpegKit.executeWithArgumentsAsync(new String[]{
                "-ss", CommonUtil.convertSecondsToTime(mMinSecond),
                "-to", CommonUtil.convertSecondsToTime(mMaxSeconds),
                "-accurate_seek",
                "-i", selVideo.path,
                "-codec", "copy",
                "-avoid_negative_ts", "1", "-y", output.getAbsolutePath()}, session -> {
            loadingDialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                // Uses up the single trial after the first successful cut by a non-VIP user.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoCut()) {
                    NewVipUtil.setSpIsUseVideoCut();
                }
                Work work = new Work(FileUtils.getFileName(output), output.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                long insertId = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(insertId);
                MediaScannerConnection.scanFile(mActivity, new String[]{output.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");

                VideoPlayActivity.start(mActivity, FileUtils.getFileName(output), work);

            } else {
                ToastUtils.showShort("处理失败..");
            }
        });

        // Progress is FFmpeg's processed time divided by the full source duration, not the
        // selected range. Example: 5,000 / 20,000 gives 25 %; the value is capped at 100, and zero
        // or negative values are ignored.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    float process = ((float) statistics.getTime() / mp.getDuration());
                    if (process <= 0) {
                        return;
                    }
                    int percent = Math.min(100, ((int) (100 * process)));
                    loadingDialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", percent));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    public final void reStartVideo() {
        // Converts the range start from seconds to milliseconds for seekTo.
        binding.videoView.seekTo((int) (mMinSecond * 1000));
        binding.videoView.start();
    }

    public final void getVideoProgress() {
        try {
            // Example: with mMaxSeconds 8, any position at or past 8,000 ms jumps back to
            // mMinSecond, which gives looped range playback.
            if (binding.videoView.getCurrentPosition() >= mMaxSeconds * 1000) {
                reStartVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        reStartVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both the timer and its task are cancelled and dropped so no further progress checks run
        // after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        // Deletes the contents of the videoCut folder, the parent of outDir, on a background
        // thread. This removes every session's thumbnail folder there, not only this one.
        Executors.newSingleThreadExecutor().submit(() -> FileUtils.deleteAllInDir(new File(outDir).getParentFile()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_cut;
    }
}
