/*
 * Draws a color swatch for each color string in the list and passes the tapped position, with its
 * color string, to a listener.
 */
package com.velnovex.geshi.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.QrColorBean;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    public List<QrColorBean> colorBeanList;
    public OnItemClickListener onItemClickListener = null;

    public ColorPickerAdapter(List<QrColorBean> colorList) {
        this.colorBeanList = colorList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_picker, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String color = colorBeanList.get(position).getColorValue();
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // one without a leading '#', so every bean must hold a parsable color value.
        holder.ivColor.setBackgroundColor(Color.parseColor(color));
        // The listener is checked at bind time, so a listener set after rows are bound reaches
        // those rows only once they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position, color));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return colorBeanList == null ? 0 : colorBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.iv_color);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String color);
    }
}
