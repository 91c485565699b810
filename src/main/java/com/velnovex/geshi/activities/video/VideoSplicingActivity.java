/*
 * Joins the picked videos into one MP4 with FFmpeg, in the order they were picked. initData probes
 * each clip with ffprobe to get its length and whether it has sound, and takes the output frame
 * size from the first clip. initView shows one thumbnail per clip, plays the clips in a looping
 * preview and lets a range slider choose whole seconds of the joined result. spliceVideos builds a
 * single filter graph from that shared state, writes the file, records it as a work and opens the
 * player. Thumbnails go into a per-launch folder whose parent is emptied when the activity is
 * destroyed.
 */
package com.velnovex.geshi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.MediaInformation;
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
import com.velnovex.geshi.databinding.ActivityVideoSplicingBinding;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * 视频拼接：按选择顺序把多个视频接成一个，画面统一为第一个视频的尺寸，可用滑块截取拼接后的时间段
 */
public class VideoSplicingActivity extends BaseActivity<ActivityVideoSplicingBinding> {
    public String title;
    public ArrayList<Photo> selVideos;
    /** Per clip, from ffprobe: duration in seconds and whether it has sound. */
    public double[] durations;
    public boolean[] hasAudio;
    /**
     * These defaults stay only when the first clip's probe yields no video stream. Otherwise they
     * take that stream's size rounded down to even numbers, so 1081x607 becomes 1080x606.
     */
    public int videoWidth = 1280, videoHeight = 720;
    /**
     * These are the slider bounds in whole seconds. mMinSecond starts at 0 and mMaxSecond at
     * totalSeconds, which together mean the whole joined video.
     */
    public int totalSeconds, mMinSecond, mMaxSecond;
    /**
     * Holds the index of the clip the preview is playing; the completion listener advances it.
     */
    public int playIndex;
    public String outDir;
    public FramesAdapter framesAdapter;
    /**
     * Holds thumbnail paths in clip order, because each frame is extracted only after the previous
     * extraction finishes.
     */
    public final ArrayList<String> list = new ArrayList<>();

