/*
 * Shows preset names in cells, with the cell at positionIndex in the selected state. A tap reports
 * its position along with that preset's pitch and speed. The adapter never changes positionIndex
 * itself, so the highlight moves only after the caller updates it and refreshes.
 */
package com.velnovex.geshi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.PitchTypeBean;

import java.util.List;

/**
 * Grid of the audio editor's voice presets; the cell at positionIndex is drawn selected. The caller sets
 * positionIndex and notifies the adapter when a cell is clicked.
 */
public class PitchTypeAdapter extends RecyclerView.Adapter<PitchTypeAdapter.ViewHolder> {

    public List<PitchTypeBean> list;
    /**
     * Starts at 0, so the first preset shows as selected until the caller sets another.
     */
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener;

    public PitchTypeAdapter(List<PitchTypeBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pitch_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PitchTypeBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvName.setSelected(position == positionIndex);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time so the index matches the current list. NO_POSITION, which occurs
            // during removal or before layout, is ignored.
            int index = holder.getAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                // Pitch and speed come from the bean at the tapped index, not from the bean that
                // was bound earlier.
                onItemClickListener.onItemClick(index, list.get(index).getPitch(), list.get(index).getSpeed());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /** audioSpeed is the preset's speed in percent. */
        void onItemClick(int positionIndex, int audioPitch, int audioSpeed);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
