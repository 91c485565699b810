/*
 * Shows the available sort options as a list. Only the row at positionIndex displays an arrow,
 * pointing down when its bean is reversed and up otherwise. A click hands the row's position, sort
 * type and reverse flag to OnItemClickListener. The adapter never changes positionIndex or the
 * beans itself, so the caller updates them through setPositionIndex and the bean, then refreshes
 * the list to move or flip the arrow.
 */
package com.velnovex.geshi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.SelMusicSortByBean;

import java.util.List;

public class SelAudioSortByAdapter extends RecyclerView.Adapter<SelAudioSortByAdapter.ViewHolder> {

    public List<SelMusicSortByBean> beanList;

    public Context mContext;

    public OnItemClickListener onItemClickListener;

    /**
     * Index of the currently active sort row. It starts at the first row.
     */
    public int positionIndex = 0;

    public SelAudioSortByAdapter(Context context, List<SelMusicSortByBean> beanList) {
        mContext = context;
        this.beanList = beanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPositionIndex(int positionIndex) {
        this.positionIndex = positionIndex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sel_audio_sort_by_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelMusicSortByBean bean = beanList.get(position);
        holder.tvSortByTitle.setText(bean.getTypeName());

        // The lambda captures the position and bean from this bind, so it reports the values
        // current when the row was last bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, bean.getSelType(), bean.isReverse());
            }
        });

        // Every bound row sets the arrow's visibility in both branches, so a recycled view never
        // keeps an arrow from another row.
        if (position == positionIndex) {
            holder.ivIsReverse.setVisibility(View.VISIBLE);
            if (bean.isReverse()) {
                holder.ivIsReverse.setImageResource(R.drawable.baseline_arrow_downward_24);
            } else {
                holder.ivIsReverse.setImageResource(R.drawable.baseline_arrow_upward_24);
            }
        } else {
            holder.ivIsReverse.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSortByTitle;
        public ImageView ivIsReverse;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSortByTitle = itemView.findViewById(R.id.tv_sort_by_title);
            ivIsReverse = itemView.findViewById(R.id.iv_is_reverse);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int sortType, boolean isReverse);
    }
}