    public static void start(Activity act, String title) {
        // Opens the album for up to nine videos and passes the picked list to this activity in
        // pick order. If the list is empty, nothing starts.
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider")
                .setCount(9)
                .filter("video")
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Intent intent = new Intent(act, VideoSplicingActivity.class);
                            intent.putExtra("param_title", title);
                            intent.putParcelableArrayListExtra("param_videos", photos);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_splicing;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideos = getIntent().getParcelableArrayListExtra("param_videos");
        outDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "videoSplicing"
                + File.separator + System.currentTimeMillis();
        int n = selVideos.size();
        durations = new double[n];
        hasAudio = new boolean[n];
        double total = 0;
        for (int i = 0; i < n; i++) {
            Photo video = selVideos.get(i);
            // The album's duration, in milliseconds, is the fallback. The probe value replaces it
            // when it parses. If the probe result is null or fails to parse, control reaches the
            // catch and the fallback is kept.
            durations[i] = video.duration / 1000d;
            MediaInformation info = FFprobeKit.getMediaInformation(video.path).getMediaInformation();
            try {
                JSONObject props = info.getAllProperties();
                durations[i] = props.getJSONObject("format").getDouble("duration");
                JSONArray streams = props.getJSONArray("streams");
                for (int s = 0; s < streams.length(); s++) {
                    JSONObject stream = streams.getJSONObject(s);
                    if ("audio".equals(stream.optString("codec_type"))) {
                        hasAudio[i] = true;
                    } else if (i == 0 && "video".equals(stream.optString("codec_type"))) {
                        // Even sizes, as libx264 needs them.
                        videoWidth = stream.getInt("width") / 2 * 2;
                        videoHeight = stream.getInt("height") / 2 * 2;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            total += durations[i];
        }
        // Truncated to whole seconds for the slider: clips of 10.6 s and 5.7 s total 16.3, which
        // gives 16.
        totalSeconds = (int) total;
        mMaxSecond = totalSeconds;
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        // One thumbnail per picked clip.
        binding.rvFrame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        framesAdapter = new FramesAdapter(mActivity);
        binding.rvFrame.setAdapter(framesAdapter);
        // Posted because the list has no width until it is laid out. The width is then split
        // evenly among the clips, with each getting at least 1 pixel.
        binding.rvFrame.post(() -> framesAdapter.setItemWidth(Math.max(1, binding.rvFrame.getWidth() / selVideos.size())));
        // The timestamped folder must exist before the first frame is written into it.
        new File(outDir).mkdirs();
        getFrame(0);

        // Sets one tick per second. The listener below keeps mMinSecond and mMaxSecond in step
        // with the thumbs.
        binding.rangeSeekbar.setTickCount(totalSeconds);
        binding.rangeSeekbar.setRangeIndex(0, totalSeconds);
        binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(totalSeconds));
        binding.rangeSeekbar.setRangeChangeListener((slider, left, right) -> {
            mMinSecond = left;
            mMaxSecond = right;
            binding.tvTimeStart.setText(CommonUtil.convertSecondsToTime(left));
            binding.tvTimeEnd.setText(CommonUtil.convertSecondsToTime(right));
        });

        // The preview plays the clips one after another, in a loop.
        binding.videoView.setOnCompletionListener(mp -> playClip((playIndex + 1) % selVideos.size()));
        // Returning true marks the error as handled, so VideoView shows no default dialog and
        // skips the completion listener. The preview then stays on the failing clip.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            return true;
        });
        playClip(0);

        binding.btnComplete.setOnClickListener(v -> {
            if (selVideos.size() < 2) {
                ToastUtils.showShort("请至少选择两个视频");
                return;
            }
            // A non-VIP who has already used the free splice is stopped here. A logged-in user is
            // shown the VIP offer, and in both cases no splicing runs.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoSplicing()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            spliceVideos();
        });
    }

    public final void playClip(int index) {
        playIndex = index;
        binding.videoView.setVideoURI(selVideos.get(index).uri);
        binding.videoView.start();
    }

    /**
     * Extracts one small frame per clip, running one FFmpeg job at a time. Each completion,
     * whether it succeeded or not, adds the expected path and starts the next index. The chain
     * ends after the last clip, or as soon as the activity is finishing.
     */
    public final void getFrame(int index) {
        if (index >= selVideos.size() || isFinishing()) {
            return;
        }
        // Clip 2, for example, writes 2.jpg in outDir, and -y overwrites any existing file of that
        // name.
        String frameName = outDir + File.separator + index + ".jpg";
        FFmpegKit.executeWithArgumentsAsync(new String[]{"-i", selVideos.get(index).path, "-frames:v", "1",
                "-f", "image2", "-s", SizeUtils.dp2px(35) + "x" + SizeUtils.dp2px(50), "-y", frameName}, session -> runOnUiThread(() -> {
            list.add(frameName);
            framesAdapter.updateList(list);
            getFrame(index + 1);
        }));
    }

    /**
     * Builds one FFmpeg command. Every clip is an input, scaled into the first clip's frame and
     * padded, then all are concatenated, with audio if any clip has it, trimmed to the slider
     * range and encoded with libx264. For clip 0 with sound and a silent 5 s clip 1, the graph
     * ends with [v0][a0][v1][a1]concat=n=2:v=1:a=1[v][a], and clip 1's audio comes from anullsrc
     * trimmed to 5.000 s.
     */
    public final void spliceVideos() {
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);

