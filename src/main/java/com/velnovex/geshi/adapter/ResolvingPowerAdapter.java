/*
 * Lists resolution choices as "width×height" with an info line, and marks the row at positionIndex
 * as selected. A tap only reports its position to the listener, which must update positionIndex
 * and refresh the list for the mark to move.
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
import com.velnovex.geshi.model.ResolvingPowerBean;

import java.util.ArrayList;
import java.util.List;

public class ResolvingPowerAdapter extends RecyclerView.Adapter<ResolvingPowerAdapter.ViewHolder> {


    /**
     * -1 means no row is marked.
     */
    public int positionIndex = -1;
    public List<ResolvingPowerBean> resolvingPowerBeanList = new ArrayList<>();
    public OnItemClickListener onItemClickListener = null;

    /**
     * Keeps the given list itself rather than a copy; it must not be null, since getItemCount
     * reads its size directly.
     */
    public ResolvingPowerAdapter(List<ResolvingPowerBean> resolvingPowerBeanList) {

        this.resolvingPowerBeanList = resolvingPowerBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resolving_power, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        String width = resolvingPowerBeanList.get(position).getWidth();
        String height = resolvingPowerBeanList.get(position).getHeight();

        holder.tvResolvingPower.setText(width + "×" + height);
        holder.tvInfo.setText(resolvingPowerBeanList.get(position).getInfo());

        holder.ivSel.setSelected(position == positionIndex);


        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row can be tapped.
        holder.itemView.setOnClickListener(v -> {

            onItemClickListener.onItemClick(position);

        });

    }


    @Override
    public int getItemCount() {
        return resolvingPowerBeanList.size();
    }


    public interface OnItemClickListener {


        void onItemClick(int position);


    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the resolution text, info text and selection-mark views of item_resolving_power.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvResolvingPower;
        public TextView tvInfo;
        public ImageView ivSel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            tvResolvingPower = itemView.findViewById(R.id.tv_resolving_power);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivSel = itemView.findViewById(R.id.iv_sel);

        }
    }
}
