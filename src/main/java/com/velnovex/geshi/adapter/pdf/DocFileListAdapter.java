/*
 * Lists scanned document files, each row with a type icon, name, time, formatted size and source,
 * and lets the user pick files in one of two modes chosen at construction. In multiple mode the
 * adapter keeps the picked beans in selDocFileBeanList and toggles them when a checkbox is tapped.
 * In single mode it only checks the row whose index equals positionIndex and leaves changing that
 * index to the listener. Row taps go to onItemClick and checkbox taps go to onCheckClick, both
 * with the bound position.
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
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DocFileListAdapter extends RecyclerView.Adapter<DocFileListAdapter.ViewHolder> {
    public List<ScanDocFileBean> scanDocFileBeanList;
    public DocFileListAdapter(List<ScanDocFileBean> scanDocFileBeanList,boolean isMultiple){
        this.isMultiple=isMultiple;
        this.scanDocFileBeanList=scanDocFileBeanList;
    }

    /**
     * Used in single mode only: this is the index of the checked row, and -1 means no row is
     * checked. Nothing in this class updates it.
     */
    public int positionIndex=-1;
    public boolean isMultiple;
    /**
     * Used in multiple mode only: holds the picked beans in tap order. Membership is tested with
     * contains, so two beans count as the same pick whenever their equals says so.
     */
    public List<ScanDocFileBean> selDocFileBeanList=new ArrayList<>();
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doc_file_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScanDocFileBean scanDocFileBean=scanDocFileBeanList.get(position);
        setFileIcon(holder,scanDocFileBean.getFileType());
        holder.tvFileName.setText(scanDocFileBean.getFileName());
        holder.tvAddTime.setText(scanDocFileBean.getAddTime());
        holder.tvFileSize.setText(FileUtils.formatFileSize(scanDocFileBean.getFileSize()));
        // The source text is shown after a fixed label prefix.
        holder.tvFileSource.setText("来自："+scanDocFileBean.getFileSource());
        if(isMultiple){
            // The state is set on every bind, so a recycled holder does not keep the checked state
            // of the row it showed before.
            holder.ivCheckBox.setSelected(selDocFileBeanList.contains(scanDocFileBean));
        }else{
            holder.ivCheckBox.setSelected(position == positionIndex);
        }

        holder.llSelFile.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });

        holder.ivCheckBox.setOnClickListener(v -> {
            if(isMultiple){
                // Toggles the bean: one already in the list is removed, and otherwise it is
                // appended. Tapping row 2 twice adds its bean and then removes it, leaving the
                // list as it was.
                if(selDocFileBeanList.contains(scanDocFileBean)){
                    selDocFileBeanList.remove(scanDocFileBean);
                }else{
                    selDocFileBeanList.add(scanDocFileBean);
                }
                // Rebinds only this row, so its checkbox shows the new membership before the
                // listener runs.
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onCheckClick(position);
                }
            }else{
                // In single mode the tap changes nothing here; the listener decides whether to
                // move positionIndex and refresh rows.
                if (onItemClickListener != null) {
                    onItemClickListener.onCheckClick(position);
                }
            }
        });
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller alter which
     * rows show as checked.
     */
    public List<ScanDocFileBean> getSelDocFileBeanList(){
        return selDocFileBeanList;
    }

    /**
     * Maps the stored type string to an icon loaded through Glide. A type not listed loads no
     * image. fileType must not be null, because switching on a null String throws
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
            case "format_html":
                Glide.with(holder.itemView.getContext()).load(R.mipmap.home_icon_html).into(holder.ivTypeIcon);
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
        // A null list counts as zero rows instead of throwing.
        return scanDocFileBeanList==null?0:scanDocFileBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llSelFile;
        public TextView tvFileName,tvAddTime,tvFileSize,tvFileSource;
        public ImageView ivTypeIcon,ivCheckBox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName=itemView.findViewById(R.id.tv_file_name);
            tvAddTime=itemView.findViewById(R.id.tv_add_time);
            tvFileSize=itemView.findViewById(R.id.tv_file_size);
            tvFileSource=itemView.findViewById(R.id.tv_file_source);
            ivTypeIcon=itemView.findViewById(R.id.iv_type_icon);
            ivCheckBox=itemView.findViewById(R.id.iv_checkbox);
            llSelFile=itemView.findViewById(R.id.ll_sel_file);
        }
    }
    public OnItemClickListener onItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onCheckClick(int position);
    }
}
