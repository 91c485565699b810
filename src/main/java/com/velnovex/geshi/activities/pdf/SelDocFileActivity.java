/*
 * Lets the user pick one or several scanned documents of a given source format and hands them to
 * the screen for the requested operation. The launcher passes the original format, target format
 * and multi-select flag as extras, and initData reads them before initView uses them. initView
 * rescans the device into the database, then builds a four-tab pager of list fragments; the search
 * box filters only the visible tab. Picks arrive through callbackFile or callbackFileList, which
 * store the selection and switch the confirm button to its active look. Switching tabs drops the
 * single pick, and confirming routes by targetFormat in startConversion.
 */
package com.velnovex.geshi.activities.pdf;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.HomePagerAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.ActivitySelDocFileBinding;
import com.velnovex.geshi.fragment.DocFileListFragment;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.ScanUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择待转换文件
 */
public class SelDocFileActivity extends BaseActivity<ActivitySelDocFileBinding> {
    /**
     * Read from the launching intent and false when the extra is absent; it decides whether the
     * single-pick guard in startConversion applies and is passed to every list fragment.
     */
    public boolean isMultiple;
    public String originalFormat;//原格式
    public String targetFormat;//目标格式
    /**
     * Replaced as a whole by callbackFileList rather than appended to; of the targets in
     * startConversion, only PDF merge reads it.
     */
    public List<ScanDocFileBean> selScanDocFileBeanList = new ArrayList<>();
    public ScanDocFileBean selScanDocFileBean;
    public HomePagerAdapter homePagerAdapter;
    public ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * The three extra keys written here must match the ones read in initData.
     */
    public static void start(Activity act, String originalFormat, String targetFormat, boolean isMultiple) {
        Intent intent = new Intent(act, SelDocFileActivity.class);
        intent.putExtra("intent_sel_doc_file_original_format", originalFormat);
        intent.putExtra("intent_sel_doc_file_target_format", targetFormat);
        intent.putExtra("intent_sel_doc_file_is_multiple", isMultiple);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sel_doc_file;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        isMultiple = getIntent().getBooleanExtra("intent_sel_doc_file_is_multiple", false);
        originalFormat = getIntent().getStringExtra("intent_sel_doc_file_original_format");
        targetFormat = getIntent().getStringExtra("intent_sel_doc_file_target_format");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        setPageAdapter();
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters only the fragment on the current page; the cast holds because
                // setPageAdapter fills every page with a DocFileListFragment.
                if (homePagerAdapter != null) {
                    ((DocFileListFragment) homePagerAdapter.instantiateItem(binding.vpSearch,
                            binding.vpSearch.getCurrentItem())).filterKeywords(s.toString());
                    LogUtils.w(">>>走了这边" + s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Database rows are rewritten before the pager is rebuilt, so the newly created fragments
        // list the fresh scan.
        setData();
        setPageAdapter();

        // A rescan repeats the same order: replace the local rows first, then rebuild all four
        // pages.
        binding.tvReScan.setOnClickListener(v -> {
            setData();
            setPageAdapter();
            ToastUtils.showLong("重新扫描完毕");
        });

        binding.tvConfirm.setOnClickListener(v -> startConversion());
    }

    public final void startConversion() {
        // In multi-select mode no single pick is required at this point, since PDF merge reads the
        // list instead.
        if (!isMultiple && selScanDocFileBean == null) {
            ToastUtils.showShort("请先选择要转换的文件！");
            return;
        }
        // Switching on a String throws NullPointerException when targetFormat is null, so the
        // launcher must supply it. Every named case except merge passes the single pick, and any
        // unlisted value is treated as a conversion target format.
        switch (targetFormat) {
            case "format_pdf_decryption"://PDF解密
                PDFDecryptionActivity.start(mActivity, selScanDocFileBean);
                break;

            case "format_pdf_encryption"://PDF加密
                PDFEncryptionActivity.start(mActivity, selScanDocFileBean);
                break;

            case "format_pdf_compress"://PDF压缩
                PDFCompressActivity.start(mActivity, selScanDocFileBean);
                break;

            case "format_pdf_img_extract"://PDF图片提取
                PDFImgExtractActivity.start(mActivity, selScanDocFileBean);
                break;

            case "format_pdf_splicing"://PDF拼接
                PDFSplicingActivity.start(mActivity, selScanDocFileBean);
                break;

            case "format_pdf_merge"://PDF合并
                PDFMergeActivity.start(mActivity, selScanDocFileBeanList);
                break;

            default://转为各个不同的格式
                DocConversionActivity.start(mActivity, selScanDocFileBean, targetFormat);
                break;
        }
    }

    /**
     * 扫描并把当前原文件类型数据保存到数据库中，默认分类‘本地’
     */
    public final void setData() {
        // Each path becomes one bean: the name and path come from the string, and the size in
        // bytes and the modification time come from the file. The source is fixed to "本地". A path
        // to a missing file yields size 0 and the time for lastModified 0.
        List<String> pdfList = ScanUtils.getPdfList(originalFormat);
        List<ScanDocFileBean> scanDocFileBeans = new ArrayList<>();
        for (String filePath : pdfList) {
            ScanDocFileBean scanDocFileBean = new ScanDocFileBean();
            scanDocFileBean.setFileName(FileUtils.getFileName(filePath));
            scanDocFileBean.setFilePath(filePath);
            scanDocFileBean.setFileSize(new File(filePath).length());
            scanDocFileBean.setFileSource("本地");
            scanDocFileBean.setFileType(originalFormat);
            scanDocFileBean.setAddTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new File(filePath).lastModified()));
            scanDocFileBeans.add(scanDocFileBean);
        }
        // Deleting by source before inserting stops repeated scans from piling up duplicate local
        // rows, while rows with other sources are left alone.
        AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().deleteByFileSource("本地");//清除本地扫描文件
        AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().insertAllBean(scanDocFileBeans);//重新加载本地扫描文件
    }

