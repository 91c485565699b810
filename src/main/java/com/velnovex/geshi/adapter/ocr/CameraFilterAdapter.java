/*
 * Shows a list of camera filters, each row with a rounded icon and a title, highlights the row
 * whose index equals positionIndex, and reports taps with the row position and its filter value.
 * onBindViewHolder reads each CameraFilterBean from the constructor's list, loads the icon through
 * Glide and sets the highlight. The click handler installed there calls whatever
 * OnItemClickListener is set when the tap happens.
 */
package com.velnovex.geshi.adapter.ocr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huoyubai.pdfzj.R;
import com.luck.picture.lib.utils.DensityUtil;
import com.velnovex.geshi.model.CameraFilterBean;
import com.velnovex.geshi.model.filter.Filters;

import java.util.List;

public class CameraFilterAdapter extends RecyclerView.Adapter<CameraFilterAdapter.ViewHolder> {
    /**
     * The adapter keeps the caller's list as it is, without copying it, so edits made elsewhere
     * appear only after the adapter is notified.
     */
    public List<CameraFilterBean> cameraFilterBeanList;
    public CameraFilterAdapter(List<CameraFilterBean> cameraFilterBeanList){
        this.cameraFilterBeanList=cameraFilterBeanList;
    }
    /**
     * Index of the highlighted row, so the first filter starts highlighted. Nothing in this class
     * changes it, so moving the highlight needs outside code to set it and rebind the affected
     * rows.
     */
    public int positionIndex=0;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_filter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CameraFilterBean cameraFilterBean=cameraFilterBeanList.get(position);
        holder.tvFilterTitle.setText(cameraFilterBean.getFilterTitle());

        // The corner radius is 4 dp converted to pixels for the current screen, so icons look
        // equally rounded at every density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(holder.itemView.getContext(), 4)));
        Glide.with(holder.itemView.getContext()).load(cameraFilterBean.getFilterIcon())
                .apply(options).into(holder.ivFilterIcon);
        // Both branches set the state because a recycled holder still carries the highlight of the
        // row it showed before.
        if(position == positionIndex){
            holder.tvFilterTitle.setSelected(true);
            holder.llIconStork.setBackgroundResource(R.drawable.rect_stork_main_color_4);
        }else{
            holder.tvFilterTitle.setSelected(false);
            holder.llIconStork.setBackground(null);
        }
        // The lambda captures this row's bound position and its filter value. A null listener
        // makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position,cameraFilterBean.getFilterValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cameraFilterBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivFilterIcon;
        public TextView tvFilterTitle;
        public LinearLayout llIconStork;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivFilterIcon=itemView.findViewById(R.id.iv_filter_icon);
            tvFilterTitle=itemView.findViewById(R.id.tv_filter_title);
            llIconStork=itemView.findViewById(R.id.ll_icon_stork);
        }
    }

    public OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Filters type);
    }
}
