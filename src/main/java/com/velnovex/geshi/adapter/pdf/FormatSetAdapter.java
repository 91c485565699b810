/*
 * Shows a list of format options by their display text, marks the row at positionIndex as selected
 * and reports taps by position. The adapter never moves the selection itself.
 */
package com.velnovex.geshi.adapter.pdf;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.model.FormatSetBean;

import java.util.ArrayList;
import java.util.List;

public class FormatSetAdapter extends RecyclerView.Adapter<FormatSetAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which may be null. getItemCount
     * treats null as empty.
     */
    public List<FormatSetBean> formatList=new ArrayList<>();
    /**
     * Defaults to the first row being selected.
     */
    public int positionIndex=0;
    public FormatSetAdapter(List<FormatSetBean> formatList){
        this.formatList=formatList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_format_set,parent,false);
        return new ViewHolder(view);
    }

    /**
     * The lint warning about using the position parameter inside a listener is suppressed. A click
     * reports the position this row was bound with.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tvFormat.setText(formatList.get(position).getShowTxt());
        // Both branches set the state, so recycled rows drop the selection of their previous item.
        if(position==positionIndex){
            holder.tvFormat.setSelected(true);
        }else{
            holder.tvFormat.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before any row is
                // tapped.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return formatList==null?0:formatList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tvFormat;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFormat=itemView.findViewById(R.id.tv_set_format);
        }
    }
    public OnItemClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
