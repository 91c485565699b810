/*
 * Shows frame images that Glide loads from path strings, each drawn at a width the adapter holds.
 * The adapter owns its list: updateList replaces every entry and redraws all rows, while
 * updateItem swaps one path and redraws only that row.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.velnovex.geshi.databinding.ItemFramesBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FrameVH> {

    public final Context context;
    public final List<String> list = new ArrayList<>();
    /**
     * Default width is 35 dp converted to pixels.
     */
    public int mWidth = SizeUtils.dp2px(35 / 1f);

    public FramesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FrameVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFramesBinding binding = ItemFramesBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FrameVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameVH holder, int position) {
        Glide.with(holder.ivFrame.getContext()).load(list.get(position)).into(holder.ivFrame);
        ViewGroup.LayoutParams params = holder.ivFrame.getLayoutParams();
        // The width is applied on every bind, so a recycled row takes the current mWidth rather
        // than the width it was first laid out with.
        params.width = mWidth;
        holder.ivFrame.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(@NotNull List<String> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void updateItem(int index, @NotNull String path) {
        // index must lie within the current list size, or List.set throws
        // IndexOutOfBoundsException.
        list.set(index, path);
        notifyItemChanged(index);
    }

    public void setItemWidth(int width) {
        // No refresh is sent, so the new width shows only on rows bound after this call unless the
        // caller notifies the adapter.
        mWidth = width;
    }

    public static class FrameVH extends RecyclerView.ViewHolder {
        public final ImageView ivFrame;

        public FrameVH(@NonNull ItemFramesBinding binding) {
            super(binding.getRoot());
            ivFrame = binding.ivFrame;
        }
    }
}
