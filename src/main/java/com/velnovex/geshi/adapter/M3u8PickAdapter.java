/*
 * Binds a caller-owned list of file paths to rows, each showing File.getName() of the path above
 * the path itself. A null list shows no rows. Taps go to whichever OnItemClickListener is set at
 * the moment of the tap.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;

import java.io.File;
import java.util.List;

/**
 * Rows of local .m3u8 files: the file name above its full path. Tapping a row hands its path to
 * the listener.
 */
public class M3u8PickAdapter extends RecyclerView.Adapter<M3u8PickAdapter.ViewHolder> {

    /**
     * The list is held by reference, so the caller's edits appear after a notify call.
     */
    public List<String> m3u8List;
    public OnItemClickListener onItemClickListener = null;

    public M3u8PickAdapter(List<String> list) {
        this.m3u8List = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m3u8_pick, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String path = m3u8List.get(position);
        // getName only splits the string and does not need the file to exist; "/sdcard/a/b.m3u8"
        // shows "b.m3u8".
        holder.tvFileName.setText(new File(path).getName());
        holder.tvFilePath.setText(path);
        // The listener is read when the row is clicked, so it may be set after the adapter is attached.
        holder.llItem.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return m3u8List == null ? 0 : m3u8List.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llItem;
        /**
         * This view is found in the layout, but binding leaves it untouched.
         */
        public ImageView ivTypeIcon;
        public TextView tvFileName;
        public TextView tvFilePath;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            ivTypeIcon = itemView.findViewById(R.id.iv_type_icon);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvFilePath = itemView.findViewById(R.id.tv_file_path);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        /**
         * Receives the tapped row's path exactly as it is stored in the list.
         */
        void onItemClick(String m3u8Path);
    }
}