    /**
     * 配置ViewPager适配器
     */
    public final void setPageAdapter() {
        mFragments.clear();
        // The index i passed to each fragment lines up by position with the four titles below.
        for (int i = 0; i < 4; i++) {
            Fragment fragment = DocFileListFragment.newInstance(i, originalFormat, isMultiple);
            mFragments.add(fragment);
        }

        final String[] titles = {"全部文件", "微信文件", "QQ文件", "本地文件"};
        homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), mFragments, titles);
        binding.vpSearch.setAdapter(homePagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so with four tabs at most
        // one page can be dropped while off screen.
        binding.vpSearch.setOffscreenPageLimit(2);

        binding.slidingTabLayout.setViewPager(binding.vpSearch, titles);

        binding.vpSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Any tab change discards the single pick and restores the inactive button look,
            // because that pick came from the previous tab's list.
            @Override
            public void onPageSelected(int pos) {
                //页面切换，滑动
                selScanDocFileBean = null;
                binding.tvConfirm.setBackgroundResource(R.drawable.rect_main_color_50_8);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 单选文件回调
     */
    public void callbackFile(ScanDocFileBean scanDocFileBean) {
        // A null pick is ignored, which leaves any earlier pick and the button state unchanged.
        if (scanDocFileBean != null) {
            selScanDocFileBean = scanDocFileBean;
            binding.tvConfirm.setBackgroundResource(R.drawable.rect_main_color_8);
        }
    }

    /**
     * 多选文件回调
     */
    public void callbackFileList(List<ScanDocFileBean> scanDocFileBeanList) {
        // A list with fewer than two entries is ignored, so the earlier list and the button state
        // stay as they were; the button only lights up once two or more files are chosen.
        if (scanDocFileBeanList != null && scanDocFileBeanList.size() > 1) {
            selScanDocFileBeanList = scanDocFileBeanList;
            binding.tvConfirm.setBackgroundResource(R.drawable.rect_main_color_8);
        }
    }
}
