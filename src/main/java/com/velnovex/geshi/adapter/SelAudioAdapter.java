/*
 * Keeps the list of chosen audio items for a reorderable RecyclerView and marks one of them,
 * editAudio, as the item being edited. Tapping a row makes it the edited item. Deleting the edited
 * row moves the mark to a neighbour. Each change is reported through OnEditAudioChangedListener
 * and followed by a full rebind. Drag gestures arrive through the ItemDragTouchHelper callbacks
 * and swap entries in selAudioList, so the list order is the order the user sees. Row clicks call
 * the listener without checking for null, so setOnEditAudioChanged has to be called before rows
 * can be tapped.
 */
package com.velnovex.geshi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.impl.ItemDragTouchHelper;
import com.velnovex.geshi.model.LocalMediaBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelAudioAdapter extends RecyclerView.Adapter<SelAudioAdapter.ViewHolder> implements ItemDragTouchHelper {

    /**
     * Backing list shared with callers through getSelAudioList, so edits made here are visible to
     * them.
     */
    public List<LocalMediaBean> selAudioList = new ArrayList<>();
    public SelAudioAdapter.OnEditAudioChangedListener onEditAudioChangedListener = null;
    public LocalMediaBean editAudio;

    public Context context;

    public SelAudioAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_sel, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LocalMediaBean audio = selAudioList.get(position);
        holder.tvAudioName.setText(audio.getFileName());
        // The edited item is found with equals, so only that row shows the checked state.
        holder.tvAudioName.setChecked(audio.equals(editAudio));

        holder.btnAudioDel.setOnClickListener(v -> {
            // Refuses to delete the last remaining item, so the list and editAudio never become
            // empty through this button.
            if (selAudioList.size() <= 1) {
                ToastUtils.showShort("最少保留一个音频");
                return;
            }

            // Items can be dragged without rebinding, so read the current position
            int currentPosition = holder.getBindingAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) {
                return;
            }
            LocalMediaBean localMediaBean = selAudioList.remove(currentPosition);
            if (localMediaBean == editAudio) {
                // When the deleted item was the edited one, the item that slides into its slot
                // takes over, or the first item if the last was removed. For example, in [A,B,C]
                // deleting B makes C the edited item, and deleting C wraps to A.
                int index = currentPosition >= selAudioList.size() ? 0 : currentPosition;
                editAudio = selAudioList.get(index);
                onEditAudioChangedListener.onChanged(editAudio);
            }
            // A full rebind refreshes every checked mark and every click lambda that captured its
            // row's item.
            notifyDataSetChanged();
        });

        holder.itemView.setOnClickListener(view -> {
            editAudio = audio;
            onEditAudioChangedListener.onChanged(audio);
            notifyDataSetChanged();
        });
    }

    /**
     * Appends to any existing items and selects the first one as edited. The listener is notified
     * only if it is already set, so a listener set later misses this first choice.
     */
    public void initData(List<LocalMediaBean> audioList) {
        selAudioList.addAll(audioList);
        if (selAudioList != null && selAudioList.size() > 0) {
            editAudio = selAudioList.get(0);
            if (onEditAudioChangedListener != null) {
                onEditAudioChangedListener.onChanged(editAudio);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<LocalMediaBean> audioList) {
        // The start is captured before appending, so the insert range begins at the old count. For
        // example, 3 existing items plus 2 new ones notify positions 3 and 4. editAudio is left
        // unchanged.
        int positionStart = getItemCount();
        selAudioList.addAll(audioList);
        notifyItemRangeInserted(positionStart, audioList.size());
    }

    public List<LocalMediaBean> getSelAudioList() {
        return selAudioList;
    }

    @Override
    public int getItemCount() {
        return selAudioList == null ? 0 : selAudioList.size();
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder myViewHolder) {

    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // Adapter positions are read at drag time because earlier swaps have already moved the
        // rows.
        int srcPosition = srcHolder.getBindingAdapterPosition();
        int targetPosition = targetHolder.getBindingAdapterPosition();
        if (srcPosition < selAudioList.size() && targetPosition < selAudioList.size()) {
            Collections.swap(selAudioList, srcPosition, targetPosition);
            notifyItemMoved(srcPosition, targetPosition);
        }
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder myViewHolder) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView tvAudioName;
        public ImageView btnAudioDel;
        public ImageView btnDrag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAudioName = itemView.findViewById(R.id.tv_audio_name);
            btnAudioDel = itemView.findViewById(R.id.btn_audio_del);
            btnDrag = itemView.findViewById(R.id.btn_drag);
        }
    }


    public void setOnEditAudioChanged(OnEditAudioChangedListener onEditAudioChangedListener) {
        this.onEditAudioChangedListener = onEditAudioChangedListener;
    }


    public interface OnEditAudioChangedListener {
        void onChanged(LocalMediaBean audio);
    }
}
