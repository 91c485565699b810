/*
 * Lists saved works of one kind from the database and lets the user open, select and delete them.
 * The type extra picks the query, getWorkListData fills workList off the main thread, and
 * WorkListAdapter renders it. Edit mode reveals a checkbox on each row, backed by selWorkList,
 * which select-all, row taps and deletion all share. The title-bar button, a long press or the
 * back key switches edit mode. Coming back to the screen reloads the list, so changes made in
 * other screens appear.
 */
package com.velnovex.geshi.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.databinding.ActivityWorkListBinding;
import com.velnovex.geshi.databinding.ItemWorkBinding;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * @Description 本地文件列表
 */
public class WorkListActivity extends BaseActivity<ActivityWorkListBinding> {

    /**
     * When true, rows show their checkbox and the llBot bar is visible.
     */
    public boolean editing;
    public final List<Work> workList = new ArrayList<>();

    /**
     * Works picked for deletion. Every setEditing call clears this list.
     */
    public final List<Work> selWorkList = new ArrayList<>();
    /**
     * 0 selects the video query, 1 the audio query, and any other value the picture query.
     */
    public int type;
    public WorkListAdapter workListAdapter;

    public String title;

    public static void start(Activity act, String title, int type) {
        Intent intent = new Intent(act, WorkListActivity.class);
        intent.putExtra("param_title", title);
        intent.putExtra("param_work_type", type);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_list;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initData() {
        title = getIntent().getStringExtra("param_title");
        // A missing extra falls back to 0, so the video list is loaded.
        type = getIntent().getIntExtra("param_work_type", 0);
        getWorkListData();
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setVisibility(View.VISIBLE);
        binding.navigation.btnBack.setOnClickListener(v -> onBackPressed());
        binding.navigation.tvTitle.setText(title);
        binding.navigation.btnRight.setVisibility(View.VISIBLE);
        binding.navigation.btnRight.setText("编辑");
        workListAdapter = new WorkListAdapter();
        binding.rvWork.setAdapter(workListAdapter);
        binding.navigation.btnRight.setOnClickListener(v -> setEditing(!editing));
        binding.btnDel.setOnClickListener(v -> deleteSelectWork());
        // Checking copies every listed work into the selection, and unchecking empties it.
        // setEditing unchecks this box, which runs the else branch again if it was checked.
        binding.cbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selWorkList.clear();
                selWorkList.addAll(workList);
                binding.cbAll.setText("全不选");
            } else {
                selWorkList.clear();
                binding.cbAll.setText("全选");
            }
            notifyDataChanged();
        });
    }

    public final void getWorkListData() {
        // Runs on a new thread; the adapter's list is swapped on the UI thread, together with its
        // notify, so a layout never reads a list the adapter has not been told of.
        Executors.newSingleThreadExecutor().submit(() -> {
            List<Work> loaded = new ArrayList<>();
            if (type == 0) {
                loaded.addAll(AppDatabase.getInstance(mActivity).workDao().getWorkVideoList());
            } else if (type == 1) {
                loaded.addAll(AppDatabase.getInstance(mActivity).workDao().getWorkAudioList());
            } else {
                loaded.addAll(AppDatabase.getInstance(mActivity).workDao().getWorkPicList());
            }
            runOnUiThread(() -> {
                workList.clear();
                workList.addAll(loaded);
                notifyDataChanged();
            });
        });
    }

    public final void setEditing(boolean editing) {
        this.editing = editing;
        selWorkList.clear();
        // If the box was checked, unchecking it fires its listener, which clears the selection
        // again and resets the label to 全选.
        binding.cbAll.setChecked(false);
        binding.navigation.btnRight.setText(editing ? "取消" : "编辑");
        binding.llBot.setVisibility(editing ? View.VISIBLE : View.GONE);
        notifyDataChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void notifyDataChanged() {
        if (workListAdapter != null) {
            workListAdapter.notifyDataSetChanged();
        }
        // The empty-state text shows only for an empty list. It is hidden with INVISIBLE, so it
        // keeps its layout slot.
        binding.tvNoData.setVisibility(workList.size() <= 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void deleteSelectWork() {
        // An empty selection shows a toast and never opens the confirmation dialog.
        if (selWorkList.size() <= 0) {
            ToastUtils.showShort("请至少选择一个作品文件");
            return;
        }
        CenterDialog cd = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, false);
        cd.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                LoadingDialog loadingDialog = new LoadingDialog(mActivity, "请稍等..");
                loadingDialog.show();
                loadingDialog.setCancelable(false);
                Executors.newSingleThreadExecutor().submit(() -> {
                    // Each work loses its file and its database row, then its list entry on the UI
                    // thread; a failed file delete does not stop the row removal.
                    for (Work work : selWorkList) {
                        new File(work.getLocalSavePath()).delete();
                        AppDatabase.getInstance(mActivity).workDao().deleteWork(work);
                    }
                    runOnUiThread(() -> {
                        // removeAll drops every listed work that equals a selected one. The
                        // selection is then emptied so the next delete starts fresh.
                        workList.removeAll(selWorkList);
                        selWorkList.clear();
                        loadingDialog.dismiss();
                        notifyDataChanged();
                    });
                });
            }
        });
        cd.show();
        cd.setCancelable(false);
        // The count is read when the dialog opens. For example, three selected works put 3 into
        // the message.
        cd.setText(R.id.dialog_tv_text, String.format(Locale.getDefault(), "请确认是否删除选择的%d个文件", selWorkList.size()));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        //刷新数据
        getWorkListData();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode. Only a press made outside edit mode closes the screen.
        if (editing) {
            setEditing(false);
        } else {
            super.onBackPressed();
        }
    }

    public class WorkListAdapter extends RecyclerView.Adapter<WorkVH> {

        private WorkListAdapter() {
        }

        @NonNull
        @Override
        public WorkVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemWorkBinding binding = ItemWorkBinding.inflate(LayoutInflater.from(mActivity), parent, false);
            return new WorkVH(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull WorkVH holder, int position) {
            Work work = workList.get(position);
            holder.tvTitle.setText(work.getFileName());
            // A new formatter is made on each bind and renders the work's time as year.month.day
            // hour:minute:second in the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
            String d = sdf.format(work.getTime());
            holder.tvTime.setText(d);
            holder.itemView.setOnClickListener(v -> {
                //图片预览demo
                String name = FileUtils.getFileName(work.getLocalSavePath());
                // Only names ending in .gif, matched case-sensitively, open the image preview.
                // Every other file, pictures included, opens VideoPlayActivity.
                if (name.endsWith(".gif")) {
                    ImagePreviewActivity.start(mActivity, work.getFileName(), work);
                } else {
                    VideoPlayActivity.start(mActivity, work.getFileName(), work);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                // setEditing clears the selection first, so the long-pressed row becomes the only
                // selected work.
                setEditing(true);
                selWorkList.add(work);
                return true;
            });
            holder.flCb.setVisibility(editing ? View.VISIBLE : View.GONE);
            // The checkbox state is worked out from selWorkList on every bind, since a recycled
            // holder still shows the previous row's check.
            boolean checked = selWorkList.contains(work);
            holder.cb.setChecked(checked);
            holder.flCb.setOnClickListener(v -> {
                // The box still shows its state from the last bind, so checked means remove and
                // unchecked means add. The contains check keeps duplicates out.
                if (holder.cb.isChecked()) {
                    selWorkList.remove(work);
                } else {
                    if (!selWorkList.contains(work))
                        selWorkList.add(work);
                }
                // The select-all label is brought back in line with that box's own state. A single
                // row change never checks or unchecks it.
                binding.cbAll.setText(binding.cbAll.isChecked() ? "全不选" : "全选");
                // Rebinding this row redraws its checkbox from the updated selection.
                notifyItemChanged(position);
            });
        }

        @Override
        public int getItemCount() {
            return workList.size();
        }
    }

    /**
     * Keeps the item views from ItemWorkBinding so onBindViewHolder reaches them without looking
     * them up again.
     */
    public static class WorkVH extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvTime;
        public CheckBox cb;
        public FrameLayout flCb;

        public WorkVH(@NonNull ItemWorkBinding itemWorkBinding) {
            super(itemWorkBinding.getRoot());
            tvTitle = itemWorkBinding.tvTitle;
            tvTime = itemWorkBinding.tvTime;
            cb = itemWorkBinding.cb;
            flCb = itemWorkBinding.flCb;
        }
    }
}
