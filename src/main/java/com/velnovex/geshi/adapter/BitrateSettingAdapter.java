/*
 * Shows a list of bitrate options, each row holding a value text, an info text and a selection
 * icon, and reports taps by row position. The selection lives in the public positionIndex field,
 * which the adapter itself never changes, so a caller handling a tap must set positionIndex and
 * notify the adapter for the mark to move.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.BitrateSettingBean;

import java.util.ArrayList;
import java.util.List;

public class BitrateSettingAdapter extends RecyclerView.Adapter<BitrateSettingAdapter.ViewHolder> {
    /**
     * Position of the row whose icon is marked selected; -1 matches no position, so nothing starts
     * selected.
     */
    public int positionIndex = -1;
    public List<BitrateSettingBean> framesList = new ArrayList<>();
    public OnItemClickListener onItemClickListener = null;

    public BitrateSettingAdapter(List<BitrateSettingBean> list) {
        this.framesList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bitrate_setting, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvBitrateValue.setText(framesList.get(position).getValue());
        holder.tvInfo.setText(framesList.get(position).getInfo());
        // Set on every bind, to true or false, so a recycled holder never keeps the mark from the
        // row it showed before.
        holder.ivSel.setSelected(position == positionIndex);
        // The listener is called without a null check, so setOnItemClickListener must be called
        // before any row can be tapped.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return framesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvBitrateValue;
        public TextView tvInfo;
        public ImageView ivSel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBitrateValue = itemView.findViewById(R.id.tv_bitrate_value);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivSel = itemView.findViewById(R.id.iv_sel);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
