/*
 * Lists frame-rate numbers, each with a selection icon, and reports taps by position;
 * positionIndex, which the adapter never changes, decides which row is marked.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;

import java.util.ArrayList;
import java.util.List;

public class FramesSettingAdapter extends RecyclerView.Adapter<FramesSettingAdapter.ViewHolder> {
    /**
     * -1 matches no row, so no rate is marked until the caller sets a position.
     */
    public int positionIndex = -1;
    public List<Double> framesList = new ArrayList<>();
    public OnItemClickListener onItemClickListener = null;

    public FramesSettingAdapter(List<Double> list) {
        this.framesList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frames_setting, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // String.valueOf on a Double always shows a decimal part, so 30 appears as "30.0" and
        // 29.97 as "29.97".
        holder.tvFramesValue.setText(String.valueOf(framesList.get(position)));
        // Set to true or false on every bind, so a reused holder drops an old mark.
        holder.ivSel.setSelected(position == positionIndex);
        // Called without a null check, so a listener must be set before any row is tapped.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return framesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFramesValue;
        public ImageView ivSel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFramesValue = itemView.findViewById(R.id.tv_frame_value);
            ivSel = itemView.findViewById(R.id.iv_sel);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
