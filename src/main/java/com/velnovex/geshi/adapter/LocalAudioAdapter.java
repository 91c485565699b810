/*
 * Shows local audio items in a RecyclerView and keeps a selection capped at maxSelCount.
 * localMediaList is what is on screen. tempLocalMediaList keeps the non-search data so
 * finishSearch can put it back. selLocalMediaList holds the picks, and every bind reads it to set
 * checked states. Tapping a row or its play area toggles that item in the selection and reports
 * the change through OnItemClickListener; the play area first reports the file path.
 */
package com.velnovex.geshi.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.LocalMediaBean;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.LocalAudioInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalAudioAdapter extends RecyclerView.Adapter<LocalAudioAdapter.ViewHoler> {


    public Context context;
    /**
     * Rows on screen, replaced by initData and appended to by addData; positions passed to
     * callbacks index into this list.
     */
    public List<LocalMediaBean> localMediaList = new ArrayList<>();
    /**
     * Backup of the last non-search data plus everything appended by addData; finishSearch copies
     * it back into localMediaList.
     */
    public List<LocalMediaBean> tempLocalMediaList = new ArrayList<>();
    /**
     * Selected items in tap order, tested with contains, so membership follows LocalMediaBean's
     * equals; this same list object is handed to onSelectClick.
     */
    public ArrayList<LocalMediaBean> selLocalMediaList = new ArrayList<>();
    public OnItemClickListener onItemClickListener = null;

    /**
     * Cap on the selection size; a value of 1 makes a tap replace the previous pick instead of
     * adding to it.
     */
    public int maxSelCount;

    public LocalAudioAdapter(Context context, int maxSelCount) {
        this.context = context;
        this.maxSelCount = maxSelCount;
    }

    @NonNull
    @Override
    public ViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new ViewHoler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoler holder, final int position) {
        LocalMediaBean audioBean = localMediaList.get(position);


        // The thumbnail is read synchronously on the binding thread; a null result, which includes
        // any exception inside loadThumbnail, shows the default audio icon.
        Bitmap bitmap = loadThumbnail(audioBean.getId());
        if (bitmap != null) {
            Glide.with(context).load(bitmap)
                    .placeholder(R.mipmap.ic_audio_default)
                    .error(R.mipmap.ic_audio_default).into(holder.ivThumbnail);
        } else {
            Glide.with(context).load(R.mipmap.ic_audio_default).into(holder.ivThumbnail);

        }

        holder.tvAudioName.setText(audioBean.getFileName());
        // getDateAddedTime is taken as seconds and scaled to the milliseconds TimeUtils expects,
        // so 1600000000 becomes 1600000000000 before formatting.
        holder.tvAudioTime.setText(TimeUtils.millis2String(audioBean.getDateAddedTime() * 1000L, "yyyy/MM/dd HH:mm"));

        holder.tvAudioSize.setText(CommonUtil.getReadableFileSize((int) audioBean.getSize()));

        holder.tvAudioDur.setText(CommonUtil.formatDurationTime(audioBean.getDuration()));

        if (selLocalMediaList != null && selLocalMediaList.size() > 1) {
            LogUtils.w(">>>>" + selLocalMediaList.get(0));
        }
        LogUtils.w(">>>>" + audioBean);
        // Every checkable view mirrors whether this bean is selected, so notifyItemChanged on the
        // row is enough to redraw its state.
        holder.checkBox.setChecked(selLocalMediaList.contains(audioBean));
        holder.tvAudioName.setChecked(selLocalMediaList.contains(audioBean));
        holder.tvAudioTime.setChecked(selLocalMediaList.contains(audioBean));
        holder.tvAudioSize.setChecked(selLocalMediaList.contains(audioBean));
        holder.tvAudioDur.setChecked(selLocalMediaList.contains(audioBean));
        // Reports the position and real path first, then runs the same selection toggle as a tap
        // on the whole row.
        holder.llPLay.setOnClickListener(v -> {


            if (onItemClickListener != null) {
                onItemClickListener.onPlayClick(position, audioBean.getRealPath());

            }
            // Single-select: drop the previous pick and redraw its row; on an empty selection
            // get(-1) throws and the catch swallows it. With the list now empty, tapping the
            // already-selected item selects it again rather than clearing it.
            if (maxSelCount == 1) {
                try {

                    LocalMediaBean localMediaBean = selLocalMediaList.get(selLocalMediaList.size() - 1);
                    selLocalMediaList.remove(selLocalMediaList.size() - 1);
                    notifyItemChanged(localMediaList.indexOf(localMediaBean));

                } catch (Exception e) {
                    e.printStackTrace();

                }
                selLocalMediaList.clear();
            }
            // With maxSelCount 3 and three picks, a fourth new item shows the limit toast and
            // returns before notifyItemChanged, so its row stays unchecked.
            if (selLocalMediaList.contains(audioBean)) {
                selLocalMediaList.remove(audioBean);
                if (onItemClickListener != null) {
                    onItemClickListener.onDisSelectClick(selLocalMediaList.size());
                }
            } else {
                if (selLocalMediaList.size() >= maxSelCount) {
                    ToastUtils.showShort("最多选择" + maxSelCount + "个");
                    return;
                }

                LogUtils.w("走了add");
                selLocalMediaList.add(audioBean);
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectClick(selLocalMediaList, selLocalMediaList.size());
                }
            }
            LogUtils.w(">>>>notify" + position);

            notifyItemChanged(position);


        });
        // Same toggle as the play area, without the onPlayClick callback.
        holder.itemView.setOnClickListener(v -> {

            if (maxSelCount == 1) {
                try {

                    LocalMediaBean localMediaBean = selLocalMediaList.get(selLocalMediaList.size() - 1);
                    selLocalMediaList.remove(selLocalMediaList.size() - 1);
                    notifyItemChanged(localMediaList.indexOf(localMediaBean));

                } catch (Exception e) {
                    e.printStackTrace();

                }
                selLocalMediaList.clear();
            }
            if (selLocalMediaList.contains(audioBean)) {
                selLocalMediaList.remove(audioBean);
                if (onItemClickListener != null) {
                    onItemClickListener.onDisSelectClick(selLocalMediaList.size());
                }
            } else {
                if (selLocalMediaList.size() >= maxSelCount) {
                    ToastUtils.showShort("最多选择" + maxSelCount + "个");
                    return;
                }

                LogUtils.w("走了add");
                selLocalMediaList.add(audioBean);
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectClick(selLocalMediaList, selLocalMediaList.size());
                }
            }
            LogUtils.w(">>>>notify" + position);

            notifyItemChanged(position);


        });

    }

    @Override
    public int getItemCount() {
        return localMediaList == null ? 0 : localMediaList.size();
    }


    /**
     * Replaces the shown rows and redraws all of them; false also stores data as the new backup,
     * true leaves the backup so a search can be undone. data must not be localMediaList itself,
     * which is cleared before copying.
     */
    public void initData(List<LocalMediaBean> data, boolean isSearchResultData) {
        localMediaList.clear();
        localMediaList.addAll(data);
        notifyDataSetChanged();

        if (!isSearchResultData) {
            //非搜索数据则保存一份
            tempLocalMediaList.clear();
            tempLocalMediaList.addAll(data);
        }
    }


    /**
     * With 20 rows shown and 10 added, only rows 20 to 29 are announced as inserted.
     */
    public void addData(List<LocalMediaBean> data) {

        int position = localMediaList.size();
        localMediaList.addAll(data);
        tempLocalMediaList.addAll(data);
        notifyItemRangeInserted(position, data.size());
    }


    /**
     * 结束搜索
     */
    public boolean finishSearch() {
        // Copies the backup into the shown list without overwriting the backup, then reports
        // whether there is anything to show.
        initData(tempLocalMediaList, true);
        return !tempLocalMediaList.isEmpty();
    }


    /**
     * Returns the picture for the audio with this MediaStore id, or null when any exception
     * occurs.
     */
    public final Bitmap loadThumbnail(long videoId) {
        try {
            // From API 29 on, ContentResolver.loadThumbnail is used with a 100×100 target size;
            // older versions have no audio thumbnail and take the picture embedded in the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, videoId);

                return context.getContentResolver().loadThumbnail(contentUri, new Size(100, 100), null);
            } else {

                return LocalAudioInfoUtils.loadThumbnail(context, videoId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("loadThumbnail: ").append(e.getMessage());
            return null;
        }
    }


    /**
     * Returns the default type, so every row uses item_audio.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }


    /**
     * onSelectClick gets the live selection and its size after an add, onDisSelectClick the size
     * after a removal, and onPlayClick the row position and file path.
     */
    public interface OnItemClickListener {


        void onSelectClick(ArrayList<LocalMediaBean> selLocalMediaList, int size);

        void onDisSelectClick(int size);

        void onPlayClick(int position, String realPath);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * The check box is found by androidx.appcompat.R.id.checkbox, so item_audio must use that id.
     */
    public class ViewHoler extends RecyclerView.ViewHolder {

        public ImageView ivThumbnail;
        public CheckedTextView tvAudioName;
        public CheckedTextView tvAudioTime;
        public CheckedTextView tvAudioSize;
        public CheckedTextView tvAudioDur;
        public CheckBox checkBox;
        public LinearLayout llPLay;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            tvAudioName = itemView.findViewById(R.id.tv_audio_name);
            tvAudioTime = itemView.findViewById(R.id.tv_audio_time);
            tvAudioSize = itemView.findViewById(R.id.tv_audio_size);
            tvAudioDur = itemView.findViewById(R.id.tv_audio_dur);
            checkBox = itemView.findViewById(androidx.appcompat.R.id.checkbox);
            llPLay = itemView.findViewById(R.id.ll_play);
        }
    }
}
