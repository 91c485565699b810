/*
 * Lists saved OCR records. Each row shows the image at the record's stored path, loaded with
 * Glide, along with the record's result text and the time it was added. A tapped row's position is
 * reported through OnItemClickListener.
 */
package com.velnovex.geshi.adapter.ocr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.database.OcrRecordBean;

import java.util.List;

public class OcrRecordAdapter extends RecyclerView.Adapter<OcrRecordAdapter.ViewHolder> {
    /**
     * The adapter holds the caller's list by reference, so the caller and the rows share the same
     * data.
     */
    public List<OcrRecordBean> ocrRecordBeanList;
    public OcrRecordAdapter(List<OcrRecordBean> ocrRecordBeanList){
        this.ocrRecordBeanList=ocrRecordBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ocr_record,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OcrRecordBean ocrRecordBean=ocrRecordBeanList.get(position);
        // The placeholder image fills the view while the image at the stored path loads.
        Glide.with(holder.itemView.getContext()).load(ocrRecordBean.getImgPath()).placeholder(R.mipmap.item_img_lost).into(holder.ivOcrIcon);
        holder.tvOcrTitle.setText(ocrRecordBean.getResult());
        holder.tvAddTime.setText(ocrRecordBean.getAddTime());

        // There is no null check here, so a listener must be set through setOnItemClickListener
        // before any row is tapped. The position passed is the one this row was bound with.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return ocrRecordBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivOcrIcon;
        public TextView tvOcrTitle,tvAddTime;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivOcrIcon=itemView.findViewById(R.id.iv_ocr_icon);
            tvOcrTitle=itemView.findViewById(R.id.tv_ocr_title);
            tvAddTime=itemView.findViewById(R.id.tv_add_time);
        }
    }


    /**
     * Stays null until setOnItemClickListener is called.
     */
    public OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
