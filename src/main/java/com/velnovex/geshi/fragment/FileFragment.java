/*
 * Hosts a two-tab pager of saved files: documents first and images second. initData sets a
 * placeholder's height to the status-bar height and sets the status-bar style through
 * StatusBarUtils. initView adds the page fragments, attaches a SaveFilePagerAdapter and links the
 * tab strip to the pager. The order of the pages in mFragments must match the order of the titles.
 */
package com.velnovex.geshi.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.SaveFilePagerAdapter;
import com.velnovex.geshi.base.BaseFragment;
import com.velnovex.geshi.databinding.FragmentFileBinding;
import com.velnovex.geshi.fragment.fileList.AudioFileFragment;
import com.velnovex.geshi.fragment.fileList.ImgFileFragment;
import com.velnovex.geshi.fragment.fileList.VideoFileFragment;
import com.velnovex.geshi.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 文件模块
 */

public class FileFragment extends BaseFragment<FragmentFileBinding> {


    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private VideoFileFragment videoFileFragment = new VideoFileFragment();
    private AudioFileFragment audioFileFragment = new AudioFileFragment();
    private ImgFileFragment imgFileFragment = new ImgFileFragment();
    private FileResultListFragment docFileFragment = new FileResultListFragment();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file;

    }

    @Override
    public void initData() {
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        // Makes the placeholder exactly as tall as the status bar, so the content below it starts
        // under the status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
        StatusBarUtils.setLightStatusBar(mActivity, false);

    }

    @Override
    public void initView() {
        // Adding the documents page first makes it index 0, which pairs it with the first title,
        // "文档文件".
        mFragments.add(docFileFragment);
        mFragments.add(imgFileFragment);

        String[] mTitles = {"文档文件", "图片文件"};
        SaveFilePagerAdapter mAdapters = new SaveFilePagerAdapter(getChildFragmentManager(),
                mFragments,
                mTitles);
        binding.vpSearch.setAdapter(mAdapters);
        // With only two pages, a limit of 4 keeps both page fragments attached, so switching tabs
        // does not recreate them.
        binding.vpSearch.setOffscreenPageLimit(4);
        // The tab strip takes its labels from mTitles and follows the pager's current page.
        binding.slidingTabLayout.setViewPager(binding.vpSearch, mTitles);
        binding.vpSearch.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                new StringBuilder().append("onPageSelected: ").append(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
