/*
 * Lets the user pick one video from the album, plays it on a loop, and crops the area marked on a
 * crop view into a new file with FFmpeg. start opens the picker and passes the chosen Photo to
 * this activity in the intent. initData reads it back before initView starts playback. When the
 * player is prepared, reLayoutVideoView sizes the preview and stores ratioX and ratioY.
 * rmVideoWatermark later uses those ratios to turn crop-view pixels into video pixels. A
 * successful run is saved in the app database, scanned into the gallery and opened in
 * VideoPlayActivity.
 */
package com.velnovex.geshi.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.widget.FrameLayout;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoResizeBinding;
import com.velnovex.geshi.utils.GlideEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 视频尺寸裁切
 */
public class VideoResizeActivity extends BaseActivity<ActivityVideoResizeBinding> {

    public String title;
    public Photo selVideo = null;

    /**
     * Video pixels per preview pixel on each axis. They stay 0 until the prepared listener calls
     * reLayoutVideoView.
     */
    public float ratioX, ratioY;
    /**
     * Player handed over by the prepared listener. Its duration is the divisor of the progress
     * percentage in rmVideoWatermark.
     */
    public MediaPlayer mp;

    public static void start(Activity act, String title) {
        // Only one video can be picked. An empty result, such as a cancelled picker, starts
        // nothing.
        EasyPhotos.createAlbum(act, true, false, GlideEngine.getInstance()).setFileProviderAuthority("com.huoyubai.pdfzj.fileprovider").setCount(1).filter("video").setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() > 0) {
                            Photo photo = photos.get(0);
                            Intent Intent = new Intent(act, VideoResizeActivity.class);
                            Intent.putExtra("param_title", title);
                            // The whole Photo travels as a Parcelable. Its uri is used for
                            // playback and its path is used as the FFmpeg input and output
                            // extension.
                            Intent.putExtra("param_video", photo);
                            act.startActivity(Intent);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_resize;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> {
            finish();
        });

