/*
 * Shows the output-file records kept in the app database as a list, filtered by a tab index passed
 * in when the fragment is created. Each `onResume` reads the index from the arguments, reloads the
 * matching records into `outputFileBeanList` and then builds a fresh adapter over that list, so
 * this order of calls must be kept. Tapping a row opens the file, and its more button opens a
 * bottom menu for renaming or deleting. Both menu actions change the file on disk, the database
 * row and the shared in-memory list, then refresh the adapter.
 */
package com.velnovex.geshi.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.kongzue.dialogx.util.TextInfo;
import com.velnovex.geshi.activities.pdf.PDFViewerActivity;
import com.velnovex.geshi.adapter.pdf.OutputFileListAdapter;
import com.velnovex.geshi.base.BaseFragment;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.databinding.FragmentFileResultListBinding;
import com.velnovex.geshi.popup.FileResultMenuPopup;
import com.velnovex.geshi.popup.PopupHolder;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.FileUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The binding comes from `BaseFragment`, and `getLayoutId` names the layout it is built from.
 */
public class FileResultListFragment extends BaseFragment<FragmentFileResultListBinding> {

    /**
     * `getDocFileList` replaces this reference on each load. The adapter is built on whatever list
     * is held at the time, so the adapter must be created after loading.
     */
    private List<OutputFileBean> outputFileBeanList = new ArrayList<>();
    /**
     * The value 0 selects every record and values 1 to 7 each select one file type. It stays 0
     * when the fragment has no arguments.
     */
    private int fragmentIndex;

    private OutputFileListAdapter outputFileListAdapter;

    /**
     * Kept in a field so that the menu callbacks can dismiss it, and so that a second menu is not
     * opened while one is still showing.
     */
    private CommonPopupWindow commonPopupWindow;

