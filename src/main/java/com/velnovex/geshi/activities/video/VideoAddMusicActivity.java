/*
 * Lets the user pick one video, preview it with a chosen music track playing alongside, set both
 * volumes, and merge the two into a new file with FFmpeg. start() opens the album picker and
 * passes the title and chosen Photo as extras, which initData reads back. initView wires a
 * VideoView and a separate MediaPlayer for the music so that play, pause, seek and loop act on
 * both. A picked track comes back through onActivityResult. Saving checks the VIP or trial state,
 * builds and runs an ffmpeg command in integrateAudioVideo, then stores the output as a Work row
 * and opens it.
 */
package com.velnovex.geshi.activities.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.slider.Slider;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.AudioPickActivity;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoAddMusicBinding;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoAddMusicActivity extends BaseActivity<ActivityVideoAddMusicBinding> {
    public Photo selVideo = null;
    public LocalMediaBean selMusic = null;

    public String title;
    public MediaPlayer videoMediaPlayer;
    public MediaPlayer audioMediaPlayer;

    /**
     * Last video position in milliseconds, refreshed by the 100 ms poll in initView; onRestart and
     * a newly picked track resume from it.
     */
    public float curPosition;
    /**
     * Changed only by the play button, so it holds the state the button last asked for, not
     * whether the players are actually running.
     */
    public boolean isPlaying;
    public Runnable durRunnable;

    /**
     * Static entry point: the picker allows one video only, and the activity starts only if the
     * user actually picked one.
     */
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
                            Photo photo = photos.get(0);
                            Intent intent = new Intent(act, VideoAddMusicActivity.class);
                            // These extra keys must match the ones initData reads.
                            intent.putExtra("param_title", title);
                            intent.putExtra("param_video", photo);
                            act.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_add_music;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        // Must be set here, before initView reads selVideo.uri.
        selVideo = getIntent().getParcelableExtra("param_video");
        // Gives the controls a music player to call before any track is chosen; onActivityResult
        // releases and replaces it.
        audioMediaPlayer = new MediaPlayer();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());

        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();

        isPlaying = true;
        // Polls every 100 ms for the whole life of the view and copies the video position into
        // curPosition and the seek slider.
        binding.videoView.post(new Runnable() {
            @Override
            public void run() {
                curPosition = binding.videoView.getCurrentPosition();
                // Clamped because a Slider rejects values above valueTo, which is only raised to
                // the real duration once the video is prepared.
                binding.slider.setValue(Math.min(curPosition, binding.slider.getValueTo()));
                binding.videoView.postDelayed(this, 100);
            }
        });

        // The VideoView's own MediaPlayer is only reachable here, so the video volume slider and
        // the progress math wait for this callback.
        binding.videoView.setOnPreparedListener(mp -> {
            videoMediaPlayer = mp;
            mp.setVolume(binding.sliderVideoVol.getValue() / 100, binding.sliderVideoVol.getValue() / 100);

            binding.tvDuration.setText(CommonUtil.formatDurationTime((long) mp.getDuration()));

            // The slider's range becomes the duration in milliseconds, so slider values can go
            // straight into seekTo.
            binding.slider.setValueTo(mp.getDuration());
            binding.slider.setLabelFormatter(value -> CommonUtil.formatDurationTime((long) value));

            binding.slider.addOnChangeListener(new Slider.OnChangeListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    binding.tvTime.setText(CommonUtil.formatDurationTime((long) value));
                    // Only user drags seek; the poll's programmatic updates also land here and
                    // must not seek, or playback would keep jumping.
                    if (fromUser) {
                        binding.videoView.removeCallbacks(durRunnable);
                        binding.videoView.seekTo((int) value);
                        audioMediaPlayer.seekTo((int) value);
                    }
                }
            });

            binding.slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                    // While the thumb is held, both players pause so the music stays in step with
                    // the seek.
                    binding.videoView.pause();
                    audioMediaPlayer.pause();
                    binding.btnPlay.setImageResource(R.mipmap.ic_play);
                }

                @SuppressLint("RestrictedApi")
                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // Letting go of the thumb always restarts both players, whatever isPlaying
                    // says.
                    binding.videoView.start();
                    audioMediaPlayer.start();
                    binding.btnPlay.setImageResource(R.mipmap.ic_pause);

                    binding.videoView.post(durRunnable);
                }
            });
        });

        // Loops the preview: the video restarts and the music rewinds to zero, so they start again
        // together.
        binding.videoView.setOnCompletionListener(mp -> {
            mp.start();
            audioMediaPlayer.seekTo(0);
            audioMediaPlayer.start();
        });
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_show_tip1,
                    new int[]{R.id.dialog_bt_ok}, false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text, "无法播放此视频");
            // Returning true marks the error as handled, so VideoView shows no default error
            // dialog of its own.
            return true;
        });

        binding.btnPlay.setOnClickListener(v -> {
            if (isPlaying) {
                binding.videoView.pause();
                audioMediaPlayer.pause();
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            } else {
                // Resumes from the slider value, so a drag made while paused is honoured by both
                // players.
                binding.videoView.seekTo((int) binding.slider.getValue());
                binding.videoView.start();

                audioMediaPlayer.seekTo((int) binding.slider.getValue());
                audioMediaPlayer.start();

                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            }
            isPlaying = !isPlaying;
        });

        binding.tvSelAudio.setOnClickListener(v -> AudioPickActivity.startForResult(VideoAddMusicActivity.this, 1, 100));

        binding.sliderAudioVol.addOnChangeListener((slider, value, fromUser) -> {
            if (!fromUser) {
                return;
            }
            binding.tvMusicSize.setText((int) value + "%");
            // A slider value in percent becomes a MediaPlayer gain, for example 40 becomes 0.4.
            audioMediaPlayer.setVolume(value / 100, value / 100);
        });

        binding.sliderVideoVol.addOnChangeListener((slider, value, fromUser) -> {
            if (!fromUser) {
                return;
            }
            binding.tvVideoSize.setText((int) value + "%");
            // Null until the video is prepared; the prepared listener applies the current slider
            // value later.
            if (videoMediaPlayer != null) {
                videoMediaPlayer.setVolume(value / 100, value / 100);
            }
        });

        binding.btnSaveVideo.setOnClickListener(v -> {
            if (selMusic == null) {
                ToastUtils.showShort("请选择音频");
                return;
            }

            // Non-VIP users are blocked once the single trial flag is set. A user who is not
            // logged in gets no dialog here, since only the login check's own handling applies.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoAddMusic()) {
                if (NewVipUtil.isNotLogin(mActivity)) {
                    return;
                }
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                return;
            }
            // The file path, not getRealPath(): on Android Q+ that is a content:// URI, which ffmpeg's amovie filter
            // cannot open, so every merge of picked music failed.
            integrateAudioVideo(selMusic.getPath(), selVideo.path);
        });
    }

    @SuppressLint("DefaultLocale")
    public final void integrateAudioVideo(String audioPath, String videoPath) {
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);

        // Both volumes are read once, at the moment of saving; later slider moves do not affect a
        // running merge.
        float audioVol = binding.sliderAudioVol.getValue() / 100;
        float videoVol = binding.sliderVideoVol.getValue() / 100;

        //初始化新文件名称
        String fileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_音视频合成." + FileUtils.getFileExtension(videoPath);
        // The name is the current time plus the video's own extension, for example a .mp4 input
        // gives a .mp4 output; -y lets ffmpeg overwrite a file of the same name.
        File destFile = new File(Constant.DEST_FILE_DIR, fileName);

        List<String> cmdList = new ArrayList<>();
        cmdList.add("-y");
        cmdList.add("-i");
        cmdList.add(videoPath);
        cmdList.add("-filter_complex");
        //音视频混合：amovie 表示添加音频滤镜;amix 表示混合; volume 设置音量; sa 前景视频 audio;背景音频;
        String musicFilter = "amovie=" + audioPath + ":loop=1," +
                "volume=" + String.format(Locale.US, "%.1f", audioVol * 2);
        // The music chain is scaled by twice the slider fraction: 50 gives 0.5, then 1.0. With an
        // audio track, the video's own audio [0:a] is scaled the same way and mixed with the music
        // by amix. Without one, [0:a] does not exist, so only the music chain is used.
        cmdList.add(hasAudioTrack(videoPath) ? musicFilter + "[audio];" +
                "[0:a]volume=" + String.format(Locale.US, "%.1f", videoVol * 2) + "[sa];" +
                "[sa][audio]amix" : musicFilter);
        // Only the video stream of input 0 is mapped by hand; the filter graph's unlabeled audio
        // output is added to the output file on its own.
        cmdList.add("-map");
        cmdList.add("0:v");
        //视频处理：画质、编码速度
        //q:v：图像质量，数值越小表示质量越高;
        cmdList.add("-q:v");
        cmdList.add("1");
        cmdList.add("-preset");
        cmdList.add("ultrafast");
        // Stops encoding when the shorter of the video and the filtered audio ends.
        cmdList.add("-shortest");
        cmdList.add(destFile.getAbsolutePath());

        /* String[]:
         * 1.-y 覆盖已存在文件
         * 2.-i 输入源，文件或流
         * 3.-filter_complex 表示使用复杂的过滤器,即同时包含多路的输入流。
         * 4.-map 表示流标识符
         * 5.视频处理：画质、编码速度；
         * 6.-shortest，表示当较短的输入流结束时终止转码
         * 7.最后就是输出文件路径
         */
        String[] args = cmdList.toArray(new String[cmdList.size()]);
        for (String arg : args) {
        }
        // Runs off the calling thread; the dialog is dismissed first so that both the success path
        // and the failure path release it.
        FFmpegKit.executeWithArgumentsAsync(args, session -> {
            dialog.dismiss();
            if (session.getReturnCode().isValueSuccess()) {
                // Uses up the free trial on the first successful merge by a non-VIP user.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoAddMusic()) {
                    NewVipUtil.setSpIsUseVideoAddMusic();
                }
                Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
                work.setFileType(0);
                // Stores the row id returned by insertWork as the Work's uid before it is handed
                // to VideoPlayActivity.
                work.setUid(AppDatabase.getInstance(mActivity).workDao().insertWork(work));

                //显示在相册
                MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);

                ToastUtils.showLong("处理成功并保存到相册");

                VideoPlayActivity.start(mActivity, destFile.getName(), work);

            } else {
                LogUtils.i("VideoAddMusicActivity", session.getOutput());
                ToastUtils.showShort("处理失败");
            }
        });

        //处理进度显示到 LoadingDialog
        FFmpegKitConfig.enableStatisticsCallback(newStatistics -> {
            // ffmpeg reports statistics on its own thread, so the dialog update is posted to the
            // UI thread. Without a prepared video there is no duration to divide by.
            if (videoMediaPlayer == null) {
                return;
            }
            runOnUiThread(() -> {
                try {
                    // Encoded time over video duration: 4500 over 9000 gives 0.5, which shows as
                    // 50%.
                    float progress = (float) newStatistics.getTime() / videoMediaPlayer.getDuration();
                    if (progress <= 0) {
                        return;
                    }
                    // Capped at 100, since the encoded time can run slightly past the probed
                    // duration.
                    int pro = Math.min((int) (progress * 100.0f), 100);
                    dialog.setContent(String.format(Locale.getDefault(), "处理中，请稍等(%d%%)..", pro));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Probes the file with FFprobe and reports whether any stream has codec_type "audio".
     */
    private boolean hasAudioTrack(String path) {
        try {
            JSONArray streams = FFprobeKit.getMediaInformation(path).getMediaInformation()
                    .getAllProperties().getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                if ("audio".equals(streams.getJSONObject(i).optString("codec_type"))) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // If probing fails, the file is assumed to have audio, so the amix branch is used.
            return true;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes only if the user had left playback running; both players jump back to the last
        // polled position.
        if (isPlaying) {
            binding.videoView.seekTo((int) curPosition);
            binding.videoView.start();

            if (audioMediaPlayer != null) {
                audioMediaPlayer.seekTo((int) curPosition);
                audioMediaPlayer.start();
                binding.btnPlay.setImageResource(R.mipmap.ic_pause);
            } else {
                binding.btnPlay.setImageResource(R.mipmap.ic_play);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only the music here.
        if (audioMediaPlayer != null) {
            audioMediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the posted callback and frees the music player when the screen goes away.
        binding.videoView.removeCallbacks(durRunnable);
        if (audioMediaPlayer != null) {
            audioMediaPlayer.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code passed to AudioPickActivity.startForResult in initView.
        if (requestCode != 100 || resultCode != RESULT_OK) {
            return;
        }

        List<LocalMediaBean> medias = data.getParcelableArrayListExtra("data_back");
        // Only the first returned item is used. An empty result keeps any earlier selection.
        if (medias != null && medias.size() > 0) {
            selMusic = medias.get(0);
        }

        if (selMusic == null) {
            return;
        }

        binding.tvMusicName.setSelected(true);
        binding.tvMusicName.setText(selMusic.getFileName());

        // The old player is released before the new one is built from the picked file's URI; once
        // prepared, it takes the current volume and position and starts playing.
        if (audioMediaPlayer != null) {
            audioMediaPlayer.release();
            audioMediaPlayer = MediaPlayer.create(this, Uri.parse(selMusic.getRealPath()));
            audioMediaPlayer.setOnPreparedListener(mp -> {
                mp.setVolume(binding.sliderAudioVol.getValue() / 100, binding.sliderAudioVol.getValue() / 100);
                mp.seekTo((int) curPosition);
                mp.start();
            });
        }
    }
}
