/*
 * Previews one video through a GPU filter view, lets the user choose a filter from a horizontal
 * list, and re-encodes the whole video with that filter into the destination folder. The confirm
 * button checks the trial limit and that a filter is chosen, then hands the input path, filter
 * type and output path to a VideoClipper. Playback and export events arrive as callbacks and are
 * passed through mHandler as message codes. These codes toggle isPlaying or, when the export
 * finishes, close the loading dialog and record the result. The showing state of loadingDialog
 * also serves as a busy flag for the confirm button and the back key.
 */
package com.velnovex.geshi.activities.video;

import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.cj.videoeditor.gpufilter.SlideGpuFilterGroup;
import com.example.cj.videoeditor.gpufilter.helper.MagicFilterType;
import com.example.cj.videoeditor.media.MediaPlayerWrapper;
import com.example.cj.videoeditor.media.VideoInfo;
import com.example.cj.videoeditor.mediacodec.VideoClipper;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.adapter.VideoFilterAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityVideoFilterBinding;
import com.velnovex.geshi.model.VideoFilterBean;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

public class VideoFilterActivity extends BaseActivity<ActivityVideoFilterBinding> implements MediaPlayerWrapper.IMediaCallback, SlideGpuFilterGroup.OnFilterChangeListener, View.OnTouchListener {
    public Photo selVideo = null;
    public String title;
    public LoadingDialog loadingDialog;
    /**
     * Stays NONE until a list item is tapped.
     */
    public MagicFilterType filterType = MagicFilterType.NONE;
    public File destFile;
    public boolean isPlaying = false;
    /**
     * Playback position that completion loops back to; it keeps its default of 0 unless set.
     */
    public int startPoint;
    /**
     * resumed is false only until the first onResume, so that call does not restart playback.
     */
    public boolean isDestroy, resumed;

    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        selVideo = getIntent().getParcelableExtra("param_video");
        loadingDialog = new LoadingDialog(mActivity, "处理中，请稍等..");
        loadingDialog.setCancelable(false);
        binding.videoView.setOnFilterChangeListener(this);

        binding.videoView.setOnTouchListener(this);

