/*
 * Shows a list of scanned document files of one format, narrowed by a source tab and an optional
 * keyword, and reports the user's choice to the hosting activity. newInstance stores the tab
 * index, format and multi-select flag in arguments, and initData reads them and loads the list
 * from AppDatabase. initView then builds the adapter over whatever list is loaded at that point.
 * filterKeywords reloads the list and rebuilds the adapter. Tapping a row opens the file, either
 * in the in-app PDF viewer or through FileUtils, and also reports the selection. Tapping the check
 * mark only reports the selection: in multi-select mode the adapter's selected list goes back to
 * the activity, and otherwise one file does.
 */
package com.velnovex.geshi.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.pdf.PDFViewerActivity;
import com.velnovex.geshi.activities.pdf.SelDocFileActivity;
import com.velnovex.geshi.adapter.pdf.DocFileListAdapter;
import com.velnovex.geshi.base.BaseFragment;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.FragmentDocFileListBinding;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.FileUtils;

import java.io.File;
import java.util.List;

public class DocFileListFragment extends BaseFragment<FragmentDocFileListBinding> {

    /**
     * Chooses the query in getDocFileList: 0 means all sources, 1 means "微信", 2 means "QQ" and 3
     * means "本地". Any other value leaves the list as it was.
     */
    private int fragmentIndex;
    /**
     * Passed as the format filter to every DAO query.
     */
    private String originalFormat;
    private boolean isMultiple;

    /**
     * Shared by the adapter and the click handlers, which index it by adapter position.
     * getDocFileList replaces it as a whole rather than changing it in place.
     */
    private List<ScanDocFileBean> scanDocFileBeanList;

    private DocFileListAdapter docFileListAdapter;

    /**
     * The keys written here must match the keys read in initData. Keeping the values in arguments
     * lets them be restored when the fragment is recreated.
     */
    public static DocFileListFragment newInstance(int index, String originalFormat, boolean isMultiple) {
        DocFileListFragment fragment = new DocFileListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_doc_file_list_fragment_index", index);
        bundle.putString("intent_doc_file_list_fragment_original_format", originalFormat);
        bundle.putBoolean("intent_doc_file_list_fragment_is_multiple", isMultiple);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doc_file_list;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // Defaults to 0 if the key is missing, which falls through to the all-sources query.
            fragmentIndex = getArguments().getInt("intent_doc_file_list_fragment_index");
            originalFormat = getArguments().getString("intent_doc_file_list_fragment_original_format");
            isMultiple = getArguments().getBoolean("intent_doc_file_list_fragment_is_multiple", false);
        }
        // An empty keyword selects the unfiltered queries.
        getDocFileList(fragmentIndex, "");
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.w(">>>走了这边" + isVisibleToUser);
        // When the page is hidden, setting positionIndex to -1 and redrawing clears any row marked
        // in single-select mode.
        if (!isVisibleToUser) {
            if (docFileListAdapter != null) {
                docFileListAdapter.positionIndex = -1;
                docFileListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads synchronously and then builds a new adapter over the new list. Any selection held by
     * the old adapter is dropped.
     */
    public void filterKeywords(String keywords) {
        getDocFileList(fragmentIndex, keywords);
        initAdapter();
    }


    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // A list that is null or has no items shows the empty view instead of the list.
        if (scanDocFileBeanList != null && scanDocFileBeanList.size() >= 1) {
            binding.llEmpty.setVisibility(View.GONE);
            binding.rvDocList.setVisibility(View.VISIBLE);
        } else {
            binding.llEmpty.setVisibility(View.VISIBLE);
            binding.rvDocList.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        binding.rvDocList.setLayoutManager(layoutManager);

        docFileListAdapter = new DocFileListAdapter(scanDocFileBeanList, isMultiple);
        binding.rvDocList.setAdapter(docFileListAdapter);

        docFileListAdapter.setOnItemClickListener(new DocFileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the "format_pdf" type opens in the in-app viewer. Every other type is
                // passed to FileUtils.openFile as a File.
                if ("format_pdf".equals(scanDocFileBeanList.get(position).getFileType())) {
                    PDFViewerActivity.start(mActivity, scanDocFileBeanList.get(position).getFilePath());
                } else {
                    FileUtils.openFile(mActivity, new File(scanDocFileBeanList.get(position).getFilePath()));
                }
                // The host activity must be a SelDocFileActivity, or the cast fails. In
                // multi-select mode, the adapter's selected list is sent back after every tap.
                if (isMultiple) {
                    ((SelDocFileActivity) getActivity()).callbackFileList(docFileListAdapter.getSelDocFileBeanList());
                } else {
                    // Marks the tapped row and redraws all rows, so a previously marked row loses
                    // its mark.
                    docFileListAdapter.positionIndex = position;
                    docFileListAdapter.notifyDataSetChanged();
                    ((SelDocFileActivity) getActivity()).callbackFile(scanDocFileBeanList.get(position));
                }
            }

            // Reports the selection in the same way as onItemClick, but without opening the file.
            @Override
            public void onCheckClick(int position) {
                if (isMultiple) {
                    ((SelDocFileActivity) getActivity()).callbackFileList(docFileListAdapter.getSelDocFileBeanList());
                } else {
                    docFileListAdapter.positionIndex = position;
                    docFileListAdapter.notifyDataSetChanged();
                    ((SelDocFileActivity) getActivity()).callbackFile(scanDocFileBeanList.get(position));
                }
            }
        });
    }

    /**
     * 获取扫描文件列表
     *
     * @param fragmentIndex
     */
    private void getDocFileList(int fragmentIndex, String keywords) {
        switch (fragmentIndex) {
            case 0:
                // TextUtils.isEmpty is also true for null, so a null keyword runs the unfiltered
                // query too.
                scanDocFileBeanList = TextUtils.isEmpty(keywords) ? AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanList(originalFormat) :
                        AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanListByKeyword(originalFormat, keywords);

                break;
            case 1:
                // Queries take the same shape as in case 0, with "微信" added as the source
                // constraint.
                scanDocFileBeanList = TextUtils.isEmpty(keywords) ? AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanListBySource(originalFormat, "微信") :
                        AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanListBySourceOrKeyword(originalFormat, "微信", keywords);

                break;
            case 2:
                scanDocFileBeanList = TextUtils.isEmpty(keywords) ? AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanListBySource(originalFormat, "QQ") :
                        AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanListBySourceOrKeyword(originalFormat, "QQ", keywords);

                break;
            case 3:
                scanDocFileBeanList = TextUtils.isEmpty(keywords) ? AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanListBySource(originalFormat, "本地") :
                        AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().getBeanListBySourceOrKeyword(originalFormat, "本地", keywords);

                break;
            // An unknown index keeps the previous list, or null if no list was ever loaded, and
            // initAdapter then shows the empty view.
            default:
                break;
        }
    }

}
