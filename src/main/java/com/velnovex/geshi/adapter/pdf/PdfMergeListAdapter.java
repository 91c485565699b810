/*
 * Shows a list of files as PDF rows and lets the user reorder them by dragging. onItemMove, the
 * ItemDragTouchHelper method, swaps entries in the backing list and notifies the RecyclerView, so
 * the list order after dragging matches the rows on screen. Binding only displays data: every row
 * gets the PDF icon whatever the file's type, and this class sets no click listeners.
 */
package com.velnovex.geshi.adapter.pdf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.impl.ItemDragTouchHelper;
import com.velnovex.geshi.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfMergeListAdapter extends RecyclerView.Adapter<PdfMergeListAdapter.ViewHolder> implements ItemDragTouchHelper {
    /**
     * The empty list is replaced by the constructor argument. That same list is the one drag moves
     * rearrange, so the caller sees the new order.
     */
    public List<ScanDocFileBean> scanDocFileBeanList=new ArrayList<>();
    public PdfMergeListAdapter(List<ScanDocFileBean> scanDocFileBeanList){
        this.scanDocFileBeanList=scanDocFileBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_merge_list,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScanDocFileBean scanDocFileBean = scanDocFileBeanList.get(position);
        holder.tvFileName.setText(scanDocFileBean.getFileName());
        holder.tvAddTime.setText(scanDocFileBean.getAddTime());
        holder.tvFileSize.setText(FileUtils.formatFileSize(scanDocFileBean.getFileSize()));
        holder.tvFileSource.setText("来自："+scanDocFileBean.getFileSource());

        Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_pdf).into(holder.ivTypeIcon);
    }

    @Override
    public int getItemCount() {
        return scanDocFileBeanList==null?0:scanDocFileBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFileName,tvAddTime,tvFileSize,tvFileSource;
        public ImageView ivTypeIcon,ivMove;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName=itemView.findViewById(R.id.tv_file_name);
            tvAddTime=itemView.findViewById(R.id.tv_add_time);
            tvFileSize=itemView.findViewById(R.id.tv_file_size);
            tvFileSource=itemView.findViewById(R.id.tv_file_source);
            ivTypeIcon=itemView.findViewById(R.id.iv_type_icon);
            ivMove=itemView.findViewById(R.id.iv_move);

        }
    }

    /**
     * A swap matches a move when the two rows are neighbours. With [A, B, C], dragging A from 0
     * onto 1 swaps the list to [B, A, C], and notifyItemMoved(0, 1) shows the same change.
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder){
        // Positions are read from the holders when the move happens, not at bind time, so they
        // stay current after earlier moves.
        int fromPosition = srcViewHolder.getBindingAdapterPosition();
        int toPosition = targetViewHolder.getBindingAdapterPosition();

// Check if indices are valid
        if (fromPosition >= scanDocFileBeanList.size() || toPosition >= scanDocFileBeanList.size()) {
            // If either index is past the end, the list and the display stay unchanged.
            return;
        }

// Perform the move
        Collections.swap(scanDocFileBeanList, fromPosition, toPosition);

// Notify the adapter of the move
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * No visual change happens when a drag starts.
     */
    @Override
    public void onItemSelect(RecyclerView.ViewHolder srcViewHolder) {

    }

    /**
     * Nothing is done when a drag ends, because the list already holds the final order.
     */
    @Override
    public void onItemClear(RecyclerView.ViewHolder srcViewHolder) {

    }
}