        binding.tvConfirm.setOnClickListener(view -> {
            // A second tap while an export is running is ignored.
            if (loadingDialog.isShowing()) {
                return;
            }
            // One trial export for non-VIP users; after that only a logged-in user sees the VIP
            // dialog.
            if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseVideoFilter()) {
                if (!NewVipUtil.isNotLogin(mActivity)) {
                    NewVipUtil.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }

            if (filterType == MagicFilterType.NONE) {
                ToastUtils.showShort("请先选择需要的效果");
                return;
            }

            // The preview is paused for the duration of the export.
            binding.videoView.pause();

            loadingDialog.show();

            VideoClipper mVideoClipper = new VideoClipper();
            mVideoClipper.setInputVideoPath(selVideo.path);

            // The name is a timestamp to the second plus the source extension, so two exports in
            // the same second get the same name.
            String fileName = TimeUtils.date2String(new Date(), "MMdd_HH时mm分ss秒") + "_一键去重." + FileUtils.getFileExtension(selVideo.path);
            destFile = new File(Constant.DEST_FILE_DIR, fileName);
            mVideoClipper.setFilterType(filterType);
            mVideoClipper.setOutputVideoPath(destFile.getAbsolutePath());
            // The NONE filter is refused above, before the export starts.
            mVideoClipper.setOnVideoCutFinishListener(() -> {
                if (filterType == MagicFilterType.NONE) {
                    ToastUtils.showShort("请先选择需要的效果");
                    return;
                }
                // The finish listener only posts code 4, so the dialog and save work run on
                // mHandler's thread instead of the clipper's.
                mHandler.sendEmptyMessage(4);
            });
            try {
                mVideoClipper.clipVideo(0, binding.videoView.getVideoDuration() * 1000);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        // The view takes a list of paths; here it holds only the selected video.
        ArrayList<String> videoPathList = new ArrayList<>();
        videoPathList.add(selVideo.path);
        binding.videoView.setVideoPath(videoPathList);
        binding.videoView.setIMediaCallback(this);
    }

    @Override
    public void initView() {
        //设置Title
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnBack.setOnClickListener(view -> finish());


        List<VideoFilterBean> list = new ArrayList<>();
        list.add(new VideoFilterBean("原画", R.mipmap.video_filter_none, MagicFilterType.NONE));
        list.add(new VideoFilterBean("温暖", R.mipmap.video_filter_antique, MagicFilterType.ANTIQUE));
        list.add(new VideoFilterBean("明亮", R.mipmap.video_filter_cool, MagicFilterType.COOL));
        list.add(new VideoFilterBean("回忆", R.mipmap.video_filter_brannan, MagicFilterType.BRANNAN));
        list.add(new VideoFilterBean("阴沉", R.mipmap.video_filter_freud, MagicFilterType.FREUD));
        list.add(new VideoFilterBean("华丽", R.mipmap.video_filter_hefe, MagicFilterType.HEFE));
        list.add(new VideoFilterBean("优格", R.mipmap.video_filter_hudson, MagicFilterType.HUDSON));
        list.add(new VideoFilterBean("老电影", R.mipmap.video_filter_inkwell, MagicFilterType.INKWELL));
        list.add(new VideoFilterBean("流年", R.mipmap.video_filter_1977, MagicFilterType.N1977));
        list.add(new VideoFilterBean("忧愁", R.mipmap.video_filter_nashville, MagicFilterType.NASHVILLE));

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvFilter.setLayoutManager(manager);

        VideoFilterAdapter adapter = new VideoFilterAdapter(list);
        binding.rvFilter.setAdapter(adapter);

        // The tapped position is used both to look up filterType and as the argument to setFilter.
        // Reordering the list therefore changes which index the view receives.
        adapter.setOnItemClickListener(positionIndex -> {
            filterType = list.get(positionIndex).getValue();
            adapter.positionIndex = positionIndex;
            adapter.notifyDataSetChanged();
            binding.videoView.setFilter(positionIndex);
        });
    }

    public final void saveFile() {
        // Uses up the trial only after a successful export by a non-VIP user.
        if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUseVideoFilter()) {
            NewVipUtil.setSpIsUseVideoFilter();
        }
        Work work = new Work(FileUtils.getFileName(destFile), destFile.getAbsolutePath(), System.currentTimeMillis());
        work.setFileType(0);
        long insertId = AppDatabase.getInstance(mActivity).workDao().insertWork(work);
        work.setUid(insertId);
        MediaScannerConnection.scanFile(mActivity, new String[]{destFile.getAbsolutePath()}, null, null);
        ToastUtils.showLong("处理成功并保存到相册");
        // The activity finishes before the player opens, so back from the player does not return
        // here.
        finish();

        VideoPlayActivity.start(mActivity, destFile.getName(), work);
    }

    @Override
    public void onFilterChange(MagicFilterType type) {
    }

    @Override
    public void onVideoPrepare() {
        // Message codes: 0 prepared, 1 started, 3 paused, 4 export finished.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onVideoStart() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onVideoPause() {
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion restarts at startPoint, so the preview loops.
        binding.videoView.seekTo(startPoint);
        binding.videoView.start();
    }

    @Override
    public void onVideoChanged(VideoInfo info) {
    }

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Each prepare message starts a new polling thread running update.
                    Executors.newSingleThreadExecutor().execute(update);
                    break;
                case 1:
                    isPlaying = true;
                    break;
                case 3:
                    isPlaying = false;
                    break;
                case 4:
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    saveFile();
                    break;
            }
        }
    };

    /**
     * Polls every 200 ms until the activity is destroyed. While isPlaying is true it also posts
     * message code 2 to mHandler.
     */
    public Runnable update = () -> {
        while (!isDestroyed()) {
            if (!isPlaying) {
                try {
                    Thread.currentThread().sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            mHandler.sendEmptyMessage(2);
            try {
                Thread.currentThread().sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back is swallowed while an export's dialog is showing.
        if (!loadingDialog.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes restart playback that onPause stopped.
        if (resumed) {
            binding.videoView.start();
        }
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late code 4 cannot call saveFile after destruction.
        mHandler.removeCallbacksAndMessages(null);
        isDestroy = true;
        binding.videoView.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_filter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch on the video view, so none reach the view's own
        // touch handling; filters change only through the list.
        return true;
    }
}
