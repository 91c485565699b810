/*
 * Lists format names as tappable labels, highlights the one at positionIndex and passes the tapped
 * position with its format type string to a listener. The adapter never moves positionIndex
 * itself, so after a tap the caller updates that field and refreshes the rows.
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

public class FormatTypeAdapter extends RecyclerView.Adapter<FormatTypeAdapter.ViewHolder> {

    public List<FormatTypeBean> formatTypeBeanList;
    /**
     * Starts at 0, so the first format shows highlighted before any tap.
     */
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener = null;

    public FormatTypeAdapter(List<FormatTypeBean> list) {
        this.formatTypeBeanList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_format_type, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvTypeName.setText(formatTypeBeanList.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The bean is read when the tap happens, using the position captured at bind time,
                // so the list must not change size without a refresh.
                onItemClickListener.onItemClick(position, formatTypeBeanList.get(position).getFormatType());
            }
        });

        // Both branches set text color and background because holders are recycled; setting only
        // the highlighted case would leave a reused row white on blue.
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
