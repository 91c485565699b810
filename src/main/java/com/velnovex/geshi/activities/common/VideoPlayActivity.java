/*
 * Plays, shares, renames or deletes one saved Work whose path arrives in the launching Intent.
 * initView relies on initData having already filled work and title from the extras. The same local
 * path is loaded into both an Android VideoView with a MediaController and a GSY player. The GSY
 * player's lifecycle follows onResume, onPause and onDestroy. Rename and delete change the file on
 * disk and the database row together. Rename also rewrites the shared work object, so later share,
 * delete and reload steps use the new path.
 */
package com.velnovex.geshi.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.MediaController;

import com.blankj.utilcode.util.FileUtils;
import com.huoyubai.pdfzj.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoPlayBinding;
import com.velnovex.geshi.utils.ShareUtils;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.CenterEditDialog;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * @Description: 具体的视频播放
 */
public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {

    /**
     * Read from the param_work extra. Every player setup and button below works from its local
     * save path, and rename mutates it in place.
     */
    public Work work;
    public String title;

    public static void start(Activity act, String title, Work work) {
        Intent intent = new Intent(act, VideoPlayActivity.class);
        intent.putExtra("param_title", title);
        intent.putExtra("param_work", work);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        work = getIntent().getParcelableExtra("param_work");
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        // endsWith("mp3") matches any path ending in those letters, so audio shows the music icon.
        // Anything else hides it with INVISIBLE, which keeps its layout space.
        binding.ivMusic.setVisibility(work.getLocalSavePath().endsWith("mp3") ? View.VISIBLE:View.INVISIBLE);
        //准备MediaController
        final MediaController mediaController = new MediaController(this);
        // 绑定videoView
        mediaController.setAnchorView(binding.videoView);
        // 给VideoView绑定MediaController
        binding.videoView.setMediaController(mediaController);
        binding.videoView.setVideoURI(Uri.parse(work.getLocalSavePath()));

        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor calls the completion listener.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            CenterDialog cd = new CenterDialog(mActivity, R.layout.dialog_show_tip1, new int[]{R.id.dialog_bt_ok}, false);
            cd.show();
            cd.setOnCenterClickListener((dialog, view) -> {
                if (R.id.dialog_bt_ok == view.getId()) {
                    cd.dismiss();
                }
            });
            cd.setText(R.id.dialog_tv_text, "暂时不支持该格式播放，请分享后查看");
            return true;
        });

        binding.videoView.setOnPreparedListener(mp -> {
            mp.start();
            // A timeout of 0 keeps the controller shown until it is hidden, so audio keeps its
            // controls up. Video controls hide after 5000 ms.
            mediaController.show(work.getLocalSavePath().endsWith("mp3") ? 0 : 5000);
        });

        binding.videoView.setOnCompletionListener(mp -> {
            // Calling start on a completed MediaPlayer plays it again from the beginning, so
            // playback loops.
            mp.start();
            mediaController.show(work.getLocalSavePath().endsWith("mp3") ? 0 : 5000);
        });

        // The second argument is GSY's cache flag, and the file name becomes the player's title.
        binding.gsyVideo.setUp(work.getLocalSavePath(), true, work.getFileName());
        binding.gsyVideo.getTitleTextView().setVisibility(View.VISIBLE);
        binding.gsyVideo.getBackButton().setVisibility(View.VISIBLE);
        binding.gsyVideo.setIsTouchWiget(true);
        binding.gsyVideo.getBackButton().setOnClickListener(v -> onBackPressed());
        binding.gsyVideo.startPlayLogic();
        binding.gsyVideo.getFullscreenButton().setVisibility(View.GONE);
        // CustomVideo offers the external player when GSY fails to start an mpeg file.
        binding.gsyVideo.setVideoAllCallBack(new CustomVideo());
        binding.btnShare.setOnClickListener(v -> {
            File shareFile = new File(work.getLocalSavePath());
            // Audio goes through the generic file share, while other media go through the video
            // share with a chooser title.
            if (work.getLocalSavePath().endsWith("mp3")) {
                //音频分享
                ShareUtils.shareFile(this, shareFile.getPath());
            } else {
                //视频分享
                ShareUtils.shareVideo(this, shareFile, "分享视频");
            }
        });

        binding.btnDelete.setOnClickListener(v -> {
            CenterDialog deleteDialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
            deleteDialog.setOnCenterClickListener((dialog, view) -> {
                if (view.getId() == R.id.dialog_bt_ok) {
                    // The result of the file delete is ignored, so the database row is removed
                    // even if the file was already gone.
                    new File(work.getLocalSavePath()).delete();
                    long deletedRows = AppDatabase.getInstance(mActivity).workDao().deleteWorkById(work.getUid());
                    if (deletedRows >= 0) {
                        // The result carries the deleted work back under param_work so the caller
                        // can tell which item was removed.
                        Intent i = new Intent();
                        i.putExtra("param_work", work);
                        setResult(Activity.RESULT_OK, i);
                    }
                    finish();
                }
            });
            deleteDialog.show();
            deleteDialog.setCancelable(false);
            deleteDialog.setText(R.id.dialog_tv_text, "请确认是否删除此文件");
        });

        binding.btnRename.setOnClickListener(v -> {
            // The edit field starts with the current name without its extension.
            CenterEditDialog cd = new CenterEditDialog(mActivity, "请输入文件名称", FileUtils.getFileNameNoExtension(work.getLocalSavePath()));
            cd.setOnButtonClickListener((dialog, name) -> {
                // The file rename, database update and media scan run on a worker thread. Only the
                // view updates go back through runOnUiThread.
                Executors.newSingleThreadExecutor().submit(() -> {
                    File file = new File(work.getLocalSavePath());
                    String ext = FileUtils.getFileExtension(file);
                    // The current extension is kept. For example, renaming dir/clip.mp4 with the
                    // input trip gives trip.mp4 and the new path dir/trip.mp4.
                    String newName = name + "." + ext;
                    boolean b = FileUtils.rename(file, newName);
                    // If the rename fails, nothing else changes: the work object, the database row
                    // and the title all keep the old name.
                    if (!b)
                        return;
                    work.setFileName(newName);
                    String newPath = file.getParent() + File.separator + newName;
                    work.setLocalSavePath(newPath);
                    //更新数据库
                    AppDatabase.getInstance(mActivity).workDao().updateWork(work);
                    //扫描新文件更新手机文件索引
                    MediaScannerConnection.scanFile(mActivity, new String[]{newPath}, null, null);
                    runOnUiThread(() -> {
                        binding.navigation.tvTitle.setText(newName);
                        binding.videoView.setVideoURI(Uri.parse(newPath));
                        binding.videoView.start();
                    });
                });
                // The dialog closes at once without waiting for the worker, so the title changes
                // later, once the rename finishes.
                dialog.dismiss();
            });
            cd.show();
        });
    }

    public final void showExternalPlayer() {
        CenterDialog cd = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        cd.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                Intent openVideoIntent = new Intent(Intent.ACTION_VIEW);
                File file = new File(work.getLocalSavePath());
                Uri uri = (Build.VERSION.SDK_INT >= 24) ? ShareUtils.getVideoContentUri(this, file) : Uri.fromFile(file);
                openVideoIntent.setDataAndType(uri, "video/*");
                startActivity(openVideoIntent); //调用外部播放器
            }
        });
        cd.show();
        cd.setText(R.id.dialog_tv_title, "提 示");
        cd.setText(R.id.dialog_tv_text, "内置播放器暂不支持本视频格式的播放，是否使用外部播放器进行播放？");
        cd.setText(R.id.dialog_bt_dis, "取消");
        cd.setText(R.id.dialog_bt_ok, "确定");
    }

    @Override
    public void onBackPressed() {
        // Clearing the callback first means no further GSY events reach CustomVideo while the
        // activity closes.
        binding.gsyVideo.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.gsyVideo.onVideoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.gsyVideo.onVideoPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager, not only the one on this screen.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Reacts to GSY start errors. Only paths ending in mpeg open the external-player dialog; other
     * failures get just the superclass handling.
     */
    public class CustomVideo extends GSYSampleCallBack {
        @Override
        public void onClickStartError(String url, Object... objects) {
            super.onClickStartError(url, objects);
            if (work.getLocalSavePath().endsWith("mpeg")) {
                showExternalPlayer();
            }
        }
    }
}