    /**
     * Stores the index under the same key that `onResume` reads back.
     */
    public static FileResultListFragment newInstance(int index) {
        FileResultListFragment fragment = new FileResultListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_file_result_list_fragment_index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_result_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt("intent_file_result_list_fragment_index");
            LogUtils.w(">>>走了当前页面+" + fragmentIndex);
        }
        // Reloading here on every resume picks up records added, renamed or deleted while another
        // screen was on top.
        getDocFileList(fragmentIndex);
        initAdapter();
    }

    private void initAdapter() {
        // A list with no records shows the empty-state view instead of the list view.
        if (outputFileBeanList.size() < 1) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.rvFileList.setVisibility(View.GONE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
            binding.rvFileList.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(mActivity,
                RecyclerView.VERTICAL, false);
        binding.rvFileList.setLayoutManager(manager);
        // A new adapter is made on each resume because the list object may have been replaced by
        // the reload.
        outputFileListAdapter = new OutputFileListAdapter(outputFileBeanList);
        binding.rvFileList.setAdapter(outputFileListAdapter);

        outputFileListAdapter.setOnItemClickListener(new OutputFileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records of type "format_pdf" open in the app's own PDF viewer. Every other type
                // goes to `FileUtils.openFile` with a `File` built from the stored path.
                if ("format_pdf".equals(outputFileBeanList.get(position).getFileType())) {
                    PDFViewerActivity.start(mActivity, outputFileBeanList.get(position).getFilePath());
                } else {
                    FileUtils.openFile(mActivity, new File(outputFileBeanList.get(position).getFilePath()));
                }
            }

            @Override
            public void onIvMoreClick(int position) {
                showBottomMenuPopup(position, outputFileBeanList.get(position));
            }
        });
    }

    /**
     * Does nothing while a menu is already showing, so repeated taps on the more button do not
     * stack menus.
     */
    private void showBottomMenuPopup(int position, OutputFileBean outputFileBean ) {

        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        commonPopupWindow = PopupHolder.bottomPopupWindow(mActivity, R.layout.popup_file_result_option,
                new FileResultMenuPopup(mActivity, outputFileBean, new FileResultMenuPopup.OnFileResultMenuLister() {
                    @Override
                    public void onClosePopup() {
                        commonPopupWindow.dismiss();
                    }

                    @Override
                    public void onClickRename() {
                        commonPopupWindow.dismiss();
                        showRenameDialog(position, outputFileBean);
                    }

                    @Override
                    public void onClickDel() {
                        commonPopupWindow.dismiss();
                        // The steps run in this order: delete the file on disk, delete the
                        // database row, remove the entry from the shown list, then redraw.
                        // `remove` matches the same bean object that was taken from the list for
                        // this row.
                        com.blankj.utilcode.util.FileUtils.delete(outputFileBean.getFilePath());
                        AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().deleteBean(outputFileBean);
                        outputFileBeanList.remove(outputFileBean);
                        outputFileListAdapter.notifyDataSetChanged();
                        ToastUtils.showLong("删除成功！");
                    }
                }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    // 修改文件名称
    private void showRenameDialog(int position, OutputFileBean fileBean) {
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(mActivity.getColor(R.color.main_color));

        InputInfo inputTextInfo = new InputInfo();
        inputTextInfo.setCursorColor(mActivity.getColor(R.color.main_color));
        inputTextInfo.setBottomLineColor(mActivity.getColor(R.color.main_color));
        // The input box is prefilled with the current file name without its extension. The user
        // edits only the base name, and the extension is added back when the dialog is confirmed.
        new InputDialog("修改文件名称", "请输入新的文件名称", "确定", "取消", com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(fileBean.getFilePath()))
                .setCancelable(false)
                .setInputInfo(inputTextInfo)
                .setCancelTextInfo(textInfo)
                .setOkTextInfo(textInfo)
                .setOkButton(((baseDialog, v, inputStr) -> {
                    // An empty name is refused with a toast before any path is built. Each branch
                    // below returns a different boolean to the dialog.
                    if (TextUtils.isEmpty(inputStr)) {
                        ToastUtils.showShort("文件名称不可为空！");
                        return false;
                    }
                    // The original extension is kept. For example, for the path /x/out/report.pdf
                    // and the input "final", `nameStr` is "final.pdf" and `path` is
                    // /x/out/final.pdf.
                    String nameStr = inputStr + "." + com.blankj.utilcode.util.FileUtils.getFileExtension(fileBean.getFilePath());
                    String path = new File(fileBean.getFilePath()).getParent() + File.separator + nameStr;
                    File file = new File(path);
                    // Checking for an existing file first means a rename never overwrites another
                    // file in the same folder.
                    if (file.exists()) {
                        ToastUtils.showShort("该目录下已存在同名文件!请换个名称再试");
                        return true;
                    } else {
                        // `rename` takes only the new name, so the file stays in its folder. If it
                        // fails, the record and the list are left unchanged.
                        if (!com.blankj.utilcode.util.FileUtils.rename(fileBean.getFilePath(), nameStr)) {
                            ToastUtils.showShort("修改文件名失败!请换个名称再试");
                            return true;
                        }
                        // The shown record, which carries its stored id, is updated with the new
                        // name and absolute path.
                        fileBean.setFileName(nameStr);
                        fileBean.setFilePath(file.getAbsolutePath());
                        AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().updateBean(fileBean);
                        // Puts the updated bean back at the row that was tapped, so the list
                        // matches the database without a reload.
                        outputFileBeanList.set(position, fileBean);
                        outputFileListAdapter.notifyDataSetChanged();
                        ToastUtils.showShort("修改文件名成功!");
                        return false;
                    }
                })).show();
    }

    private void getDocFileList(int fragmentIndex) {
        // The index picks the query: case 0 returns all records, and cases 1 to 7 filter by one
        // type string each. Any other index matches no case and leaves `outputFileBeanList` as it
        // was.
        switch (fragmentIndex) {
            case 0:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanList();
                break;
            case 1:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanListByType("format_pdf");
                break;
            case 2:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanListByType("format_word");
                break;
            case 3:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanListByType("format_excel");
                break;
            case 4:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanListByType("format_ppt");
                break;
            case 5:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanListByType("format_txt");
                break;
            case 6:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanListByType("format_img");
                break;
            case 7:
                outputFileBeanList = AppDatabase.getInstance(BaseUtils.getContext()).outputFileBeanDao().getBeanListByType("format_html");
                break;
        }
    }
}
