/*
 * Lists the audio files chosen for mixing, each with a crop range dragged on a CropSeekBar and a
 * play button that previews it. One MediaPlayer serves all rows: playAudio builds a fresh one per
 * play, and playingPos marks the row it belongs to. A main-thread Runnable polls the player every
 * 100 ms to move that row's progress and pauses at the right crop edge. Crop changes are written
 * back into the LocalMediaBean objects that getSelAudioList returns.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.masoudss.lib.WaveformSeekBar;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.widget.CropSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("SetTextI18n")
public class MixAudioAdapter extends RecyclerView.Adapter<MixAudioAdapter.ViewHolder> {

    public List<LocalMediaBean> selAudioList = new ArrayList<>();
    public Activity activity;
    public MediaPlayer mediaPlayer;
    /**
     * Fake waveform samples made once in the constructor and shared by every row.
     */
    public int[] dummyWaveSampleArr;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Adapter position of the row that owns the player, or -1 for none; binding compares it to
     * choose the pause or play icon.
     */
    public int playingPos = -1;
    /**
     * The polling loop in flight, kept so startProgressTimer can cancel it before posting another.
     */
    public Runnable durRunnable;

    public MixAudioAdapter(Activity activity) {
        this.activity = activity;
        dummyWaveSampleArr = getDummyWaveSample();
    }


    public void initData(List<LocalMediaBean> selAudioList) {
        this.selAudioList.clear();
        this.selAudioList.addAll(selAudioList);
        notifyDataSetChanged();
    }

    public List<LocalMediaBean> getSelAudioList() {
        return selAudioList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_mix, parent, false);
        return new ViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LocalMediaBean selAudio = selAudioList.get(position);
        // The title is the position, two spaces, then the file name, such as "0  a.mp3".
        holder.tvAudioName.setText(position + "  " + selAudio.getFileName());
        holder.btnPlay.setOnClickListener(v -> {

            // Tapping the playing row pauses it; tapping any other row restarts playback from its
            // left crop edge and moves polling to this row's seek bar. notifyDataSetChanged then
            // redraws every play icon.
            if (playingPos == position) {
                //播放中，记录待暂停
                playingPos = -1;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }

            } else {
                //停止中，待播放

                playAudio(selAudio.getRealPath(), selAudio.getCropL());
                playingPos = position;

                startProgressTimer(selAudio.getCropR(), holder.cropSeekBar);
            }
            notifyDataSetChanged();
        });

        holder.btnPlay.setImageResource(playingPos == position ? R.mipmap.ic_audio_pause : R.mipmap.ic_audio_play);

        long cropL = selAudio.getCropL();
        long cropR = selAudio.getCropR();
        onSectionsChange(holder, cropL, cropR);
        //更新截取区域
        holder.cropSeekBar.maxInterval = selAudio.getDuration();
        holder.cropSeekBar.updateSectionRight(cropR);
        holder.cropSeekBar.updateSectionLeft(cropL);
        holder.cropSeekBar.setChangeListener(new CropSeekBar.OnChangeListener() {
            @Override
            public void onProgressChange(long progress) {

                // Dragging only seeks while this row owns the player, and the loop restarts
                // against the same right edge.
                if (playingPos == position && mediaPlayer != null) {
                    mediaPlayer.seekTo((int) progress);
                    mediaPlayer.start();
                    startProgressTimer(selAudio.getCropR(), holder.cropSeekBar);
                }
            }

            @Override
            public void onSectionChange(long left, long right) {
                // Storing the edges on the bean keeps them across rebinds.
                selAudio.setCropL(left);
                selAudio.setCropR(right);

                onSectionsChange(holder, left, right);
            }
        });


        holder.audioWave.setSample(dummyWaveSampleArr);
        // Disabled so the sample waveform is display-only.
        holder.audioWave.setEnabled(false);

    }

    @Override
    public int getItemCount() {
        return selAudioList == null ? 0 : selAudioList.size();
    }

    /**
     * Always ends with a new player: an existing one is released and the method calls itself once
     * with the field null. Preparation is synchronous; when prepared, the player starts and seeks
     * to cropL in milliseconds.
     */
    public final void playAudio(String realPath, long cropL) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                mediaPlayer.seekTo((int) cropL);

            });
            mediaPlayer.setOnCompletionListener(mediaPlayer -> {
                playingPos = -1;
                notifyDataSetChanged();

            });
            // Returning true marks errors as handled, so the completion listener is not called for
            // them.
            mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> true);
            try {
                mediaPlayer.setDataSource(realPath);
                mediaPlayer.prepare();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mediaPlayer.release();
            mediaPlayer = null;
            playAudio(realPath, cropL);
        }


    }

    /**
     * With right 30000, a read of 29950 moves the bar and reschedules, while 30050 pauses, clears
     * playingPos and ends the loop. Polling also stops when the activity is finishing or destroyed
     * or the player is null.
     */
    public final void startProgressTimer(long right, CropSeekBar cropSeekbar) {
        if (durRunnable != null) {
            handler.removeCallbacks(durRunnable);
        }
        handler.post(durRunnable = () -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (mediaPlayer != null) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (currentPosition >= right) {
                    //播放结束（到结尾，或播放到暂停点）
                    mediaPlayer.pause();
                    playingPos = -1;
                    notifyDataSetChanged();
                    return;
                }
                cropSeekbar.updateProgress(currentPosition);
                handler.postDelayed(durRunnable, 100);
            }
        });
    }

    /**
     * Pauses without a redraw; icons follow playingPos on the next bind.
     */
    public void onStop() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();

        }
        playingPos = -1;
    }

    public void onDestroy() {
        if (mediaPlayer != null) mediaPlayer.release();
    }

    public final void onSectionsChange(ViewHolder holder, long cropL, long cropR) {
        holder.tvCropStart.setText(CommonUtil.formatDurationTimeAll(cropL));
        // cropL 5000 and cropR 20000 show a 15000 ms span.
        holder.tvCropDur.setText(CommonUtil.formatDurationTimeAll(cropR - cropL));
        holder.tvCropEnd.setText(CommonUtil.formatDurationTimeAll(cropR));
    }

    /**
     * 50 values in the range 0 to 49, each from a fresh Random.
     */
    public final int[] getDummyWaveSample() {
        int[] arr = new int[50];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = new Random().nextInt(50);
        }
        return arr;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAudioName;
        public ImageView btnPlay;
        public WaveformSeekBar audioWave;
        public TextView tvCropStart;
        public TextView tvCropDur;
        public TextView tvCropEnd;
        public CropSeekBar cropSeekBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAudioName = itemView.findViewById(R.id.tv_audio_name);
            btnPlay = itemView.findViewById(R.id.btn_play);
            tvCropStart = itemView.findViewById(R.id.tv_crop_start);
            tvCropDur = itemView.findViewById(R.id.tv_crop_dur);
            tvCropEnd = itemView.findViewById(R.id.tv_crop_end);
            cropSeekBar = itemView.findViewById(R.id.range_seekbar);
            audioWave = itemView.findViewById(R.id.audio_wave);
        }
    }


}
