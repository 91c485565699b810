/*
 * Shows picture paths as grid cells loaded with Glide, each cell a third of the list's inner width
 * in height. A tap reports the cell's current adapter position. The adapter only reads the list;
 * callers change it and then notify.
 */
package com.velnovex.geshi.adapter.splicing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;

import java.util.List;

/**
 * The pictures to splice, as square cells in a three-column grid sized from the list's width. The list
 * instance is the activity's own, which swaps and removes items in it.
 */
public class PicSplicingAdapter extends RecyclerView.Adapter<PicSplicingAdapter.ViewHolder> {
    public Context context;
    public RecyclerView recyclerView;
    public List<String> picPaths;
    public OnItemClickListener onItemClickListener;

    public PicSplicingAdapter(Context context, RecyclerView recyclerView, List<String> picPaths) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.picPaths = picPaths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_splicing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Computes the inner width without padding. Before layout this is 0 or less, and the cell
        // keeps its layout height. A list 1080 px wide with 30 px padding on each side gives 1020,
        // so cells are 340 px tall.
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        if (width > 0) {
            // 正方形格子，三列
            ViewGroup.LayoutParams lp = holder.ivPic.getLayoutParams();
            // Only the height is set here; the width comes from the item layout and the grid.
            lp.height = width / 3;
            holder.ivPic.setLayoutParams(lp);
            holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(context).load(picPaths.get(position)).into(holder.ivPic);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, since removals shift the items after it.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list produces no cells.
        return picPaths == null ? 0 : picPaths.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
