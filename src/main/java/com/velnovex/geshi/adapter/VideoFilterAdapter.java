/*
 * Shows the video filter choices, each as a rounded thumbnail with a title. The row at
 * positionIndex gets the choice overlay and the main colour for its title, while the others hide
 * the overlay and use grey text. A click only reports the row position to OnItemClickListener. The
 * caller moves positionIndex and notifies the adapter to update the highlight. Clicks call the
 * listener directly, so setOnItemClickListener must be called before rows are tapped.
 */
package com.velnovex.geshi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huoyubai.pdfzj.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.geshi.model.VideoFilterBean;

import java.util.List;

public class VideoFilterAdapter extends RecyclerView.Adapter<VideoFilterAdapter.ViewHolder> {

    public List<VideoFilterBean> videoFilterBeanList;

    /**
     * Index of the highlighted filter, starting at the first row.
     */
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener = null;


    public VideoFilterAdapter(List<VideoFilterBean> videoFilterBeanList) {
        this.videoFilterBeanList = videoFilterBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_filter, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoFilterBean filterBean = videoFilterBeanList.get(position);
        holder.tvTitle.setText(filterBean.getTitle());
        // Both branches set visibility and colour, so recycled rows never keep another row's
        // highlight.
        if (position == positionIndex) {
            holder.rlChoice.setVisibility(View.VISIBLE);
            holder.tvTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.main_color));
        } else {
            holder.rlChoice.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999999));
        }

        // The 4 dp corner radius is converted to pixels for the screen density before the rounding
        // transform is built.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(DensityUtil.dip2px(holder.itemView.getContext(), 4.0F)));
        // The icon is a drawable resource id, boxed as an Integer so Glide loads it as a resource
        // rather than as a plain number.
        Glide.with(holder.itemView.getContext())
                .load(Integer.valueOf(filterBean.getIconRes()))
                .apply(requestOptions)
                .into(holder.ivPic);

        holder.itemView.setOnClickListener(view -> {
            onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return videoFilterBeanList == null ? 0 : videoFilterBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPic;
        public TextView tvTitle;
        public RelativeLayout rlChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvTitle = itemView.findViewById(R.id.tv_title);
            rlChoice = itemView.findViewById(R.id.rl_choice);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
