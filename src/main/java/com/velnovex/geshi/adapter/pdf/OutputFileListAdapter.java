/*
 * Lists output files, each row with a type icon, name, conversion time and formatted size. Two
 * kinds of tap go to one listener: the file row goes to onItemClick and the more icon goes to
 * onIvMoreClick, each with the position the row was bound with. The adapter keeps no selection
 * state; what each tap does is left to the listener.
 */
package com.velnovex.geshi.adapter.pdf;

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
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.utils.FileUtils;

import java.util.List;

public class OutputFileListAdapter extends RecyclerView.Adapter<OutputFileListAdapter.ViewHolder> {
    /**
     * Kept by reference from the constructor. It may be null, which getItemCount reports as zero
     * rows.
     */
    public List<OutputFileBean> outputFileBeanList;
    public OutputFileListAdapter(List<OutputFileBean> outputFileBeanList){
        this.outputFileBeanList=outputFileBeanList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_output_file_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OutputFileBean outputFileBean = outputFileBeanList.get(position);
        // The icon depends on the stored type string; setFileIcon lists the types it knows.
        setFileIcon(holder,outputFileBean.getFileType());
        holder.tvFileName.setText(outputFileBean.getFileName());
        holder.tvAddTime.setText(outputFileBean.getConversionTime());
        holder.tvFileSize.setText(FileUtils.formatFileSize(outputFileBean.getFileSize()));
        // Both handlers read the listener field at tap time, so a listener set after binding still
        // takes effect.
        holder.llSelFile.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
        holder.ivMore.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onIvMoreClick(position);
            }
        });
    }

    /**
     * Works like the scanned-file list, except that "format_img" has its own icon and there is no
     * HTML case. Any other type loads nothing, and a null fileType makes the switch throw
     * NullPointerException.
     */
    public final void setFileIcon(ViewHolder holder,String fileType){
        switch (fileType){
            case "format_pdf":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_pdf).into(holder.ivTypeIcon);
                break;
            case "format_txt":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_txt).into(holder.ivTypeIcon);
                break;
            case "format_rtf":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_rtf).into(holder.ivTypeIcon);
                break;
            case "format_img":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_img).into(holder.ivTypeIcon);
                break;
            case "format_word":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_word).into(holder.ivTypeIcon);
                break;
            case "format_ppt":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_ppt).into(holder.ivTypeIcon);
                break;
            case "format_excel":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_excel).into(holder.ivTypeIcon);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return outputFileBeanList==null?0:outputFileBeanList.size();
    }

    /**
     * The base implementation returns RecyclerView.NO_ID for every position.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llSelFile;
        public TextView tvFileName,tvAddTime,tvFileSize;
        public ImageView ivTypeIcon,ivMore;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName=itemView.findViewById(R.id.tv_file_name);
            tvAddTime=itemView.findViewById(R.id.tv_add_time);
            tvFileSize=itemView.findViewById(R.id.tv_file_size);
            ivTypeIcon=itemView.findViewById(R.id.iv_type_icon);
            ivMore=itemView.findViewById(R.id.iv_more);
            llSelFile=itemView.findViewById(R.id.ll_sel_file);
        }
    }
    /**
     * Stays null until setOnItemClickListener is called, and taps before that are ignored.
     */
    public OnItemClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onIvMoreClick(int position);
    }
}
