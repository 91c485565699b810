/*
 * Lists playback speed options as text rows and marks the row at positionIndex as selected through
 * the view's selected state. Tapping a row reports its position and the bean's input value, while
 * getShowValue supplies only the displayed text. The click handler is attached only if a listener
 * exists when the row binds, so setOnItemClickListener must be called before the list is shown.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.VideoSpeedBean;

import java.util.List;

public class VideoSpeedAdapter extends RecyclerView.Adapter<VideoSpeedAdapter.ViewHolder> {

    public List<VideoSpeedBean> videoSpeedBeanList;

    /**
     * The third row starts selected until the caller changes this index.
     */
    public int positionIndex = 2;
    public OnItemClickListener onItemClickListener = null;

    public VideoSpeedAdapter(List<VideoSpeedBean> videoSpeedBeanList) {
        this.videoSpeedBeanList = videoSpeedBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_speed, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoSpeedBean videoSpeedBean = videoSpeedBeanList.get(position);
        holder.tvInfo.setText(videoSpeedBean.getShowValue());

        // setSelected is applied on every bind, so recycled rows drop a stale selection.
        holder.tvInfo.setSelected(positionIndex == position);

        if (onItemClickListener != null) {
            // The value sent is the bean's input value, which can differ from its label.
            holder.itemView.setOnClickListener(view -> onItemClickListener.onItemClick(position, videoSpeedBean.getInputValue()));
        }
    }

    @Override
    public int getItemCount() {
        return videoSpeedBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, float value);
    }
}
