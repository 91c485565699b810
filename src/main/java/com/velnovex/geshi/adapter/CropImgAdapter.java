/*
 * Shows a list of Bitmaps through Glide, using one of two row layouts for the whole list, picked
 * by the type given at construction. getItemViewType hands that same type to every position, and
 * onCreateViewHolder chooses the layout from it.
 */
package com.velnovex.geshi.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;

import java.util.ArrayList;
import java.util.List;

public class CropImgAdapter extends RecyclerView.Adapter<CropImgAdapter.ViewHolder> {

    public int type = 3;
    public List<Bitmap> imgList;

    public CropImgAdapter(List<Bitmap> list, int type) {
        this.type = type;
        imgList = new ArrayList<>();
        // The bitmaps are copied into a list the adapter owns, so later changes to the caller's
        // list are not seen; a null list throws here.
        imgList.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        // Only a type of exactly 3 picks item_crop_img_three; any other value, such as 2 or 0,
        // falls through to item_crop_img_two.
        if (viewType == 3) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_img_three, parent, false);
        } else {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_img_two, parent, false);
        }
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(holder.ivPic).load(imgList.get(position)).into(holder.ivPic);
    }

    @Override
    public int getItemCount() {
        return imgList == null ? 0 : imgList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
        }
    }

}
