/*
 * Shows shape icons from a list of ShapeEditBean and keeps one selected row in positionIndex. A
 * tap stores the tapped position, redraws every row so the old outline goes and the new one
 * appears, then reports the position to the listener if one is set.
 */
package com.velnovex.geshi.adapter.watermark;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.ShapeEditBean;

import java.util.List;

/**
 * The shape icons of the shape screen; the tapped one is outlined (none before the first tap).
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ViewHolder> {
    public List<ShapeEditBean> shapeEditBeanList;
    /**
     * -1 matches no row, so nothing is outlined until the first tap; any value from 0 to size-1
     * outlines that row.
     */
    public int positionIndex = -1;
    public OnItemClickListener onItemClickListener;

    public ShapeAdapter(List<ShapeEditBean> list) {
        this.shapeEditBeanList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_shape, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.ivImg.setImageResource(shapeEditBeanList.get(position).getIconRes());
        // Resource 0 clears the background, so a recycled row that was outlined before loses that
        // outline.
        holder.itemView.setBackgroundResource(position == positionIndex ? R.drawable.shape_mirror_sel : 0);
        holder.itemView.setOnClickListener(v -> {
            positionIndex = position;
            // The whole list is refreshed because the previously selected row is not kept apart;
            // refreshing only this row would leave the old outline drawn.
            notifyDataSetChanged();
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return shapeEditBeanList == null ? 0 : shapeEditBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int positionIndex);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
