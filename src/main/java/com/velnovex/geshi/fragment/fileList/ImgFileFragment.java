/*
 * Shows the saved image results as a list: a background query reads them from the app database,
 * the main thread copies them into workList, and the adapter draws one row per entry with its file
 * name and time. The list reloads from initData and again on every onResume, so coming back to
 * this screen picks up changes. Tapping a row opens the image preview for that entry. In editing
 * mode each row also shows a checkbox frame whose taps add or remove the entry in selWorkList, and
 * setEditing empties that list whenever the mode changes.
 */
package com.velnovex.geshi.fragment.fileList;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.base.BaseFragment;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.FragmentImgFileBinding;
import com.velnovex.geshi.databinding.ItemWorkBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public class ImgFileFragment extends BaseFragment<FragmentImgFileBinding> {
    private static final String PARAM_TYPE = "param_work_type";
    private static final String PARAM_TITLE = "param_title";

    private int type;
    /**
     * Read by onBindViewHolder to show or hide each row's checkbox frame; only setEditing changes
     * it.
     */
    private boolean editing;
    private String title;
    /**
     * Null until initView runs, which is why notifyDataChanged checks it before refreshing.
     */
    private WorkListAdapter workListAdapter;
    /**
     * Filled on the UI thread with what the background loader returns and read by the adapter; the adapter reads
     * it directly, so clearing it changes what is shown.
     */
    private final List<Work> workList = new ArrayList<>();
    /**
     * Entries picked in editing mode; rows read it at bind time to set their checkbox.
     */
    private final List<Work> selWorkList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        getWorkListData();
    }

    @Override
    public void initData() {
        getWorkListData();
    }

    @Override
    public void initView() {
        binding.rvWork.setAdapter(workListAdapter = new WorkListAdapter());
    }

    private void getWorkListData() {
        // Each call creates a new executor that is never shut down, so two quick reloads can run
        // at the same time; each one replaces the list on the main thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            List<Work> loaded = AppDatabase.getInstance(mActivity).workDao().getWorkPicList();
            // Checked after the query because the fragment may have been detached while it ran; in
            // that case the result is dropped.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                // Clearing and refilling on the UI thread means the adapter never reads a
                // half-replaced list during layout.
                workList.clear();
                workList.addAll(loaded);
                notifyDataChanged();
            });
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyDataChanged() {
        if (workListAdapter != null) {
            workListAdapter.notifyDataSetChanged();
        }
        // INVISIBLE rather than GONE keeps the empty-state view's space in the layout while rows
        // are shown.
        binding.tvNoData.setVisibility(workList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        // Emptying the selection here means every switch into or out of editing starts with
        // nothing picked.
        selWorkList.clear();
        binding.cbAll.setChecked(false);
        binding.llBot.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Rebinds all rows so their checkbox frames appear or disappear with the new mode.
        notifyDataChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_img_file;
    }

    public static class WorkVH extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public CheckBox cb;
        public FrameLayout flCb;

        public WorkVH(@NonNull ItemWorkBinding binding) {
            super(binding.getRoot());
            tvTitle = binding.tvTitle;
            tvTime = binding.tvTime;
            cb = binding.cb;
            flCb = binding.flCb;
        }
    }

    public class WorkListAdapter extends RecyclerView.Adapter<WorkVH> {
        private WorkListAdapter() {}

        @NonNull
        @Override
        public WorkVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so its layout params apply.
            ItemWorkBinding binding = ItemWorkBinding.inflate(LayoutInflater.from(mActivity), parent, false);
            return new WorkVH(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull WorkVH holder, final int position) {
            final Work work = workList.get(position);
            holder.tvTitle.setText(work.getFileName());
            // A new formatter is built on each bind, giving a 24-hour year.month.day
            // hour:minute:second string in the default locale.
            String time = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(work.getTime());
            holder.tvTime.setText(time);

            holder.itemView.setOnClickListener(view -> {
                ImagePreviewActivity.start(mActivity, work.getFileName(), work);
            });

            holder.flCb.setVisibility(editing ? View.VISIBLE : View.GONE);
            final boolean isSel = selWorkList.contains(work);
            holder.cb.setChecked(isSel);
            // Toggles the selection; the checkbox is refreshed when the item is rebound
            holder.flCb.setOnClickListener(view -> {
                // The checkbox still holds the state set at bind, so checked means the entry is
                // currently selected and gets removed.
                if (holder.cb.isChecked()) {
                    selWorkList.remove(work);
                } else {
                    // The contains check keeps an entry from being added twice.
                    if (!selWorkList.contains(work)) {
                        selWorkList.add(work);
                    }
                }
                binding.cbAll.setText(binding.cbAll.isChecked() ? "全不选" : "全选");
                // Rebinding this row resets its checkbox from selWorkList.
                notifyItemChanged(position);
            });
        }

        @Override
        public int getItemCount() {
            // Follows workList directly, so the count matches the last list handed to
            // notifyDataSetChanged.
            return workList.size();
        }
    }
}
