/*
 * Shows image format names as tappable labels in item_img_format rows, highlighting the one at
 * positionIndex and giving the tapped position and its format type string to a listener. A tap
 * only reports; the caller must set positionIndex and notify the adapter to move the highlight.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.FormatTypeBean;

import java.util.List;

public class ImgFormatAdapter extends RecyclerView.Adapter<ImgFormatAdapter.ViewHolder> {

    public List<FormatTypeBean> formatTypeBeanList;
    /**
     * Defaults to 0, highlighting the first entry; a value outside the list highlights nothing.
     */
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener = null;

    public ImgFormatAdapter(List<FormatTypeBean> list) {
        this.formatTypeBeanList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_format, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvTypeName.setText(formatTypeBeanList.get(position).getName());
        // Replaced on every bind so a recycled row reports its new position; with no listener set,
        // the tap is ignored.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, formatTypeBeanList.get(position).getFormatType());
            }
        });

        // White text on the blue shape marks the current choice and black on white marks the rest;
        // both cases are set so reused rows carry no old styling.
        if (position == positionIndex) {
            holder.tvTypeName.setTextColor(Color.WHITE);
            holder.tvTypeName.setBackgroundResource(R.drawable.shape_bg_corner_blue_8);
        } else {
            holder.tvTypeName.setTextColor(Color.BLACK);
            holder.tvTypeName.setBackgroundResource(R.drawable.shape_bg_corner_white_8);
        }

    }

    @Override
    public int getItemCount() {
        return formatTypeBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTypeName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTypeName = itemView.findViewById(R.id.tv_type_name);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, String formatType);
    }

}
