/*
 * Shows colour swatches from TextColorBean items as round drawables built in code, with a check
 * mark on the row at positionIndex. A tap does not move positionIndex here; it only reports the
 * row to the listener, so the caller must set positionIndex and refresh the list for the mark to
 * move. The first mark comes from the first bean flagged selected.
 */
package com.velnovex.geshi.adapter.watermark;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.TextColorBean;

import java.util.List;

/**
 * Round colour swatches; the one at positionIndex shows a check mark. positionIndex starts at the bean
 * marked selected, and the caller moves it on a tap.
 */
public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {
    public List<TextColorBean> textColorBeanList;
    /**
     * Stays 0 when no bean is flagged, so the first swatch is checked by default.
     */
    public int positionIndex = 0;
    public OnItemClickListener onItemClickListener;

    public TextColorAdapter(List<TextColorBean> list) {
        this.textColorBeanList = list;
        // The list must not be null here, even though getItemCount accepts null. The first flagged
        // bean wins: flags false, true, true give index 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                positionIndex = i;
                break;
            }
        }
    }

    public List<TextColorBean> getTextColorBeanList() {
        return textColorBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int color = textColorBeanList.get(position).getColor();
        // A new oval is built on every bind, so rows never share drawable state.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        // 白色色块加灰边，否则看不见
        if (color == Color.WHITE) dot.setStroke(2, Color.LTGRAY);
        holder.ivColor.setBackground(dot);
        holder.ivChoice.setVisibility(position == positionIndex ? View.VISIBLE : View.GONE);
        // The icon depends only on an exact match with Color.WHITE: white gets choice_color and
        // every other colour gets choice_white. A near-white such as 0xFFFEFEFE gets neither the
        // grey edge nor choice_color.
        holder.ivChoice.setImageResource(color == Color.WHITE ? R.mipmap.choice_color : R.mipmap.choice_white);
        holder.itemView.setOnClickListener(v -> {
            // The position is the one captured at bind time; moving the check mark is left to the
            // listener.
            if (onItemClickListener != null) onItemClickListener.onItemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return textColorBeanList == null ? 0 : textColorBeanList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int positionIndex);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivColor, ivChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.iv_color);
            ivChoice = itemView.findViewById(R.id.iv_choice);
        }
    }
}
