/*
 * Shows filter icons and names. The cell at positionIndex has its title selected and an outline
 * background, and every other cell has no background. A tap reports the position the cell was
 * bound with. The adapter leaves positionIndex unchanged, so the caller moves the highlight by
 * setting the field and refreshing.
 */
package com.velnovex.geshi.adapter.watermark;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.FilterBean;

import java.util.List;

/**
 * The photo-editor filters with their icons; the one at positionIndex is outlined.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    public List<FilterBean> filterBeanList;
    /**
     * Starts at 0, which highlights the first filter.
     */
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener;

    public FilterAdapter(List<FilterBean> list) {
        this.filterBeanList = list;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<FilterBean> getFilterBeanList() {
        return filterBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FilterBean bean = filterBeanList.get(position);
        // Glide is bound to the view, so the load follows the screen that holds it.
        Glide.with(holder.ivIcon).load(bean.getIconRes()).into(holder.ivIcon);
        holder.tvTitle.setText(bean.getName());
        boolean selected = position == positionIndex;
        holder.tvTitle.setSelected(selected);
        // Passing 0 clears the background, so a recycled cell drops an outline left over from an
        // earlier position.
        holder.llStork.setBackgroundResource(selected ? R.drawable.shape_mirror_sel : 0);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list produces no cells.
        return filterBeanList == null ? 0 : filterBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int positionIndex);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llStork;
        public ImageView ivIcon;
        public TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llStork = itemView.findViewById(R.id.ll_icon_stork);
            ivIcon = itemView.findViewById(R.id.iv_filter_icon);
            tvTitle = itemView.findViewById(R.id.tv_filter_title);
        }
    }
}