        initVideo();
    }

    /**
     * Sets up the looping preview and the crop button. The preview sizing and the crop ratios
     * depend on the prepared callback having run.
     */
    public final void initVideo() {
        binding.videoView.setVideoURI(selVideo.uri);
        binding.videoView.requestFocus();
        binding.videoView.start();


        binding.videoView.setOnPreparedListener(mp -> {
            // Kept so the progress callback in rmVideoWatermark can read the source duration.
            this.mp = mp;
            reLayoutVideoView(mp);
        });

        // Restarting on completion makes the preview loop.
        binding.videoView.setOnCompletionListener(mediaPlayer -> mediaPlayer.start());

        // Returning true marks the error as handled, so VideoView does not also call the
        // completion listener.
        binding.videoView.setOnErrorListener((player, what, extra) -> {
            int[] ids = {R.id.dialog_bt_dis,R.id.dialog_bt_ok};
            CenterDialog dialog = new CenterDialog(mActivity,R.layout.dialog_show_tip,ids,false);
            dialog.show();
            dialog.setCancelable(true);
            dialog.setText(R.id.dialog_tv_text,"无法播放此视频");
            return true;
        });


        binding.btnCrop.setOnClickListener(view->{
            // Non-VIP users are blocked once NewVipUtil.isUseResize() reports the trial as used.
            // The VIP dialog and toast appear only for logged-in users; the others just get no
            // crop.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseResize()){
                if (!NewVipUtil.isNotLogin(mActivity)){
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }

            rmVideoWatermark();
        });
    }

    /**
     * Fits the preview inside the container on the side that limits it and keeps the aspect ratio. For a
     * 1080x1920 portrait clip in a 1500 px tall container, the preview is 843x1500 and ratioX is
     * about 1.28.
     */
    public final void reLayoutVideoView(MediaPlayer mediaPlayer) {
        int videoHeight = mediaPlayer.getVideoHeight();
        int videoWidth = mediaPlayer.getVideoWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.flVv.getLayoutParams();
        // A video at least as tall, relative to its width, as the container takes this branch and fills the container height.
        if ((long) videoHeight * binding.flContainer.getWidth() >= (long) videoWidth * binding.flContainer.getHeight()) {
            layoutParams.height = binding.flContainer.getHeight();
            layoutParams.width = (int) ((float) videoWidth / videoHeight * layoutParams.height);
        } else {
            layoutParams.width = binding.flContainer.getWidth();
            layoutParams.height = (int) ((float) videoHeight / videoWidth * layoutParams.width);
        }
        // The ratios come from the final integer preview size, so the truncation in the lines
        // above is folded into them.
        ratioX = (float) mediaPlayer.getVideoWidth() / layoutParams.width;
        ratioY = (float) mediaPlayer.getVideoHeight() / layoutParams.height;
        binding.flVv.setLayoutParams(layoutParams);
        // The crop overlay re-fits itself to the new preview bounds.
        binding.cropView.reLayout();
    }

    /**
     * Runs the crop asynchronously while a non-cancelable loading dialog shows progress.
     */
    public final void rmVideoWatermark(){
        LoadingDialog dialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        dialog.show();
        dialog.setCancelable(false);

        // Scales the crop rectangle from preview pixels to video pixels. With ratioX 1.28, an x
        // offset of 100 px becomes 128 and a 500 px cut width becomes 640.
        int x = (int) (binding.cropView.getXOffset() * ratioX);
        int y = (int) (binding.cropView.getYOffset() * ratioY);
        int width = (int) (binding.cropView.getCutWidth() * ratioX);
        int height = (int) (binding.cropView.getCutHeight() * ratioY);

        // The timestamp keeps output names apart, and the source extension keeps the same
        // container format.
        File destFile = new File(Constant.DEST_FILE_DIR,System.currentTimeMillis()+"_尺寸裁切."+ FileUtils.getFileExtension(selVideo.path));
        // Locale.ROOT keeps plain ASCII digits whatever the device locale, so FFmpeg can parse the
        // crop filter.
        String filter = String.format(Locale.ROOT, "crop=w=%d:h=%d:x=%d:y=%d", width, height, x, y);
        // -y lets FFmpeg overwrite an existing output file without asking.
        FFmpegKit.executeWithArgumentsAsync(new String[]{
                "-y",
                "-i", selVideo.path,
                "-vf", filter,
                destFile.getAbsolutePath()
        }, session -> {
            dialog.dismiss();
            if(session.getReturnCode().isValueSuccess()){
                // The first successful crop by a non-VIP user sets the trial flag that the crop
                // button checks.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseResize()){
                    NewVipUtil.setSpIsUseResize();
                }
                Work work = new Work(FileUtils.getFileName(destFile),destFile.getAbsolutePath(),System.currentTimeMillis());
                work.setFileType(0);
                // The generated row id is stored on the Work before the Work is handed to
                // VideoPlayActivity.
                long uid = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
                work.setUid(uid);
                // Scanning the file makes it show up in the gallery.
                MediaScannerConnection.scanFile(mActivity,new String[]{destFile.getAbsolutePath()},null,null);
                ToastUtils.showShort("处理成功并保存到相册");
                VideoPlayActivity.start(mActivity,FileUtils.getFileName(destFile),work);
            }else{
                ToastUtils.showShort("处理失败..");
            }
        });

        // Progress is encoded time over source duration, both in milliseconds. For example, 5000
        // of 20000 gives 25%, and anything past the end is capped at 100.
        FFmpegKitConfig.enableStatisticsCallback(statistics -> {
            runOnUiThread(() -> {
                try {
                    float duration = mp.getDuration();
                    float time = (float) statistics.getTime();
                    float per = time / duration;
                    // Skips updates until some encoded time is reported.
                    if (per <= 0) return;
                    float progress = 100f * per;
                    int pro = Math.min(100, (int) progress);
                    dialog.setContent(String.format(Locale.getDefault(),"处理中，请稍等(%d%%)..",pro));
                } catch (Exception e) {
                    // Any failure in the progress math, for example mp not yet set, is printed and
                    // the dialog keeps its previous text.
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes the looping preview when the user comes back, for example from the result
        // screen.
        binding.videoView.start();
    }
}