        int n = selVideos.size();
        // If no clip has sound, the output gets no audio track. If any clip has sound, every clip
        // must supply an audio stream so concat receives matching segments.
        boolean anyAudio = false;
        for (boolean a : hasAudio) {
            anyAudio |= a;
        }
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add("-y");
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < n; i++) {
            cmd.add("-i");
            cmd.add(selVideos.get(i).path);
            // Each clip is fitted into the first clip's frame, padded, at one frame rate, so concat accepts them.
            filter.append(String.format(Locale.US, "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,"
                            + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30,format=yuv420p[v%d];",
                    i, videoWidth, videoHeight, videoWidth, videoHeight, i));
            // concat expects each segment's streams together, video before audio, so labels are
            // appended in that interleaved order.
            concat.append("[v").append(i).append("]");
            if (anyAudio) {
                // A silent clip gets silence of its own length.
                filter.append(hasAudio[i]
                        ? String.format(Locale.US, "[%d:a]aformat=sample_rates=44100:channel_layouts=stereo[a%d];", i, i)
                        : String.format(Locale.US, "anullsrc=r=44100:cl=stereo,atrim=duration=%.3f[a%d];", durations[i], i));
                concat.append("[a").append(i).append("]");
            }
        }
        // Locale.US is used for the whole graph so that numbers such as 5.000 keep a dot whatever
        // the device language; a comma would break the filter syntax.
        filter.append(concat).append(String.format(Locale.US, "concat=n=%d:v=1:a=%d[v]", n, anyAudio ? 1 : 0));
        if (anyAudio) {
            filter.append("[a]");
        }
        cmd.add("-filter_complex");
        cmd.add(filter.toString());
        cmd.add("-map");
        cmd.add("[v]");
        if (anyAudio) {
            cmd.add("-map");
            cmd.add("[a]");
            cmd.add("-c:a");
            cmd.add("aac");
        }
        // The chosen range of the joined video, when it is not the whole.
        if (mMinSecond > 0 || mMaxSecond < totalSeconds) {
            // Because -ss and -to come after the inputs, they cut the joined output. A slider
            // range of 3 to 10 keeps seconds 3 through 10 of the whole.
            cmd.add("-ss");
            cmd.add(String.valueOf(mMinSecond));
            cmd.add("-to");
            cmd.add(String.valueOf(mMaxSecond));
        }
        cmd.add("-c:v");
        cmd.add("libx264");
        cmd.add("-preset");
        cmd.add("superfast");
        // The current time in the name keeps successive outputs from overwriting each other.
        File destFile = new File(Constant.DEST_FILE_DIR, System.currentTimeMillis() + "_视频拼接.mp4");
        cmd.add(destFile.getAbsolutePath());

        // On success, a non-VIP's free use is recorded and the file is saved as a Work whose uid
        // is the insert's returned id. The file is then scanned into the media store and opened in
        // the player. Any other return code only shows a failure toast.
        FFmpegKit.executeWithArgumentsAsync(cmd.toArray(new String[0]), session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoSplicing()) {
                    NewVipUtil.setSpIsUseVideoSplicing();
                }
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
                ToastUtils.showShort("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity, FileUtils.getFileName(destFile), work);
            } else {
                ToastUtils.showShort("处理失败..");
            }
        });
        // This callback is set on FFmpegKitConfig, so it applies to every session, not only this
        // one. Progress is encoded time divided by the chosen range: a 3 to 10 range is 7 s, and
        // 3500 ms encoded gives 3500/1000/7 = 0.5, shown as 50%. max(1, ...) prevents division by
        // zero for an empty range, and the percentage is capped at 100.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            float per = statistics.getTime() / 1000f / Math.max(1, mMaxSecond - mMinSecond);
            if (per > 0) {
                dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", Math.min(100, (int) (per * 100))));
            }
        }));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes the preview when the user comes back, for example from the player.
        binding.videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes everything in the videoSplicing folder, the parent of outDir, so thumbnail
        // folders from every launch are removed. The deletion runs on its own thread.
        Executors.newSingleThreadExecutor().submit(() -> FileUtils.deleteAllInDir(new File(outDir).getParentFile()));
    }
}
